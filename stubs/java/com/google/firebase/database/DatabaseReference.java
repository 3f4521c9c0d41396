package com.google.firebase.database;

import com.google.firebase.database.core.Path;

// Stand-in for Firebase's DatabaseReference: a Query at a path.
public class DatabaseReference extends Query {
    public DatabaseReference(FirebaseDatabase database, Path path) {
        super(database, path);
    }

    // The key: the last path segment, or null at the root.
    public String getKey() {
        return path.isEmpty() ? null : path.segments.get(path.segments.size() - 1);
    }
}
