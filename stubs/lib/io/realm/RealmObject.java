// Stand-in for Realm's model base class (io.realm.RealmObject). Realm's native library does not
// load on the JVM; the in-memory store in Realm keeps these objects. It has no fields, so Gson and
// Java serialization of the beans see only their own.
package io.realm;

public abstract class RealmObject {
}
