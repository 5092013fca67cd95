// Stand-in for Realm's query results (io.realm.RealmResults): here a list of the stored objects that
// matched, taken when the query ran.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
