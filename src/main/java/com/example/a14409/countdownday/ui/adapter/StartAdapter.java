/*
 * Renders countdown cards: for each StartBean, convert builds a "距离 … 还有N天" line from the bean's
 * date string and switches colours and backgrounds by the bean's selection flag. StartBean holds
 * the name, message, date text and selection state, and the screen using the adapter flips that
 * state through select or setSelect before rebinding the rows.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.Date;

import time.DataFormatUtils;
import time.DateCalculatorUtil;

public class StartAdapter extends BaseQuickAdapter<StartAdapter.StartBean, BaseViewHolder> {
    public StartAdapter() {
        super(R.layout.item_start);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartBean item) {
        // An empty or null date skips parsing entirely and shows a fixed count of 0 with the
        // message unchanged.
        if (!TextUtils.isEmpty(item.time)) {
            // The date text must match the "yyyy年MM月dd日" pattern; text in any other shape goes to
            // parseToDate unchanged.
            Date eventTime = DataFormatUtils.parseToDate(item.time, "yyyy年MM月dd日");
            long endDay = DateCalculatorUtil.betweenTotalDays(new Date(), eventTime);
            // The count shown is one more than what betweenTotalDays returns for now and the event
            // date, so a returned 4 displays as 5 days.
            helper.setText(R.id.item_start_name, String.format("距离  %s  还有%d天", item.name, endDay+1));
            helper.setText(R.id.item_start_msg, item.msage);
        } else {
            helper.setText(R.id.item_start_name, String.format("距离  %s  还有%d天", item.name, 0));
            helper.setText(R.id.item_start_msg, item.msage);
        }
        // Both branches set every colour and background, because a recycled row may still carry
        // the other state's styling.
        if (item.isSelect) {
            helper.setTextColor(R.id.item_start_msg, Color.WHITE);
            helper.setTextColor(R.id.item_start_name, Color.WHITE);
            helper.setBackgroundRes(R.id.item_start_space, R.drawable.item_bg_select);
            helper.setBackgroundRes(R.id.item_start_btn,  R.mipmap.item_select);
        } else {
            helper.setTextColor(R.id.item_start_msg, 0xff808292);
            helper.setTextColor(R.id.item_start_name, 0xff454b5d);
            helper.setBackgroundRes(R.id.item_start_space, R.drawable.item_bg_unselect);
            helper.setBackgroundRes(R.id.item_start_btn,  R.mipmap.item_unselect);
        }
    }

    /**
     * Plain holder read by convert through its package-level fields; isSelect defaults to false
     * unless the four-argument constructor sets it.
     */
    public static class StartBean {
        String name;
        String msage;
        String time;
        boolean isSelect = false;

        public StartBean(String name, String msage, String time) {
            this.name = name;
            this.msage = msage;
            this.time = time;
        }

        public StartBean(String name, String msage, String time, boolean selected) {
            this.name = name;
            this.msage = msage;
            this.time = time;
            this.isSelect =selected;
        }

        /**
         * Toggles rather than sets, so calling it twice returns the bean to its previous state.
         */
        public void select() {
            this.isSelect = !isSelect;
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

        @Override
        public String toString() {
            return "StartBean{" +
                    "name='" + name + '\'' +
                    ", msage='" + msage + '\'' +
                    ", time='" + time + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }
}
