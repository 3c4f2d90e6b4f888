package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.original.CountType;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the countdown and count-up lists. CompileData.fieldType picks the layout: 0 the big card
 * of the new theme, 1 the other rows of the new theme, 2 the old theme. The count is worked out from
 * the current time on every bind, so notifyDataSetChanged keeps it live.
 */
public class PositiveAdapter extends BaseQuickAdapter<CompileData, BaseViewHolder> {
    private static final long DAY = 86400000L;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void OnItemClick(int pos);

        void OnItemLongClick(int pos);
    }

    public PositiveAdapter(Context context, List<CompileData> data) {
        super(R.layout.item_positive, data);
        mContext = context;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * "还有" while the date lies ahead, "已经" once it has begun.
     */
    public static String state(String date) {
        return DateUtil.str2Date(date).getTime() > System.currentTimeMillis() ? "还有" : "已经";
    }

    /**
     * Whole calendar days between today and the date, in either direction.
     */
    public static long days(String date) {
        return Math.abs(Utils.daysFromToday(date));
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).fieldType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_positive_first
                : viewType == 1 ? R.layout.item_positive : R.layout.item_positive_old;
        BaseViewHolder holder = createBaseViewHolder(getItemView(layout, parent));
        holder.itemView.setOnClickListener(v -> onItemClick.OnItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            onItemClick.OnItemLongClick(holder.getAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompileData item) {
        String count;
        if (CountType.instanceSp() == CountType.ONLY_DAY) {
            count = days(item.date) + "天";
        } else {
            long left = Math.abs(DateUtil.str2Date(item.date).getTime() - System.currentTimeMillis());
            count = String.format(Locale.CHINA, "%d天 %02d:%02d:%02d",
                    left / DAY, left % DAY / 3600000, left % 3600000 / 60000, left % 60000 / 1000);
        }
        helper.setText(R.id.item_title, item.headline)
                .setText(R.id.item_state, state(item.date))
                .setText(R.id.item_count, count)
                .setText(R.id.item_date, item.date);
    }
}
