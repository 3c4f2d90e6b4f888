/*
 * Shows wallpaper thumbnails, draws a lock icon on some of them, and reports taps to the OnClick
 * callback given at construction. The lock is visible only when three things are all true: the
 * user is not VIP according to SharedPUtils, the WallPaper's isLock string equals "true", and both
 * MyApplication.showOtherAD and the stored is_open_ad flag are true.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.utils.ImageUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectedImageAdapter extends BaseQuickAdapter<WallPaper, BaseViewHolder> {

    private List<WallPaper> data;
    /**
     * Receives the adapter position and the WallPaper of each tapped thumbnail.
     */
    private OnClick mOnClick;

    public void setData(List<WallPaper> data) {
        this.data = data;
    }

    public interface OnClick {
        void onClick(int position, WallPaper entity);
    }

    public DefaultSelectedImageAdapter(OnClick mOnClick) {
        super(R.layout.item_default_select_layout, new ArrayList<WallPaper>());
        this.mOnClick = mOnClick;
    }


    @Override
    protected void convert(BaseViewHolder helper, WallPaper item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageView iv_icon_loack = helper.getView(R.id.iv_icon_loack);
        ImageUtils.setImageRoundCorner(MyApplication.getAppContext(), item.getBgUrl(), iv_icon, 5);
        // For non-VIP users, isLock must be non-null, because equals is called on it.
        if (!SharedPUtils.getIsVip(MyApplication.getAppContext())) {
            if (item.isLock.equals("true")) {
                iv_icon_loack.setVisibility(View.VISIBLE);
            } else {
                iv_icon_loack.setVisibility(View.GONE);
            }
        } else {
            iv_icon_loack.setVisibility(View.GONE);
        }
        // Runs after the VIP check and can only hide the icon. Example: a non-VIP user, isLock
        // "true" and is_open_ad false gives an icon set to GONE, so the item shows as unlocked.
        if (MyApplication.showOtherAD && SPStaticUtils.getBoolean("is_open_ad")) {

        } else {
            iv_icon_loack.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind. It replaces the one left from the item this
        // recycled view showed before.
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves made since the row was
                // bound.
                mOnClick.onClick(helper.getAdapterPosition(), item);
            }
        });
    }
}
