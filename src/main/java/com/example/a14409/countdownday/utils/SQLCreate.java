/*
 * Creates both tables when the database is first opened and maps CompileData and WallPaper objects
 * to rows and back. toValues writes the columns and readCompile or queryWallPapers read them, with
 * Compile's createDate stored as epoch milliseconds. Insert and insertWallPaper write the
 * generated id back onto the object, and the update and delete calls later match rows by that id,
 * so an object should be inserted before it is updated or deleted.
 */
package com.example.a14409.countdownday.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.entity.ui.WallPaper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's database: table Compile (countdown rows) and table WallPaper (preset backgrounds).
 * Each method opens the database and closes it again when done.
 */
public class SQLCreate extends SQLiteOpenHelper {
    /**
     * Package-visible so SqlGain can query the Compile table and parse its rows itself.
     */
    static final String TABLE_COMPILE = "Compile";
    static final String TABLE_WALLPAPER = "WallPaper";
    /**
     * Raising this runs onUpgrade, which drops both tables and every saved row.
     */
    private static final int VERSION = 1;

    /**
     * name is the database file name; a null cursor factory gives the default cursors.
     */
    public SQLCreate(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every field is TEXT except the id and createDate, which holds epoch milliseconds.
        db.execSQL("CREATE TABLE " + TABLE_COMPILE + " ("
                + "compileid INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bgcolor TEXT, stick TEXT, openLock TEXT, textColor TEXT, bgUrl TEXT, showType TEXT, "
                + "dateType TEXT, remark TEXT, date TEXT, headline TEXT, bg_path TEXT, type TEXT, "
                + "createDate INTEGER)");
        // Unlike Compile, this createDate is TEXT and is stored as given.
        db.execSQL("CREATE TABLE " + TABLE_WALLPAPER + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, createDate TEXT, bgUrl TEXT, isLock TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists; a newer schema starts from empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPILE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WALLPAPER);
        // Both tables must be dropped first, because CREATE TABLE fails on a table that already
        // exists.
        onCreate(db);
    }

    /** Inserts the row, sets its new id on it and returns that id. */
    public long Insert(CompileData compileData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // compileid is not among the values, so AUTOINCREMENT picks it; on failure insert
            // returns -1, and that -1 is set on the object as its id.
            long id = db.insert(TABLE_COMPILE, null, toValues(compileData));
            compileData.setCompileid(id);
            return id;
        }
    }

    public int updateCompileData(CompileData compileData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Returns the number of rows changed, 0 when no row has the object's compileid, for
            // instance when it was never inserted.
            return db.update(TABLE_COMPILE, toValues(compileData), "compileid = ?",
                    new String[]{String.valueOf(compileData.getCompileid())});
        }
    }

    /** Deletes the rows whose column (e.g. "compileid") equals the row's id. */
    public int delete(String column, CompileData compileData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The column name is placed into the clause as text while the compared value is bound,
            // and that value is the row's compileid whatever column is named.
            return db.delete(TABLE_COMPILE, column + " = ?",
                    new String[]{String.valueOf(compileData.getCompileid())});
        }
    }

    /** The row with that id, or null. */
    public CompileData queryData(long id) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_COMPILE, null, "compileid = ?",
                     new String[]{String.valueOf(id)}, null, null, null)) {
            // compileid is the primary key, so at most one row matches; an empty result gives
            // null.
            return cursor.moveToFirst() ? readCompile(cursor) : null;
        }
    }

    public long insertWallPaper(WallPaper wallPaper) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Same id write-back as Insert, including -1 on failure.
            long id = db.insert(TABLE_WALLPAPER, null, toValues(wallPaper));
            wallPaper.setId(id);
            return id;
        }
    }

    public int updateWallPaper(WallPaper wallPaper) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            return db.update(TABLE_WALLPAPER, toValues(wallPaper), "id = ?",
                    new String[]{String.valueOf(wallPaper.getId())});
        }
    }

    public List<WallPaper> queryAllWallPaper() {
        return queryWallPapers(null, null);
    }

    public List<WallPaper> queryWallPaperByIsLock(String isLock) {
        // isLock is compared as text, so the argument must equal the stored string exactly.
        return queryWallPapers("isLock = ?", new String[]{isLock});
    }

    /** The first wallpaper with that url, or null. */
    public WallPaper queryWallPaperByUrl(String bgUrl) {
        List<WallPaper> list = queryWallPapers("bgUrl = ?", new String[]{bgUrl});
        // Rows come sorted by id, so with several matches this is the earliest inserted.
        return list.isEmpty() ? null : list.get(0);
    }

    private List<WallPaper> queryWallPapers(String selection, String[] args) {
        List<WallPaper> list = new ArrayList<>();
        // A null selection reads every row; ordering by id gives insertion order.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_WALLPAPER, null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                WallPaper wallPaper = new WallPaper();
                wallPaper.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                wallPaper.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("createDate")));
                wallPaper.setBgUrl(cursor.getString(cursor.getColumnIndexOrThrow("bgUrl")));
                wallPaper.setIsLock(cursor.getString(cursor.getColumnIndexOrThrow("isLock")));
                list.add(wallPaper);
            }
        }
        return list;
    }

    private static ContentValues toValues(CompileData data) {
        ContentValues values = new ContentValues();
        values.put("bgcolor", data.bgcolor);
        values.put("stick", data.stick);
        values.put("openLock", data.openLock);
        values.put("textColor", data.textColor);
        values.put("bgUrl", data.bgUrl);
        values.put("showType", data.showType);
        values.put("dateType", data.dateType);
        values.put("remark", data.remark);
        values.put("date", data.date);
        values.put("headline", data.headline);
        values.put("bg_path", data.bg_path);
        values.put("type", data.type);
        // createDate must be set, since getTime on a null date throws.
        values.put("createDate", data.createDate.getTime());
        return values;
    }

    private static ContentValues toValues(WallPaper wallPaper) {
        ContentValues values = new ContentValues();
        values.put("createDate", wallPaper.getCreateDate());
        values.put("bgUrl", wallPaper.getBgUrl());
        values.put("isLock", wallPaper.getIsLock());
        return values;
    }

    /** Reads the Compile row under the cursor (also used by SqlGain). */
    static CompileData readCompile(Cursor cursor) {
        // The cursor must carry every Compile column, as a query with a null projection does here
        // and in SqlGain; a missing column makes getColumnIndexOrThrow throw
        // IllegalArgumentException.
        CompileData data = new CompileData();
        data.setCompileid(cursor.getLong(cursor.getColumnIndexOrThrow("compileid")));
        data.bgcolor = cursor.getString(cursor.getColumnIndexOrThrow("bgcolor"));
        data.stick = cursor.getString(cursor.getColumnIndexOrThrow("stick"));
        data.openLock = cursor.getString(cursor.getColumnIndexOrThrow("openLock"));
        data.textColor = cursor.getString(cursor.getColumnIndexOrThrow("textColor"));
        data.bgUrl = cursor.getString(cursor.getColumnIndexOrThrow("bgUrl"));
        data.showType = cursor.getString(cursor.getColumnIndexOrThrow("showType"));
        data.dateType = cursor.getString(cursor.getColumnIndexOrThrow("dateType"));
        data.remark = cursor.getString(cursor.getColumnIndexOrThrow("remark"));
        data.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
        data.headline = cursor.getString(cursor.getColumnIndexOrThrow("headline"));
        data.bg_path = cursor.getString(cursor.getColumnIndexOrThrow("bg_path"));
        data.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        data.createDate = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("createDate")));
        return data;
    }
}
