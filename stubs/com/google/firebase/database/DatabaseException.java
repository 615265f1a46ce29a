// Stand-in for com.google.firebase.database.DatabaseException: what DatabaseError.toException() gives and what
// DataSnapshot.getValue(Class) throws when a value does not fit the class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
