package com.google.firebase.database.snapshot;

// Stand-in for Firebase's ChildKey: key the child's name.
public class ChildKey {
    public String key;

    public ChildKey(String name) {
        this.key = name;
    }
}
