// Stand-in for LitePal 1.x's DataSupport (org.litepal.crud): stores an entity's fields in an SQLite table named after its class, created on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    private static final Set<Class<?>> sTablesReady = new HashSet<>();

    /** The row id once saved; 0 before. */
    long baseObjId;

    /** Inserts the entity, or updates its row if it was saved or loaded before. */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                SQLiteDatabase db = db(getClass());
                ContentValues values = new ContentValues();
                for (Field f : columns(getClass())) put(values, f.getName(), f.get(this));
                if (baseObjId > 0) {
                    db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
                } else {
                    long id = db.insertOrThrow(table(getClass()), null, values);
                    setId(this, id);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Takes no ids, unlike LitePal's findAll(Class, long... ids), so it always returns every row,
     * ordered by id.
     */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        Cursor c = db(modelClass).query(table(modelClass), null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) result.add(load(modelClass, c));
        } finally {
            c.close();
        }
        return result;
    }

    /** Deletes the rows matching conditions[0] with the following values as its "?" parameters; all rows without conditions. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db(modelClass).delete(table(modelClass), where, args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The database, with the model's table created (or given its new columns) on first use. */
    static SQLiteDatabase db(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sHelperContext != context) {
            if (sHelper != null) sHelper.close();
            sHelperContext = context;
            sTablesReady.clear();
            // The database name and version are fixed here and both callbacks are empty, while
            // LitePal reads the name, version and mapped classes from assets/litepal.xml.
            sHelper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        // Any class gets its table on first use, and new fields become columns without a version
        // change; LitePal builds tables only for the classes listed in litepal.xml and changes
        // them only when the version there is raised.
        if (sTablesReady.add(modelClass)) {
            String table = table(modelClass);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (c.moveToNext()) existing.add(c.getString(c.getColumnIndex("name")).toLowerCase());
            c.close();
            for (Field f : columns(modelClass)) {
                if (!existing.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    /** The stored fields: those of the model class and its superclasses below DataSupport, except id. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) return "INTEGER";
        return null;
    }

    private static void put(ContentValues v, String key, Object value) {
        if (value == null) v.putNull(key);
        else if (value instanceof String) v.put(key, (String) value);
        else if (value instanceof Boolean) v.put(key, (Boolean) value ? 1 : 0);
        else if (value instanceof Date) v.put(key, ((Date) value).getTime());
        else if (value instanceof Float || value instanceof Double) v.put(key, ((Number) value).doubleValue());
        else v.put(key, ((Number) value).longValue());
    }

    static <T> T load(Class<T> modelClass, Cursor c) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (Field f : columns(modelClass)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(entity, c.getString(i));
                else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
                else if (t == short.class || t == Short.class) f.set(entity, c.getShort(i));
                else if (t == byte.class || t == Byte.class) f.set(entity, (byte) c.getInt(i));
                else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
                else if (t == Date.class) f.set(entity, new Date(c.getLong(i)));
            }
            setId(entity, c.getLong(c.getColumnIndexOrThrow("id")));
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal cannot create " + modelClass.getName(), e);
        }
    }

    /** Records the row id, also in the model's own id field when it has one. */
    private static void setId(Object entity, long id) throws IllegalAccessException {
        if (entity instanceof DataSupport) ((DataSupport) entity).baseObjId = id;
        for (Class<?> c = entity.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(entity, (int) id);
                    else if (f.getType() == long.class || f.getType() == Long.class) f.set(entity, id);
                    return;
                }
            }
        }
    }
}
