/*
 * A first-start guide. The Builder collects colours, images, the parent view, its layout params
 * and two listeners, and create hands it to a GuideManager. show builds a white FrameLayout
 * holding a full-size ImageView and, at the bottom, a column with the buttons and a row of dots.
 * It then shows page 0 and adds the root to the parent. showPage sets the image, recolours the
 * dots and shows the buttons only on the last page. hide removes the root again.
 */
package com.example.a14409.countdownday.ui.view.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.example.a14409.countdownday.utils.DPUtil;

import java.util.List;

/**
 * First-start guide: one image at a time inside the parent view, a tap or a swipe to the left shows
 * the next one, a swipe to the right the one before; dots mark the page. The last page holds the
 * two buttons: the new style (guide click listener) and "继续使用旧样式" (listener 2).
 */
public class GuideManager {
    /**
     * Shared with the Builder, not copied. show and showPage read its fields when they run.
     */
    private final Builder builder;
    private FrameLayout root;
    private ImageView image;
    private LinearLayout dots;
    private LinearLayout buttons;
    /**
     * Index of the image on screen, always kept within guideImages by showPage's callers.
     */
    private int page;
    /**
     * The x position of the last ACTION_DOWN on the image, used to measure a swipe on release.
     */
    private float downX;

    private GuideManager(Builder builder) {
        this.builder = builder;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(Activity activity, FragmentManager fragmentManager) {
        int dp8 = DPUtil.dip2px(activity, 8);
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);

        image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> {
            // A tap on the last page does nothing; only the buttons lead away from it.
            if (page < builder.guideImages.size() - 1) {
                showPage(page + 1);
            }
        });
        // A swipe counts only if the finger travels more than 50 dp sideways.
        int swipe = DPUtil.dip2px(activity, 50);
        image.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > swipe) {
                // A swipe to the left moves forward. Example with 4 images: from page 3 a left
                // swipe gives 4, clamped to 3; from page 0 a right swipe gives -1, clamped to 0.
                int next = page + (event.getX() < downX ? 1 : -1);
                showPage(Math.max(0, Math.min(builder.guideImages.size() - 1, next)));
                // The release is consumed, so a swipe is not also counted as a tap. The pressed
                // state is cleared by hand.
                v.setPressed(false);
                return true;
            }
            return false;
        });
        // Added first, so FrameLayout draws the bottom column, added later, on top of the image.
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        bottom.setPadding(dp8, dp8, dp8, dp8);

        buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView guideBtn = new TextView(activity);
        guideBtn.setText(builder.guideBtnText);
        guideBtn.setTextColor(builder.guideBtnTextColor);
        guideBtn.setGravity(Gravity.CENTER);
        guideBtn.setPadding(dp8 * 3, dp8, dp8 * 3, dp8);
        GradientDrawable btnBg = new GradientDrawable();
        // Corner radius of 24 dp, which rounds the ends of the main button.
        btnBg.setCornerRadius(dp8 * 3);
        btnBg.setColor(builder.guideBtnColor);
        guideBtn.setBackground(btnBg);
        guideBtn.setOnClickListener(builder.guideClickListener);
        buttons.addView(guideBtn);
        TextView oldBtn = new TextView(activity);
        oldBtn.setText("继续使用旧样式");
        // The second button is plain text in the main button's colour, with no background.
        oldBtn.setTextColor(builder.guideBtnColor);
        oldBtn.setGravity(Gravity.CENTER);
        oldBtn.setPadding(dp8, dp8, dp8, dp8);
        oldBtn.setOnClickListener(builder.guideClickListener2);
        buttons.addView(oldBtn);
        bottom.addView(buttons);

        dots = new LinearLayout(activity);
        // One 8 dp dot per image, spaced by 4 dp on each side.
        for (int i = 0; i < builder.guideImages.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp8, dp8);
            lp.setMargins(dp8 / 2, dp8, dp8 / 2, 0);
            dots.addView(new View(activity), lp);
        }
        bottom.addView(dots);
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // Called only after dots and buttons exist, because showPage touches both. An empty image
        // list would fail here.
        showPage(0);
        // The parent and its params come from the Builder; the guide covers whatever area those
        // params give it.
        builder.parentView.addView(root, builder.layoutParams);
    }

    private void showPage(int index) {
        page = index;
        // index must lie within guideImages.
        image.setImageResource(builder.guideImages.get(index));
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot gets a new oval every time, coloured for the current page or the default.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? builder.dotCheckColor : builder.dotDefaultColor);
            dots.getChildAt(i).setBackground(dot);
        }
        // With a single image, the buttons show at once.
        buttons.setVisibility(index == builder.guideImages.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public void hide(Activity activity) {
        // Removes the root built by the last show call from the Builder's parent.
        builder.parentView.removeView(root);
    }

    /**
     * Every setter stores one value and returns this for chaining. Nothing is checked, so unset
     * ints stay 0 and unset objects stay null until show reads them.
     */
    public static class Builder {
        private int guideBtnColor;
        private String guideBtnText;
        private int guideBtnTextColor;
        private int dotCheckColor;
        private int dotDefaultColor;
        private List<Integer> guideImages;
        private ViewGroup parentView;
        private ViewGroup.LayoutParams layoutParams;
        private View.OnClickListener guideClickListener;
        private View.OnClickListener guideClickListener2;

        public Builder setBuilderGuideBtnColor(int color) {
            guideBtnColor = color;
            return this;
        }

        public Builder setBuilderGuideBtnText(String text) {
            guideBtnText = text;
            return this;
        }

        public Builder setBuilderGuideBtnTextColor(int color) {
            guideBtnTextColor = color;
            return this;
        }

        public Builder setBuilderDotCheckColor(int color) {
            dotCheckColor = color;
            return this;
        }

        public Builder setBuilderDotDefaultColor(int color) {
            dotDefaultColor = color;
            return this;
        }

        public Builder setBuilderGuideImages(List<Integer> images) {
            guideImages = images;
            return this;
        }

        public Builder setBuilderParentView(ViewGroup parent) {
            parentView = parent;
            return this;
        }

        public Builder setBuilderLayoutParams(ViewGroup.LayoutParams params) {
            layoutParams = params;
            return this;
        }

        /**
         * Goes to the main button on the last page.
         */
        public Builder setBuilderGuideClickListener(View.OnClickListener listener) {
            guideClickListener = listener;
            return this;
        }

        /**
         * Goes to the "继续使用旧样式" button on the last page.
         */
        public Builder setBuilderGuideClickListener2(View.OnClickListener listener) {
            guideClickListener2 = listener;
            return this;
        }

        /**
         * The new manager keeps this Builder itself, so setters called after create still affect a
         * later show.
         */
        public GuideManager create() {
            return new GuideManager(this);
        }
    }
}
