// Stand-in for the color picker library's ColorPickerDialogBuilder (not served by any registry): a list of preset colours, no wheel.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFF9E9E9E};
    private static final String[] NAMES = {"白色", "黑色", "红色", "橙色", "黄色", "绿色", "蓝色", "紫色", "灰色"};

    private final Context context;
    private String title;
    private int selectedColor;
    private String positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.selectedColor = color;
        return this;
    }

    /** There is no wheel here, so the wheel type shapes nothing. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** There is no wheel here, so the density shapes nothing. */
    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /** Each row names a preset colour in that colour; the positive button hands over the chosen one. */
    public AlertDialog build() {
        CharSequence[] rows = new CharSequence[COLORS.length];
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            SpannableString row = new SpannableString("■ " + NAMES[i]);
            row.setSpan(new ForegroundColorSpan(COLORS[i]), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rows[i] = row;
            if (COLORS[i] == selectedColor) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(rows, checked, (dialog, which) -> selectedColor = COLORS[which])
                .setPositiveButton(positiveText, (dialog, which) ->
                        positiveListener.onClick(dialog, selectedColor, new Integer[]{selectedColor}))
                .create();
    }
}
