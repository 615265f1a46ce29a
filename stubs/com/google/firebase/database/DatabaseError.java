// Stand-in for Firebase Realtime Database errors (com.google.firebase.database.DatabaseError); the stand-in
// reports one when its JSON data file cannot be read.
package com.google.firebase.database;

public final class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message, null);
    }

    @Override
    public String toString() {
        return "DatabaseError{" + message + "}";
    }
}
