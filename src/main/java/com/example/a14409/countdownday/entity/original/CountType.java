package com.example.a14409.countdownday.entity.original;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * How a count is shown: days only, or days with hours, minutes and seconds.
 */
public enum CountType implements IPickerViewData {
    ONLY_DAY("仅显示天数"),
    ALL_MINS("显示天时分秒");

    private static final String SP_KEY = "CountType";

    private final String show;

    CountType(String show) {
        this.show = show;
    }

    public String getShow() {
        return show;
    }

    @Override
    public String getPickerViewText() {
        return getShow();
    }

    /** The stored name, "" when nothing is stored. */
    public static String getSp() {
        return SPStaticUtils.getString(SP_KEY, "");
    }

    public static CountType instanceSp() {
        String name = getSp();
        return name.isEmpty() ? ALL_MINS : valueOf(name);
    }

    public static void saveSp(CountType value) {
        SPStaticUtils.put(SP_KEY, value.name());
    }
}
