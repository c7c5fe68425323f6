// Stand-in for the Realm library, written for this project (not the library's code).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Query results; removeLast and clear also delete the objects from the store. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes the last object from the store and from these results; does nothing if empty. */
    public void removeLast() {
        if (!items.isEmpty()) {
            realm.delete(items.remove(items.size() - 1));
        }
    }

    /** Deletes every object of these results from the store. */
    @Override
    public void clear() {
        for (E item : items) {
            realm.delete(item);
        }
        items.clear();
    }
}
