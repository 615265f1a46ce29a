/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.exceptions;

/**
 * Raised when the store cannot do what it was asked (duplicate primary key, a model it cannot
 * build by reflection).
 */
public class RealmException extends RuntimeException {

    public RealmException(String message) {
        super(message);
    }

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
