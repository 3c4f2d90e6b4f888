/*
 * Binds invite-progress rows from one string per row. A positive integer string shows the icon and
 * the number and hides the bottom text; an empty string or a value of zero or less shows the
 * bottom text instead. Rows at adapter positions 1, 4, 6 and 9 also show a fixed card label, and
 * every other position hides it.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
    }

    public InviteListAdapter() {
        super(R.layout.recycler_invite_list, new ArrayList<String>());

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv_card_name = helper.getView(R.id.tv_card_name);
        TextView tv_bottom = helper.getView(R.id.tv_bottom);
        TextView tv_list = helper.getView(R.id.tv_list);
        ImageView item_icon = helper.getView(R.id.item_icon);
        // item must be null, empty or an integer string, or parseInt throws. Example: "3" shows
        // the icon and 3, while "0" or "" shows tv_bottom.
        if (!TextUtils.isEmpty(item)&&Integer.parseInt(item)>0){
            item_icon.setVisibility(View.VISIBLE);
            tv_list.setText(item);
            tv_list.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps tv_bottom's layout space.
            tv_bottom.setVisibility(View.INVISIBLE);
        }else{
            item_icon.setVisibility(View.GONE);
            tv_list.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.VISIBLE);
        }
        // The label follows the row position, not the item content, so reordering the list does
        // not move a label with its item.
        if (helper.getAdapterPosition() == 1) {
            tv_card_name.setText("获得周卡");
            tv_card_name.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == 4) {
            tv_card_name.setText("获得月卡");
            tv_card_name.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == 6) {
            tv_card_name.setText("获得季卡");
            tv_card_name.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == 9) {

            tv_card_name.setText("获得终身会员");

            tv_card_name.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the label's space on rows without a label.
            tv_card_name.setVisibility(View.INVISIBLE);
        }
    }


}
