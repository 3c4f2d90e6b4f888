/*
 * Hosts two date-calculation pages in one container. The date fragment is shown first with the
 * getDate radio button checked. The getDate and getDays buttons each swap a new fragment into
 * R.id.content through the FragmentManager captured in loadViewLayout. The back view closes the
 * activity. fragmentManager has to be assigned by loadViewLayout before any tab click reaches
 * onViewClicked.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.fragment.DateFrament;
import com.example.a14409.countdownday.ui.fragment.DayFragment;

public class DateComputeActivity  extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.getDate)
    RadioButton getDate;
    @BindView(R.id.getDays)
    RadioButton getDays;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Assigned in loadViewLayout and reused by every later page swap in onViewClicked.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction from the most recent tab swap. Each swap begins a fresh one, because a
     * committed FragmentTransaction cannot be committed a second time.
     */
    private FragmentTransaction transaction;
    private DayFragment dayFragment;
    private DateFrament dateFrament;

    @Override
    protected int getContentId() {
        return R.layout.activity_date_compute;
    }
    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void loadViewLayout() {
        // Shows the date fragment as the initial page. replace rather than add removes any
        // fragment already in R.id.content before inserting this one.
        fragmentManager = getSupportFragmentManager();
       FragmentTransaction transaction = fragmentManager.beginTransaction();
        DateFrament dateFrament = new DateFrament();
        transaction.replace(R.id.content,dateFrament);
        transaction.commit();
        // Checks the radio button that matches the fragment just shown. getDate must already be
        // bound when this runs, or this call fails.
        getDate.setChecked(true);
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected Activity getContext() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler below to the views of this
        // activity.
        ButterKnife.bind(this);
    }

    /**
     * Each tab click builds a new fragment instead of reusing one, so a page does not keep its
     * entered state when the user switches away and back.
     */
    @OnClick({R.id.back, R.id.getDate, R.id.getDays})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getDate:
                transaction = fragmentManager.beginTransaction();
                DateFrament dayFragment2 = new DateFrament();
                transaction.replace(R.id.content,dayFragment2);
                transaction.commit();
                break;
            case R.id.getDays:
                transaction = fragmentManager.beginTransaction();
                DayFragment dayFragment = new DayFragment();
                transaction.replace(R.id.content,dayFragment);
                transaction.commit();
                break;
        }
    }


    /**
     * Listener registered on back in setListener; it finishes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
