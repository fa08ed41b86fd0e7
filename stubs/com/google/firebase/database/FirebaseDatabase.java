// Local replacement for Firebase Realtime Database reading a JSON file
// named by the system property "firebase.database.file".
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.Collections;

public class FirebaseDatabase {
    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance(String url) {
        return getInstance(FirebaseApp.getInstance(), url);
    }

    /**
     * The app and url are ignored here and each call makes a new instance, while Firebase returns
     * the same instance for a given app and url.
     */
    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
