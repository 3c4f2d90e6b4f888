/*
 * A dialog using the dialog_image layout, stretched to full width and pinned to the bottom of the
 * screen. The album, camera and preset rows call the matching ImageInterface method. The cancel
 * row dismisses the dialog itself.
 */
package com.example.a14409.countdownday.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.example.a14409.countdownday.R;

/**
 * Bottom dialog choosing a background source: album, camera or the preset images. The host
 * dismisses the dialog in its callbacks.
 */
public class ImageDialog extends Dialog {
    private ImageInterface imageInterface;

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_image);
        // Set after setContentView, so the window is full width and only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The lambdas read imageInterface when tapped, so it can be set after construction but
        // must be set before the user taps a row.
        findViewById(R.id.dialog_image_album).setOnClickListener(v -> imageInterface.onImage());
        findViewById(R.id.dialog_image_camera).setOnClickListener(v -> imageInterface.onCamera());
        findViewById(R.id.dialog_image_default).setOnClickListener(v -> imageInterface.onSelected());
        findViewById(R.id.dialog_image_cancel).setOnClickListener(v -> dismiss());
    }

    public void setImageInterface(ImageInterface imageInterface) {
        this.imageInterface = imageInterface;
    }

    public interface ImageInterface {
        void onImage();

        void onCamera();

        void onSelected();
    }
}
