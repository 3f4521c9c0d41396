package com.google.firebase.database.core.utilities.encoding;

// Stand-in for Firebase's CustomClassMapper: a database value as a Java class.
public class CustomClassMapper {
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        // A number or boolean read as a String gives its text, e.g. 12 gives "12".
        if (type == String.class && (value instanceof Number || value instanceof Boolean)) return type.cast(String.valueOf(value));
        throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }
}
