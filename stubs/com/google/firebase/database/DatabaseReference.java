/*
 * Stand-in for the realtime database client: a reference to one node of the in-process database.
 * Listeners get the node's value on a later turn of the main thread, once when they are added and
 * again on every change, until they are removed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listenersOf(path).add(listener);
        deliver(listener, database.values.get(path));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listenersOf(path).remove(listener);
    }

    public void setValue(Object value) {
        database.values.put(path, value);
        // Only listeners of this exact path are told, unlike the real client, which also tells
        // parent nodes.
        for (ValueEventListener listener : new ArrayList<>(database.listenersOf(path))) {
            deliver(listener, value);
        }
    }

    private void deliver(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (database.listenersOf(path).contains(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }
}
