package c.f.d.m.v.z0;

// Stand-in for Firebase's path Validation (shrunken name c.f.d.m.v.z0.l): a path must not hold '.', '#', '$', '[', ']' or control characters.
public class l {
    public static void a(String path) {
        if (!path.matches("[^.#$\\[\\]\\x00-\\x1f\\x7f]*")) {
            throw new IllegalArgumentException("Invalid Firebase Database path: " + path + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    // A path from the root may also start with .info.
    public static void b(String path) {
        a(path.startsWith(".info") ? path.substring(5) : path);
    }
}
