// Local replacement for Firebase Realtime Database (reads a JSON file):
// the unchecked exception thrown on bad value conversions.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
