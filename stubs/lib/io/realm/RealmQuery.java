// Stand-in for Realm's query (io.realm.RealmQuery): the conditions the app's DB helpers use, run
// over the in-memory store when a find method is called.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object object);
    }

    private final List<E> mObjects;
    private final List<Condition> mConditions = new ArrayList<>();

    RealmQuery(List<E> objects) {
        mObjects = objects;
    }

    public RealmQuery<E> equalTo(final String fieldName, final Integer value) {
        mConditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return value.equals(Realm.getFieldValue(object, fieldName));
            }
        });
        return this;
    }

    /** Case-sensitive, as Realm's default. */
    public RealmQuery<E> beginsWith(final String fieldName, final String value) {
        mConditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return ((String) Realm.getFieldValue(object, fieldName)).startsWith(value);
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : mObjects) {
            boolean matches = true;
            for (Condition condition : mConditions) {
                matches = matches && condition.matches(object);
            }
            if (matches) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    /** The first matching object in the order stored, or null. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Highest first: DESCENDING is the only order there is. */
    public RealmResults<E> findAllSorted(final String fieldName, Sort sortOrder) {
        RealmResults<E> found = findAll();
        Collections.sort(found, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable vb = (Comparable) Realm.getFieldValue(b, fieldName);
                return vb.compareTo(Realm.getFieldValue(a, fieldName));
            }
        });
        return found;
    }
}
