// Local replacement for Firebase Realtime Database reading a JSON file:
// a path in the tree; each single-value read re-reads and parses the file
// named by the system property "firebase.database.file".
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    static final String FILE_PROPERTY = "firebase.database.file";

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /**
     * This stub accepts any key and just splits on slashes, while Firebase throws
     * DatabaseException for keys containing characters such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : name.split("/")) {
            if (!part.isEmpty()) {
                childPath.add(part);
            }
        }
        return new DatabaseReference(childPath);
    }

    /**
     * The JSON file is read and parsed on the calling thread before the callback is posted;
     * Firebase reads from its server or cache without blocking the caller.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        final Object value;
        try {
            value = resolve(readTree());
        } catch (final Exception e) {
            handler.post(() -> listener.onCancelled(DatabaseError.fromException(e)));
            return;
        }
        handler.post(() -> listener.onDataChange(new DataSnapshot(value)));
    }

    private Object resolve(Object node) {
        for (String key : path) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == JSONObject.NULL ? null : node;
    }

    private static Object readTree() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            throw new IOException("System property " + FILE_PROPERTY + " is not set");
        }
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            throw new IOException("Cannot read database file " + file + ": " + e, e);
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object tree = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                throw new JSONException("Trailing content after JSON value");
            }
            return tree;
        } catch (JSONException e) {
            throw new IOException("Cannot parse database file " + file + ": " + e.getMessage(), e);
        }
    }
}
