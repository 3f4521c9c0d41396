package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.snapshot.Node;

// Stand-in for FirebaseDatabase: a local database whose tree is the JSON file named by the system property firebase.database.
public class FirebaseDatabase {
    public static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    // The reference to a path from the root.
    public DatabaseReference getReference(String path) {
        Validation.validateRootPathString(path);
        return new DatabaseReference(this, new Path(path));
    }

    // Reads the tree afresh from the file; null when the property is unset or the file is missing (offline).
    public Node read() throws IOException, JSONException {
        String file = System.getProperty("firebase.database");
        if (file == null || !new File(file).isFile()) return null;
        return new Node(new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue());
    }
}
