// Stand-in for commons-io's LastModifiedFileComparator (shrunken name f.a.a.a.a.b_2): the real one, under this name.
package f.a.a.a.a;

import java.io.File;
import java.util.Comparator;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class b_2 extends LastModifiedFileComparator {
    // Newest file first
    public static final Comparator<File> d = LASTMODIFIED_REVERSE;
}
