package com.example.a14409.countdownday.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.ui.activity.more.MoreActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The More tab: a row that opens the settings screen and the clean-mode switch.
 */
public class MoreFragment extends Fragment {
    private SwitchCompat switchCleanMode;

    /**
     * Stores the switch and tells MainActivity, which re-checks which entries to show.
     */
    private final CompoundButton.OnCheckedChangeListener cleanModeListener = (buttonView, isChecked) -> {
        SPStaticUtils.put("clean_mode_open", isChecked);
        EventBus.getDefault().post(new EventMessage("clean_mode_change"));
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        view.findViewById(R.id.more_tab_setting).setOnClickListener(v -> startActivity(new Intent(getActivity(), MoreActivity.class)));
        switchCleanMode = view.findViewById(R.id.more_tab_clean_mode);
        return view;
    }

    /**
     * Also called by MainActivity on "clean_mode_change". The listener is taken off while the
     * stored state is read back, so re-reading posts nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        switchCleanMode.setOnCheckedChangeListener(null);
        switchCleanMode.setChecked(SPStaticUtils.getBoolean("clean_mode_open"));
        switchCleanMode.setOnCheckedChangeListener(cleanModeListener);
    }
}
