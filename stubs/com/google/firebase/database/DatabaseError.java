/*
 * Stand-in for the realtime database client: why a read was cancelled. The in-process database
 * never cancels a read.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
