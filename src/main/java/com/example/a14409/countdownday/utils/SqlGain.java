/*
 * Builds a WHERE clause from the filters that are not empty, reads every matching Compile row
 * through SQLCreate.readCompile, then sorts the list in memory. The single shared instance keeps
 * no state, so calls do not affect each other.
 */
package com.example.a14409.countdownday.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.example.a14409.countdownday.entity.original.SearchOrderE;
import com.example.a14409.countdownday.entity.ui.CompileData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the Compile rows as the lists show them: pinned rows (stick "1") first, then in the order
 * SearchOrderE.instanceSp() names.
 */
public class SqlGain {
    private static final SqlGain INSTANCE = new SqlGain();
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private SqlGain() {
    }

    public static SqlGain getSqlGain() {
        return INSTANCE;
    }

    /**
     * @param type     only rows of this type ("" for all)
     * @param headline only rows whose headline contains this text ("" for all)
     */
    public List<CompileData> OvertimeSqlGain(SQLCreate sqlCreate, String type, String headline) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(type)) {
            where.add("type = ?");
            args.add(type);
        }
        if (!TextUtils.isEmpty(headline)) {
            where.add("headline LIKE ?");
            // Wrapping in % turns LIKE into a contains match, e.g. "生日" finds "妈妈生日".
            args.add("%" + headline + "%");
        }
        List<CompileData> list = new ArrayList<>();
        try (SQLiteDatabase db = sqlCreate.getReadableDatabase();
             Cursor cursor = db.query(SQLCreate.TABLE_COMPILE, null,
                     where.isEmpty() ? null : TextUtils.join(" AND ", where),
                     args.toArray(new String[0]), null, null, "compileid")) {
            while (cursor.moveToNext()) {
                list.add(SQLCreate.readCompile(cursor));
            }
        }
        // Pinned rows map to 0 and sort first; List.sort is stable, so rows with equal keys keep
        // their compileid order.
        Comparator<CompileData> pinnedFirst = Comparator.comparing(d -> "1".equals(d.stick) ? 0 : 1);
        // The order setting is read on each call, so a changed setting applies to the next query.
        list.sort(pinnedFirst.thenComparing(order(SearchOrderE.instanceSp())));
        return list;
    }

    private static Comparator<CompileData> order(SearchOrderE e) {
        switch (e) {
            case CREATE_NEW_FIRST:
                return Comparator.comparing((CompileData d) -> d.createDate).reversed();
            case CREATE_OLD_FIRST:
                return Comparator.comparing((CompileData d) -> d.createDate);
            default:
                // Sorts by days from today in either direction: a date 2 days past comes before
                // one 3 days ahead. Each date must be "yyyy-MM-dd", or str2Date throws
                // IllegalArgumentException.
                long today = DateUtil.str2Date(DateUtil.getDayNow()).getTime();
                return Comparator.comparing((CompileData d) ->
                        Math.abs(Math.round((DateUtil.str2Date(d.date).getTime() - today) / (double) DAY_MILLIS)));
        }
    }
}
