// Stand-in for Android-PickerView's TimePickerView (not served by any registry): only its type is used here.
package com.bigkoo.pickerview;

public class TimePickerView {
}
