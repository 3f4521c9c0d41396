package com.google.firebase.database.snapshot;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

// Stand-in for Firebase's Node: one place in the tree, a leaf value or children sorted by key.
public class Node {
    public Object value;
    public TreeMap<String, Node> children = new TreeMap<>();

    // Built from org.json's parse: an object gives children (JSON nulls are absent, as in Firebase), anything else a leaf.
    public Node(Object json) throws JSONException {
        if (!(json instanceof JSONObject)) {
            value = json;
            return;
        }
        JSONObject object = (JSONObject) json;
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!object.isNull(key)) children.put(key, new Node(object.get(key)));
        }
    }

    // The value as Java data: a leaf's value, or a map of the children's values.
    public Object getValue() {
        if (children.isEmpty()) return value;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Node> child : children.entrySet()) map.put(child.getKey(), child.getValue().getValue());
        return map;
    }
}
