// Stand-in for the Realm library, written for this project (not the library's code).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A query over the objects of one class in a Realm instance. */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final List<E> matches;

    RealmQuery(Realm realm, List<E> all) {
        this.realm = realm;
        this.matches = new ArrayList<E>(all);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object v = Realm.valueOf(matches.get(i), field);
            if (value == null ? v != null : !value.equals(v)) {
                matches.remove(i);
            }
        }
        return this;
    }

    /** Keeps objects whose numeric field lies in [from, to]. */
    public RealmQuery<E> between(String field, int from, int to) {
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object v = Realm.valueOf(matches.get(i), field);
            if (!(v instanceof Number) || ((Number) v).doubleValue() < from
                    || ((Number) v).doubleValue() > to) {
                matches.remove(i);
            }
        }
        return this;
    }

    /** Results in insertion order. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, new ArrayList<E>(matches));
    }

    /** Stable sort on the field (nulls first); descending is the exact reverse of ascending. */
    public RealmResults<E> findAllSorted(final String field, boolean ascending) {
        List<E> sorted = new ArrayList<E>(matches);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.valueOf(a, field);
                Comparable y = (Comparable) Realm.valueOf(b, field);
                if (x == null || y == null) {
                    return x == y ? 0 : (x == null ? -1 : 1);
                }
                return x.compareTo(y);
            }
        });
        if (!ascending) {
            Collections.reverse(sorted);
        }
        return new RealmResults<E>(realm, sorted);
    }
}
