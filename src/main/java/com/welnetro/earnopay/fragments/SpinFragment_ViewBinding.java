/*
 * Attaches SpinFragment's wheel, spin count label and spin button by view id and clears them
 * again. The constructor fills the three fields from the inflated view, and unbind sets them to
 * null and drops the fragment reference, so a second unbind throws.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;
import com.welnetro.earnopay.spin.LuckyWheelView;

public class SpinFragment_ViewBinding implements Unbinder {
  private SpinFragment target;

  @UiThread
  public SpinFragment_ViewBinding(SpinFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or has another type.
    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.luckyWheel, "field 'luckyWheel'", LuckyWheelView.class);
    target.txt_spin_count = Utils.findRequiredViewAsType(source, R.id.txt_spin_count, "field 'txt_spin_count'", TextView.class);
    target.btn_spin = Utils.findRequiredViewAsType(source, R.id.btn_spin, "field 'btn_spin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckyWheel = null;
    target.txt_spin_count = null;
    target.btn_spin = null;
  }
}
