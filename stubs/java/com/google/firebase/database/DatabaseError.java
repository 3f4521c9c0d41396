package com.google.firebase.database;

// Stand-in for Firebase's DatabaseError: toException() the exception behind it.
public class DatabaseError {
    public Exception exception;

    public DatabaseError(Exception exception) {
        this.exception = exception;
    }

    public Exception toException() {
        return exception;
    }
}
