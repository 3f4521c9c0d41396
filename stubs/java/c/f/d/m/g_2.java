package c.f.d.m;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import c.f.d.m.v.l;
import c.f.d.m.x.n;

// Stand-in for FirebaseDatabase (shrunken name c.f.d.m.g_2): a local database whose tree is the JSON file named by the system property firebase.database.
public class g_2 {
    public static g_2 instance;

    public static synchronized g_2 b() {
        if (instance == null) instance = new g_2();
        return instance;
    }

    // The reference to a path from the root.
    public d_2 a(String path) {
        c.f.d.m.v.z0.l.b(path);
        return new d_2(this, new l(path));
    }

    // Reads the tree afresh from the file; null when the property is unset or the file is missing (offline).
    public n read() throws IOException, JSONException {
        String file = System.getProperty("firebase.database");
        if (file == null || !new File(file).isFile()) return null;
        return new n(new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue());
    }
}
