package com.google.firebase.database.core.utilities;

// Stand-in for Firebase's path Validation: a path must not hold '.', '#', '$', '[', ']' or control characters.
public class Validation {
    public static void validatePathString(String path) {
        if (!path.matches("[^.#$\\[\\]\\x00-\\x1f\\x7f]*")) {
            throw new IllegalArgumentException("Invalid Firebase Database path: " + path + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    // A path from the root may also start with .info.
    public static void validateRootPathString(String path) {
        validatePathString(path.startsWith(".info") ? path.substring(5) : path);
    }
}
