/*
 * Renders guide rows from StartBean: a name, a message, a background resource, a selected or
 * unselected drawable on the button, and a day count taken from the bean's date text. The date
 * text must match the yyyy年MM月dd日 pattern given to DataFormatUtils.parseToDate. The number shown
 * is DateCalculatorUtil.betweenTotalDays from now to that date, plus one. StartBean is a mutable
 * holder, so a change such as select() shows only after the row is bound again.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.Date;

import time.DataFormatUtils;
import time.DateCalculatorUtil;

public class GuideAdapter extends BaseQuickAdapter<GuideAdapter.StartBean, BaseViewHolder> {
    public GuideAdapter() {
        // Uses the single-argument super constructor, so no initial list is supplied here.
        super(R.layout.item_guide);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartBean item) {
        String time = item.time;
        // A null or empty time skips parsing and shows 0.
        if (!TextUtils.isEmpty(time)) {
            Date parse = DataFormatUtils.parseToDate(time, "yyyy年MM月dd日");
            // new Date() is taken at bind time, so binding the row again on a later day gives a
            // different count.
            long days = DateCalculatorUtil.betweenTotalDays(new Date(), parse);
            // Adds one to the betweenTotalDays result. For example, a result of 9 displays as 10.
            helper.setText(R.id.item_start_distance2, "" + (days + 1));
        } else {
            helper.setText(R.id.item_start_distance2, "0");
        }
        helper.setText(R.id.item_start_name, item.name);
        helper.setText(R.id.item_start_msg, item.msage);
        // imgBg is 0 unless the four-argument constructor or setImgBg set it.
        helper.setBackgroundRes(R.id.item_start_space,item.imgBg);
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.item_start_btn, R.drawable.item_select_guide);
        } else {
            helper.setBackgroundRes(R.id.item_start_btn, R.drawable.item_unselect_guide);
        }
    }


    /**
     * Holds one row's values. All three constructors set name, msage and time. One of them also
     * sets imgBg and another sets isSelect, leaving the field they skip at its default of 0 or
     * false.
     */
    public static class StartBean {
        int imgBg;
        boolean isSelect = false;
        String name;
        String msage;
        String time;

        public StartBean(String _name,String _msage,String _time) {
            name=_name;
            msage=_msage;
            time=_time;
        }

        public StartBean(String _name, String _msage, String _time,int _imgBg) {
            name=_name;
            msage=_msage;
            time=_time;
            imgBg=_imgBg;
        }

        public StartBean(String _name, String _msage, String _time,boolean _isSelect) {
            name=_name;
            msage=_msage;
            time=_time;
            isSelect=_isSelect;
        }

        /**
         * Flips the flag, so two calls restore the original state. The adapter only reads it on
         * the next bind.
         */
        public void select() {
            isSelect = !isSelect;
        }
        public boolean isSelect() {
            return isSelect;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsage() {
            return msage;
        }

        public void setMsage(String msage) {
            this.msage = msage;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getImgBg() {
            return imgBg;
        }

        public void setImgBg(int imgBg) {
            this.imgBg = imgBg;
        }

        @Override
        public String toString() {
            // imgBg is not part of this text.
            return "StartBean{" +"name='" + name + '\''+", msage='" + msage +'\''+  ", time='" + time + '\'' +", isSelect=" + isSelect +'}';
        }


    }
}
