package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;

// Stand-in for Firebase's DataSnapshot: children the children of the path in key order, query the reference read.
public class DataSnapshot {
    public List<NamedNode> children = new ArrayList<>();
    public Query query;

    // An absent node gives no children.
    public DataSnapshot(Query reference, Node node) {
        query = reference;
        if (node == null) return;
        for (Map.Entry<String, Node> child : node.children.entrySet()) children.add(new NamedNode(new ChildKey(child.getKey()), child.getValue()));
    }
}
