// Stand-in for the color picker library's ColorPickerView (not served by any registry): only its wheel types are used.
package com.flask.colorpicker;

public final class ColorPickerView {

    private ColorPickerView() {
    }

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
