package com.google.firebase.database.snapshot;

// Stand-in for Firebase's NamedNode: a child's key (name) and node.
public class NamedNode {
    public ChildKey name;
    public Node node;

    public NamedNode(ChildKey key, Node node) {
        this.name = key;
        this.node = node;
    }
}
