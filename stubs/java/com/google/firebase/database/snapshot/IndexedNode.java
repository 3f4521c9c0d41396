package com.google.firebase.database.snapshot;

// Stand-in for Firebase's IndexedNode: node the node it indexes.
public class IndexedNode {
    public Node node;

    public IndexedNode(Node node) {
        this.node = node;
    }

    public static IndexedNode from(Node node) {
        return new IndexedNode(node);
    }
}
