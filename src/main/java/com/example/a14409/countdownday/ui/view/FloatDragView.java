/*
 * Builds a round blue "+" TextView, puts it at the parent's bottom right with margins, and
 * attaches a touch listener. The listener moves the button by changing its translation, so the
 * layout position never changes. onTouch returns false except on the release that ends a drag, so
 * the TextView's own handling still gives pressed state and click for taps.
 */
package com.example.a14409.countdownday.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a14409.countdownday.utils.DPUtil;

/**
 * A round "+" button at the bottom right of a RelativeLayout. It can be dragged anywhere inside the
 * parent; a tap without a drag calls the click listener.
 */
public class FloatDragView {

    @SuppressLint("ClickableViewAccessibility")
    public static void addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener listener) {
        // 56 dp for the button and 24 dp for the margin, converted to pixels for this screen.
        int size = DPUtil.dip2px(activity, 56);
        int margin = DPUtil.dip2px(activity, 24);
        // Movement under this system threshold is not a drag, so a slightly shaky tap still
        // clicks.
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        TextView view = new TextView(activity);
        view.setText("+");
        view.setTextSize(30);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.rgb(98, 150, 231));
        view.setBackground(round);
        view.setOnClickListener(listener);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, margin, margin);
        parent.addView(view, lp);

        view.setOnTouchListener(new View.OnTouchListener() {
            // Per-button drag state, kept in the anonymous listener.
            float lastX, lastY;
            boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view moves under the finger;
                        // view-relative coordinates would shift with each translation.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        // Until the slop is crossed, lastX and lastY stay at the down point, so
                        // the first real step moves the button by the whole distance since the
                        // press.
                        if (!dragged && Math.hypot(dx, dy) < touchSlop) {
                            break;
                        }
                        dragged = true;
                        // The button stays inside the parent.
                        v.setTranslationX(Math.max(-v.getLeft(), Math.min(parent.getWidth() - v.getRight(), v.getTranslationX() + dx)));
                        v.setTranslationY(Math.max(-v.getTop(), Math.min(parent.getHeight() - v.getBottom(), v.getTranslationY() + dy)));
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A drag keeps the release, so only a tap reaches the click listener.
                        if (dragged) {
                            // The view never sees this release, so the pressed state it set on the
                            // down event is cleared by hand.
                            v.setPressed(false);
                            return true;
                        }
                        break;
                }
                // Returning false hands the event on to the TextView, which handles pressing and
                // clicking.
                return false;
            }
        });
    }
}
