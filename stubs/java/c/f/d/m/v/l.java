package c.f.d.m.v;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Firebase's Path (shrunken name c.f.d.m.v.l): the segments of a slash-separated path.
public class l {
    public List<String> segments = new ArrayList<>();

    public l(String path) {
        for (String segment : path.split("/")) if (!segment.isEmpty()) segments.add(segment);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    // This path followed by the child path.
    public l b(l child) {
        l path = new l("");
        path.segments.addAll(segments);
        path.segments.addAll(child.segments);
        return path;
    }
}
