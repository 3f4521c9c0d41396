package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.Node;

// Stand-in for Firebase's Query: a path in a database, to listen to.
public class Query {
    public FirebaseDatabase database;
    public Path path;

    public Query(FirebaseDatabase database, Path path) {
        this.database = database;
        this.path = path;
    }

    // Adds a value listener: called once on the main thread with this path's data as the file holds it; with no file, never.
    public void addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Node node = database.read();
            if (node == null) return;
            for (String key : path.segments) node = node == null ? null : node.children.get(key);
            DataSnapshot snapshot = new DataSnapshot(this, node);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | JSONException e) {
            // An unreadable file cancels the listener, as a refused read does.
            main.post(() -> listener.onCancelled(new DatabaseError(e)));
        }
    }
}
