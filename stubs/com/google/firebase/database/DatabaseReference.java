/*
 * Stand-in for Firebase's DatabaseReference: a '/'-separated path into the local database's tree,
 * whose listeners are answered on the main looper as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, path + "/" + child);
    }

    /** The local tree never changes, so the one answer is the last. */
    public void addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(lookup());
        // onCancelled is never called here, unlike Firebase, which calls it when a read is denied.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object lookup() {
        Object node = database.root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (node instanceof JSONObject) node = ((JSONObject) node).opt(key);
            else if (node instanceof JSONArray && key.matches("\\d+")) node = ((JSONArray) node).opt(Integer.parseInt(key));
            else return null;
        }
        return node == JSONObject.NULL ? null : node;
    }
}
