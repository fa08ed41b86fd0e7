// Local replacement for Firebase Realtime Database (reads a JSON file):
// the error handed to ValueEventListener.onCancelled.
package com.google.firebase.database;

/**
 * This stub carries only a message, while the Firebase class also gives an error code and details.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    static DatabaseError fromException(Exception e) {
        return new DatabaseError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
