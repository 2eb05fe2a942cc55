/*
 * Maps an entity class to one SQLite table named after the class's simple name, with columns taken
 * from its declared fields and the key column from the field marked DbKey. The entity class is
 * read from the generic superclass of the runtime class, so a subclass must fix T to a concrete
 * class. On construction, reset creates the table, or drops and recreates it when any declared
 * field lacks a column. Each public method takes the static lock, opens mDb through Open, runs one
 * statement, closes mDb and unlocks; DbValue converts between entities and rows.
 */
package com.bridarex.library.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bridarex.library.AppConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @类说明：按实体类读写数据表，表名取实体类名，主键字段用@DbKey标记。
 * 需通过带实体类泛型参数的子类使用，实体类型由子类的泛型父类解析得到。
 */
public class DbModel<T> {

    private static String TAG = "DbModel";
    /**
     * Static, so one lock serializes database work across every DbModel instance and every entity
     * type, not just this table.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * Stays empty when no field carries DbKey, and reset then neither checks nor creates the
     * table.
     */
    private String mKeyField = "";
    private String mTableName = "";
    /**
     * Set only when no database file is given, and Open reads it only on that same branch.
     */
    private DbBase mDbBase;
    /**
     * Reassigned by every Open call; between operations it refers to a database that has already
     * been closed.
     */
    private SQLiteDatabase mDb;
    private Context mContext;
    private Class<T> mType;
    /**
     * When non-null, every Open uses this file directly and AppConfig is not consulted.
     */
    private File mDbFile = null;

    /**
     * @param context
     * @方法说明：基本构造函数
     */
    public DbModel(Context context) {
        this.mContext = context;
        this.mDbFile = null;
        // findTypeModel must run before the table name is read, because mType is null until then;
        // if T cannot be resolved, mType stays null and getSimpleName throws.
        this.findTypeModel();
        mTableName = mType.getSimpleName();
        this.reset();
    }

    /**
     * Same setup as the one-argument constructor, but dbFile makes Open use that file and reset
     * skip the DbBase instance.
     */
    public DbModel(Context context, File dbFile) {
        this.mContext = context;
        this.mDbFile = dbFile;
        this.findTypeModel();
        mTableName = mType.getSimpleName();
        this.reset();
    }

    /**
     * Scans the declared fields once to find the key and build a comma-joined column list; fields
     * id and name give "id,name,", and the trailing comma is harmless because String.split in
     * TableColumnExist drops the empty last piece.
     */
    private void reset() {
        if (mDbFile == null) {
            this.mDbBase = DbBase.getInstance(this.mContext);
        }
        String colums = "";
        Field[] fields = mType.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Every declared field is listed, static ones included, and made readable by
            // reflection even when private.
            field.setAccessible(true);
            // If several fields carry DbKey, the last one returned by getDeclaredFields wins.
            if (field.isAnnotationPresent(DbKey.class)) {
                this.mKeyField = field.getName().toString();
            }
            colums += field.getName().toString() + ",";
        }
        if (mKeyField.isEmpty()) {
            Log.d(TAG, "实体类[" + mTableName + "]缺少关键ID ");
        } else {
            Log.d(TAG, "关键ID = " + mKeyField);
            Log.d(TAG, "表名= " + mTableName);
            if (!this.TableIs()) {
                this.TableAdd();
                Log.d(TAG, "创建表 =" + mTableName);
            } else {
                //检测字段新增
                if (!this.TableColumnExist(colums)) {
                    // Any missing column triggers a drop and re-create, so the table's existing
                    // rows are lost; extra table columns that the class lacks do not trigger it.
                    this.TableDelete();
                    this.TableAdd();
                    Log.d(TAG, "升级表 =" + mTableName);
                }
            }
        }
    }

    /**
     * Reads T from the direct generic superclass, so only a subclass declared with a concrete type
     * argument works; a plain new DbModel<Entity>(...) has Object as its superclass and leaves
     * mType null.
     */
    @SuppressWarnings("unchecked")
    private void findTypeModel() {
        // 通过反射得到Class对象类型
        Type base = this.getClass().getGenericSuperclass();
        if (base instanceof ParameterizedType) {
            // ParameterizedType接口,
            // 该接口代表在Java的Generic参数化类型,例如需要取得ArrayList<String>的变量的type时,
            // 可以使用该接口
            ParameterizedType pt = (ParameterizedType) base;
            Type[] params = pt.getActualTypeArguments();
            for (int j = 0; j < params.length; j++) {
                Type type = params[j];
                if (type instanceof Class<?>) {
                    try {
                        // Builds an instance through the no-argument constructor only to take its
                        // class; if that throws, mType stays null but the method still returns
                        // normally.
                        mType = (Class<T>) ((Class<T>) type).newInstance().getClass();
                        Log.i(TAG, type.toString() + "->BaseType succ");
                    } catch (Exception e) {
                        Log.i(TAG, type.toString() + "->BaseType fail");
                    }
                    Log.i(TAG, type.toString());
                    // Stops at the first type argument that is a plain Class; parameterized
                    // arguments are skipped.
                    return;
                }
            }
        }
    }

    /**
     * 表是否存在
     *
     * @return boolean
     */
    private boolean TableIs() {
        // Every table and CRUD method takes the shared lock, opens mDb and closes it before
        // unlocking, so no two calls share an open handle.
        lock.lock();
        // Counts sqlite_master entries of type table with exactly this name; a count above zero
        // means the table exists.
        this.Open(OpenType.Read);
        String queryStr = "select count(*) as c from sqlite_master where type ='table' and name ='"
                + mTableName + "';";
        boolean exists = false;
        Cursor cursor = mDb.rawQuery(queryStr, null);
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                exists = true;
            }
        }
        cursor.close();
        mDb.close();
        lock.unlock();
        return exists;
    }

    private void TableAdd() {
        lock.lock();
        this.Open(OpenType.Write);
        // DbValue.DbCreaet builds the CREATE statement from mType and the table name, which
        // execSQL runs as one statement.
        StringBuffer addStr = DbValue.DbCreaet(mType, mTableName);
        Log.i(TAG, "TableAdd: " + addStr);
        mDb.execSQL(addStr.toString());
        mDb.close();
        lock.unlock();
    }

    private void TableDelete() {
        lock.lock();
        this.Open(OpenType.Write);
        // IF EXISTS keeps this from failing when the table is already gone.
        String queryStr = "DROP TABLE IF EXISTS " + mTableName;
        mDb.execSQL(queryStr);
        mDb.close();
        lock.unlock();
    }

    /**
     * 验证表中所有字段是否都存在
     *
     * @param colums 所有字段，以逗号做分隔符
     * @return boolean
     */
    private boolean TableColumnExist(String colums) {
        lock.lock();
        this.Open(OpenType.Read);
        Cursor cursor = null;
        String[] names = colums.split(",");
        int foundCount = 0;
        try {
            // LIMIT 0 returns no rows but still exposes the column names that getColumnIndex looks
            // up; a name the table lacks gives -1.
            cursor = mDb.rawQuery("SELECT * FROM " + mTableName + " LIMIT 0", null);
            try {
                for (String colum : names) {
                    // The method returns true only when every one of the columns is found.
                    boolean found = cursor != null && cursor.getColumnIndex(colum) != -1;
                    if (found)
                        ++foundCount;
                }
            } catch (Exception ex) {
                Log.e(TAG, "TableColumnExist" + ex.getMessage());
            }
        } catch (Exception e) {
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        mDb.close();
        lock.unlock();
        return (foundCount == names.length);
    }

    /**
     * @方法说明：添加一个实体
     */
    public void save(T model) {
        lock.lock();
        Log.i(TAG, "save:" + mTableName);
        this.Open(OpenType.Write);
        // DbValue.get turns the entity's fields into ContentValues; the row id that insert returns
        // is not used.
        ContentValues values = DbValue.get(model);
        mDb.insert(mTableName, null, values);
        Log.i(TAG, "insert:" + mTableName);
        mDb.close();
        lock.unlock();
    }

    /**
     * @方法说明：批量添加实体
     */
    public void saveAll(ArrayList<T> models) {
        lock.lock();
        Log.i(TAG, "save:" + mTableName);
        this.Open(OpenType.Write);
        // All rows share one open handle and one lock hold, but no transaction is started here, so
        // each insert commits on its own.
        for (T model : models) {
            ContentValues values = DbValue.get(model);
            mDb.insert(mTableName, null, values);
        }
        mDb.close();
        lock.unlock();
    }

    /**
     * @param model 实体
     * @param id    主键id
     * @方法说明：更新一个实体
     */
    public void update(T model, Object id) {
        lock.lock();
        Log.i(TAG, "update:" + mTableName);
        this.Open(OpenType.Write);
        ContentValues values = DbValue.get(model);
        // Rows match when the key column equals id.toString(), passed as a bound argument rather
        // than spliced into the SQL.
        mDb.update(mTableName, values, mKeyField + "=?", new String[]{id.toString()});
        mDb.close();
        lock.unlock();
    }

    /**
     * @param id 主键id
     * @方法说明：删除一个实体
     */
    public void delete(Object id) {
        lock.lock();
        Log.i(TAG, "delete:" + mTableName);
        this.Open(OpenType.Write);
        // Same key match as update, with the id bound as an argument.
        mDb.delete(mTableName, mKeyField + "=?", new String[]{id.toString()});
        mDb.close();
        lock.unlock();
    }

    /**
     * @param where 删除条件
     * @方法说明：按条件删除实体
     */
    public void deleteWhere(String where) {
        lock.lock();
        Log.i(TAG, "delete:" + mTableName);
        this.Open(OpenType.Write);
        // The where text follows WHERE as raw SQL with no bound arguments; a null where removes
        // every row, and the finally releases the handle and lock even if delete throws.
        try {
            mDb.delete(mTableName, where, new String[0]);
        } finally {
            mDb.close();
            lock.unlock();
        }
    }

    /**
     * @param id
     * @return
     * @方法说明：通过id查找对象
     */
    public T find(Object id) {
        Log.i(TAG, "find:" + mTableName);
        lock.lock();
        this.Open(OpenType.Read);
        // limit 0,1 means offset 0 and one row, so only the first match in key order is mapped.
        Cursor cursor = mDb.rawQuery("select * from " + mTableName + " where " + mKeyField
                + "=? order by " + mKeyField + " limit 0,1", new String[]{id.toString()});
        ArrayList<T> list = DbValue.getCursor(mType, cursor);
        cursor.close();
        mDb.close();
        lock.unlock();
        // An empty list means no row matched, and null is returned.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * @param where 查询条件
     * @方法说明：通过where查找一个对象
     */
    public T findWhere(String where) {
        Log.i(TAG, "findWhere:" + mTableName);
        lock.lock();
        this.Open(OpenType.Read);
        ArrayList<T> list;
        try {
            // The caller's condition is spliced in as text; rows sort by the key column and only
            // the first is kept.
            Cursor cursor = mDb.rawQuery("select * from " + mTableName + " where " + where + "  order by "
                    + mKeyField + " limit 0,1", new String[0]);
            list = DbValue.getCursor(mType, cursor);
            cursor.close();
        } finally {
            mDb.close();
            lock.unlock();
        }
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * select count(*) from Product
     *
     * @方法说明：获取总记录数
     */
    public long getCount() {
        lock.lock();
        this.Open(OpenType.Read);
        Cursor cursor = mDb
                .rawQuery("select count(*) from " + mTableName, null);
        // count(*) always yields one row, so moveToFirst succeeds even on an empty table and the
        // count is 0.
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        mDb.close();
        lock.unlock();
        return count;
    }

    /**
     * @param where 查询条件
     * @方法说明：按条件查询实体集合
     */
    public ArrayList<T> where(String where) {
        ArrayList<T> list = new ArrayList<>();
        lock.lock();
        this.Open(OpenType.Read);
        // Unlike findWhere, no order or limit is added, so every match comes back in SQLite's own
        // order.
        String query = "select * from " + mTableName + " where " + where;
        try {
            Cursor cursor = mDb.rawQuery(query, new String[0]);
            list = DbValue.getCursor(mType, cursor);
            Log.d(TAG, query + ";total=" + cursor.getCount());
            cursor.close();
        } finally {
            mDb.close();
            lock.unlock();
        }
        return list;
    }

    /**
     * Runs the caller's full statement instead of building one around mTableName; the resulting
     * cursor is mapped onto T by DbValue.getCursor.
     */
    public ArrayList<T> sql(String sql) {
        ArrayList<T> list = new ArrayList<>();
        lock.lock();
        this.Open(OpenType.Read);
        try {
            Cursor cursor = mDb.rawQuery(sql, new String[0]);
            list = DbValue.getCursor(mType, cursor);
            Log.d(TAG, sql + ";total=" + cursor.getCount());
            cursor.close();
        } finally {
            mDb.close();
            lock.unlock();
        }
        return list;
    }

    /**
     * @param type
     * @方法说明：打开数据库进行读写
     */
    private void Open(OpenType type) {
        // With no file given, getSqliteDbFrom picks the source: 0 uses the shared DbBase helper's
        // readable or writable database, 1 opens AppConfig's current database file, and any other
        // value leaves mDb as it was.
        if (mDbFile == null) {
            switch (AppConfig.get(mContext).getSqliteDbFrom()) {
                case 0:
                    Log.i(TAG, "0: " + type.ordinal());
                    switch (type) {
                        case Write:
                            mDb = mDbBase.getWritableDatabase();
                            break;
                        case Read:
                            mDb = mDbBase.getReadableDatabase();
                            break;
                    }
                    break;
                case 1:
                    Log.i(TAG, "1: " + type.ordinal());
                    // This branch ignores the Read/Write request and opens read-write, creating
                    // the file if needed.
                    mDb = SQLiteDatabase.openOrCreateDatabase(AppConfig.get(mContext).getCurrDbFile(), null);
                    break;
            }
        } else {
            // A file that does not exist yet is created.
            Log.i(TAG, "3: " + type.ordinal());
            mDb = SQLiteDatabase.openOrCreateDatabase(mDbFile, null);
        }
    }

    //打开方式枚举
    private enum OpenType {
        /**
         * Only chooses between getWritableDatabase and getReadableDatabase; file-based opens use
         * it for logging alone.
         */
        Write,
        Read
    }
}
