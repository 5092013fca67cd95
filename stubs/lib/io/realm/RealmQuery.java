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
                Object fieldValue = Realm.getFieldValue(object, fieldName);
                return fieldValue != null && ((String) fieldValue).startsWith(value);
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

    /** Nulls sort first in ascending order. */
    public RealmResults<E> findAllSorted(final String fieldName, Sort sortOrder) {
        RealmResults<E> found = findAll();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable va = (Comparable) Realm.getFieldValue(a, fieldName);
                Comparable vb = (Comparable) Realm.getFieldValue(b, fieldName);
                if (va == null || vb == null) {
                    return va == vb ? 0 : (va == null ? -1 : 1);
                }
                return va.compareTo(vb);
            }
        };
        Collections.sort(found, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return found;
    }
}
