package co.lorrora.dream11team;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The database listeners one screen has added, each with its node, so that the screen can remove
 * them all when it is destroyed.
 */
class Listeners {
    /**
     * Each listener is kept with the node it was added to, because it can only be removed through
     * that same node.
     */
    private final Map<ValueEventListener, DatabaseReference> added = new HashMap<>();

    void add(DatabaseReference node, ValueEventListener listener) {
        added.put(node.addValueEventListener(listener), node);
    }

    void removeAll() {
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : added.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
        // Clearing lets a second call remove nothing twice.
        added.clear();
    }
}
