package com.example.a14409.countdownday.entity.original;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * The order of the countdown lists (applied by SqlGain after the pinned rows).
 */
public enum SearchOrderE implements IPickerViewData {
    /** Target date closest to today first. */
    TARGET_DATE_NEAR("按目标日期由近到远"),
    CREATE_NEW_FIRST("按创建时间由新到旧"),
    CREATE_OLD_FIRST("按创建时间由旧到新");

    private static final String SP_KEY = "SearchOrderE";

    private final String show;

    SearchOrderE(String show) {
        this.show = show;
    }

    public String getShow() {
        return show;
    }

    @Override
    public String getPickerViewText() {
        return getShow();
    }

    public static SearchOrderE instanceSp() {
        String name = SPStaticUtils.getString(SP_KEY, "");
        return name.isEmpty() ? TARGET_DATE_NEAR : valueOf(name);
    }

    public static void saveSp(SearchOrderE value) {
        SPStaticUtils.put(SP_KEY, value.name());
    }
}
