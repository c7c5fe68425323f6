// Stand-in for the Realm library, written for this project (not the library's code).
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store kept as JSON in the file default.realm of the app's files dir: one object whose keys
 * are class names, each holding an array of objects (field name to value) in insertion order.
 * Each instance holds its own copy; beginTransaction re-reads the file, commitTransaction
 * writes the whole copy back.
 */
public class Realm {
    static final String FILE_NAME = "default.realm";

    private final File file;
    /** The file's content as last read; classes not yet used by this instance stay here. */
    private JSONObject stored;
    /** Objects of the classes used by this instance since the last read. */
    private final Map<Class<?>, List<RealmObject>> objects = new HashMap<Class<?>, List<RealmObject>>();

    private Realm(File file) {
        this.file = file;
        load();
    }

    public static Realm getInstance(Context context) {
        // Every call makes a new instance with its own copy of the data, while Realm caches
        // instances per thread and all of them see the same stored data.
        return new Realm(new File(context.getApplicationContext().getFilesDir(), FILE_NAME));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<E>(this, objectsOf(type));
    }

    public void beginTransaction() {
        load();
    }

    public void commitTransaction() {
        save();
    }

    /** Drops this instance's copy of the store; the file keeps what was committed. */
    public void close() {
        objects.clear();
        stored = null;
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            // No transaction is needed here, while Realm throws IllegalStateException when data is
            // changed outside a transaction.
            E object = type.getConstructor().newInstance();
            objectsOf(type).add(object);
            return object;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    public void clear(Class<? extends RealmObject> type) {
        // There is no transaction check here either, and the file changes only when
        // commitTransaction saves this instance's copy.
        objects.put(type, new ArrayList<RealmObject>());
    }

    void delete(RealmObject object) {
        List<RealmObject> list = objects.get(object.getClass());
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return;
            }
        }
    }

    static Object valueOf(RealmObject object, String field) {
        try {
            Field f = object.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(object);
        } catch (Exception e) {
            throw new IllegalArgumentException("No field " + field, e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> objectsOf(Class<E> type) {
        if (!objects.containsKey(type)) {
            List<RealmObject> list = new ArrayList<RealmObject>();
            JSONArray array = stored.optJSONArray(type.getName());
            try {
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(fromJson(type, array.getJSONObject(i)));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + type.getName() + " from " + file, e);
            }
            objects.put(type, list);
        }
        return (List<E>) objects.get(type);
    }

    private void load() {
        objects.clear();
        stored = new JSONObject();
        if (!file.exists()) {
            return;
        }
        try {
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            stored = new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        try {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
                JSONArray array = new JSONArray();
                for (RealmObject object : entry.getValue()) {
                    array.put(toJson(object));
                }
                stored.put(entry.getKey().getName(), array);
            }
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(stored.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private static JSONObject toJson(RealmObject object) throws Exception {
        JSONObject json = new JSONObject();
        for (Field f : fields(object.getClass())) {
            Object value = f.get(object);
            if (value instanceof Date) {
                value = ((Date) value).getTime();
            }
            json.put(f.getName(), value == null ? JSONObject.NULL : value);
        }
        return json;
    }

    private static RealmObject fromJson(Class<? extends RealmObject> type, JSONObject json) throws Exception {
        RealmObject object = type.getConstructor().newInstance();
        for (Field f : fields(type)) {
            String name = f.getName();
            Class<?> t = f.getType();
            if (json.isNull(name)) {
                continue;
            } else if (t == String.class) {
                f.set(object, json.getString(name));
            } else if (t == int.class) {
                f.setInt(object, json.getInt(name));
            } else if (t == long.class) {
                f.setLong(object, json.getLong(name));
            } else if (t == boolean.class) {
                f.setBoolean(object, json.getBoolean(name));
            } else if (t == double.class) {
                f.setDouble(object, json.getDouble(name));
            } else if (t == Date.class) {
                f.set(object, new Date(json.getLong(name)));
            } else {
                throw new IllegalStateException("Unsupported field type " + t + " of " + name);
            }
        }
        return object;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }
}
