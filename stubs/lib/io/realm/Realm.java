// Stand-in for Realm (io.realm.Realm), whose native library does not load on the JVM: a small
// in-memory object store with the calls of the app's DB helpers and LGApplication. Objects are
// kept per configuration (its place in the app's files folder), so every instance of one
// configuration sees the same data; objects found are the stored ones, so changing them changes
// what is stored.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration sDefaultConfiguration;
    static File sFilesDir;

    private final Map<Class<?>, List<Object>> mStore;

    private Realm(Map<Class<?>, List<Object>> store) {
        mStore = store;
    }

    /** Keeps the app's files folder for new configurations. */
    public static void init(Context context) {
        sFilesDir = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<Object>> store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new HashMap<>();
            STORES.put(configuration.getPath(), store);
        }
        return new Realm(store);
    }

    public static Realm getDefaultInstance() {
        return getInstance(sDefaultConfiguration);
    }

    /** Changes apply at once; nothing to begin or commit. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /** Stores a copy of the object and returns the stored copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        E copy = newInstance(object);
        copyFields(object, copy);
        objectsOf(object.getClass()).add(copy);
        return copy;
    }

    /**
     * Copies the object's fields into the stored object with the same @PrimaryKey value, or stores
     * a copy when there is none; returns the stored object.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = getPrimaryKey(object.getClass());
        Object keyValue = getFieldValue(object, key.getName());
        for (Object stored : objectsOf(object.getClass())) {
            Object storedKey = getFieldValue(stored, key.getName());
            if (keyValue.equals(storedKey)) {
                copyFields(object, stored);
                return (E) stored;
            }
        }
        return copyToRealm(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        mStore.remove(clazz);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) (List) objectsOf(clazz));
    }

    private List<Object> objectsOf(Class<?> clazz) {
        List<Object> objects = mStore.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            mStore.put(clazz, objects);
        }
        return objects;
    }

    private static Field getPrimaryKey(Class<?> clazz) {
        for (Field field : fieldsOf(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    static Object getFieldValue(Object object, String fieldName) {
        for (Field field : fieldsOf(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getSimpleName());
    }

    /** The instance fields of the model class and its superclasses below RealmObject. */
    private static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field field : fieldsOf(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(E object) {
        try {
            return (E) object.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
