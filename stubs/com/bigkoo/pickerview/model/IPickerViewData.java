// Stand-in for Android-PickerView's IPickerViewData (not served by any registry): the text a picker shows for an item.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
