// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a plain single-choice AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private CharSequence[] labels = new CharSequence[0];
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> items) {
        labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    /** Tapping a row picks it (options1 = its index) and closes the list; 取消 closes it unchanged. */
    public void show() {
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setSingleChoiceItems(labels, selected, (dialog, which) -> {
                    selected = which;
                    dialog.dismiss();
                    // Unlike the library's wheel picker, which reports on its 确定 button, this
                    // reports as soon as a row is tapped; options2 and options3 are always 0 and
                    // the view is always null.
                    builder.listener.onOptionsSelect(which, 0, 0, null);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
