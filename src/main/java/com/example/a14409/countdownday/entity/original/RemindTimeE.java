/*
 * Lists the reminder offsets a picker can show, each with its label. The chosen one is kept in
 * SharedPreferences under its enum name.
 */
package com.example.a14409.countdownday.entity.original;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * When to be reminded of a countdown.
 */
public enum RemindTimeE implements IPickerViewData {
    SAME_DAY("当天"),
    ONE_DAY_BEFORE("提前1天"),
    THREE_DAYS_BEFORE("提前3天"),
    SEVEN_DAYS_BEFORE("提前7天");

    private static final String SP_KEY = "RemindTimeE";

    private final String show;

    RemindTimeE(String show) {
        this.show = show;
    }

    public String getShow() {
        return show;
    }

    @Override
    public String getPickerViewText() {
        return getShow();
    }

    /**
     * Nothing stored gives SAME_DAY. A stored name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    public static RemindTimeE instanceSp() {
        String name = SPStaticUtils.getString(SP_KEY, "");
        return name.isEmpty() ? SAME_DAY : valueOf(name);
    }

    /**
     * Stores name(), not the label, so instanceSp can map it back with valueOf.
     */
    public static void saveSp(RemindTimeE value) {
        SPStaticUtils.put(SP_KEY, value.name());
    }
}
