/*
 * ButterKnife binding for DateFrament: the constructor looks up each required view in the inflated
 * layout, writes it into the fragment's fields, and attaches debounced click listeners on date and
 * ll_date that forward to onViewClicked. unbind clears those fields and listeners and may run only
 * once per binding.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

/**
 * The fragment creates this through ButterKnife.bind and keeps the returned Unbinder to release
 * views when its view is destroyed.
 */
public class DateFrament_ViewBinding implements Unbinder {
  private DateFrament target;

  /**
   * The clickable views are held separately so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View dateClickView;
  private View llDateClickView;

  public DateFrament_ViewBinding(final DateFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    dateClickView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so the date picker
    // is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class, failing at bind time rather than on
    // first use if the layout type changes.
    target.beforeDay = Utils.findRequiredViewAsType(source, R.id.before_day, "field 'beforeDay'", EditText.class);
    target.beforeDate = Utils.findRequiredViewAsType(source, R.id.before_date, "field 'beforeDate'", TextView.class);
    target.afterDay = Utils.findRequiredViewAsType(source, R.id.after_day, "field 'afterDay'", EditText.class);
    target.afterDate = Utils.findRequiredViewAsType(source, R.id.after_date, "field 'afterDate'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekBefore = Utils.findRequiredViewAsType(source, R.id.week_before, "field 'weekBefore'", TextView.class);
    target.llDateBefore = Utils.findRequiredViewAsType(source, R.id.ll_date_before, "field 'llDateBefore'", LinearLayout.class);
    target.weekAfter = Utils.findRequiredViewAsType(source, R.id.week_after, "field 'weekAfter'", TextView.class);
    target.llDateAfter = Utils.findRequiredViewAsType(source, R.id.ll_date_after, "field 'llDateAfter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DateFrament target = this.target;
    // target is nulled below, so a second unbind on the same binding throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.beforeDay = null;
    target.beforeDate = null;
    target.afterDay = null;
    target.afterDate = null;
    target.llMain = null;
    target.week = null;
    target.llDate = null;
    target.weekBefore = null;
    target.llDateBefore = null;
    target.weekAfter = null;
    target.llDateAfter = null;

    // Removing the listeners drops their references to the fragment, which the views would
    // otherwise keep.
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    llDateClickView.setOnClickListener(null);
    llDateClickView = null;
  }
}
