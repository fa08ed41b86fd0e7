// Local replacement for Firebase Realtime Database (reads a JSON file):
// callbacks for a value read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
