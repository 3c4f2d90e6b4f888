package com.example.a14409.countdownday.ui.fragment;

import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.jalbedor.lib.ui.splash.ADConstant;
import com.jalbedor.login.ui.common.Conts;
import com.jalbedor.login.ui.fragment.MyFragment;

/**
 * The Mine tab. MyFragment keeps its settings in statics that only its newInstance sets, so the
 * constructor sets them there: the support number, the WeChat app id and MainActivity as the
 * feedback class (it implements SuggestionInterface).
 */
public class NewMyFragment extends MyFragment {
    public NewMyFragment() {
        MyFragment.newInstance(ADConstant.KF_NUMBER, Conts.WECHAT_APP_ID, "", MainActivity.class.getName());
    }
}
