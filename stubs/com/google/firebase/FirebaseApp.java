// Local replacement for the Firebase app handle, used by the local
// Firebase Realtime Database replacement that reads a JSON file.
package com.google.firebase;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /**
     * This stub never throws, while Firebase throws IllegalStateException when the default app has
     * not been initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
