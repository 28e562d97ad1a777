/*
 * Stand-in for Firebase Realtime Database (no served package runs it here): a local database that
 * serves a JSON tree in Firebase's export format, read from the file that the system property
 * firebase.database.file names (none: an empty tree).
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    final Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase(read(System.getProperty("firebase.database.file")));
        return instance;
    }

    private static Object read(String file) {
        if (file == null) return new JSONObject();
        try {
            return new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    /** Accepted; the tree is kept in memory anyway. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        // Keys are not checked, unlike Firebase, which rejects '.', '#', '$', '[' and ']'.
        return getReference().child(path);
    }

    /** The root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
