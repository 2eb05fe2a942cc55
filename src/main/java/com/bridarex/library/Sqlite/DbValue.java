/*
 * Converts entity classes to and from SQLite using reflection over each class's own declared
 * fields: DbCreaet builds the table DDL, get builds ContentValues for writing, and getCursor
 * rebuilds instances from query rows. Columns are matched to fields only by name, so the three
 * methods stay in step as long as the same class is passed to each.
 */
package com.bridarex.library.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Maps entities to table rows: one TEXT column per declared field, named after the field.
 */
public class DbValue {

    /**
     * CREATE TABLE with a column for every declared field, as DbModel checks them; the @DbKey field
     * is the primary key.
     */
    public static StringBuffer DbCreaet(Class<?> type, String tableName) {
        // tableName is concatenated into the SQL as given.
        StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS " + tableName + " (");
        // getDeclaredFields covers only this class, not its superclasses.
        Field[] fields = type.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // Every column is TEXT, with a comma before each column but the first. For fields id
            // (@DbKey) and name, the result is CREATE TABLE IF NOT EXISTS t (id TEXT PRIMARY KEY,
            // name TEXT).
            sql.append(i == 0 ? "" : ", ").append(fields[i].getName()).append(" TEXT");
            if (fields[i].isAnnotationPresent(DbKey.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        return sql.append(")");
    }

    public static ContentValues get(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : model.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Lets private fields be read.
            field.setAccessible(true);
            try {
                Object value = field.get(model);
                // Values are stored as their toString text, and a null field becomes SQL NULL.
                values.put(field.getName(), value == null ? null : value.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /**
     * One entity per row; the cursor is left open for the caller.
     */
    public static <T> ArrayList<T> getCursor(Class<T> type, Cursor cursor) {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // The entity needs an accessible no-argument constructor; otherwise this fails and
                // is rethrown as IllegalStateException.
                T model = type.newInstance();
                for (Field field : type.getDeclaredFields()) {
                    // A field with no matching column, or with a NULL in the row, keeps the value
                    // the constructor gave it.
                    int index = cursor.getColumnIndex(field.getName());
                    if (Modifier.isStatic(field.getModifiers()) || index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    field.setAccessible(true);
                    // int fields are read as integers; any other field is set from the column's
                    // string.
                    if (field.getType() == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                list.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
