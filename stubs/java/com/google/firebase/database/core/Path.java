package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Firebase's Path: the segments of a slash-separated path.
public class Path {
    public List<String> segments = new ArrayList<>();

    public Path(String path) {
        for (String segment : path.split("/")) if (!segment.isEmpty()) segments.add(segment);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    // This path followed by the child path.
    public Path child(Path child) {
        Path path = new Path("");
        path.segments.addAll(segments);
        path.segments.addAll(child.segments);
        return path;
    }
}
