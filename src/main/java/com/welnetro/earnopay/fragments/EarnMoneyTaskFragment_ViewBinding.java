/*
 * Connects EarnMoneyTaskFragment to its inflated view by filling the four watch buttons, the
 * profile picture and the name label, and clears them again in unbind. Click listeners are not set
 * here; the fragment attaches them itself in initView and watchViewEnable.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welnetro.earnopay.R;

public class EarnMoneyTaskFragment_ViewBinding implements Unbinder {
  private EarnMoneyTaskFragment target;

  @UiThread
  public EarnMoneyTaskFragment_ViewBinding(EarnMoneyTaskFragment target, View source) {
    this.target = target;

    target.btn_watchView1 = Utils.findRequiredViewAsType(source, R.id.btn_watchView1, "field 'btn_watchView1'", Button.class);
    target.btn_watchView2 = Utils.findRequiredViewAsType(source, R.id.btn_watchView2, "field 'btn_watchView2'", Button.class);
    target.btn_watchView3 = Utils.findRequiredViewAsType(source, R.id.btn_watchView3, "field 'btn_watchView3'", Button.class);
    target.btn_watchView4 = Utils.findRequiredViewAsType(source, R.id.btn_watchView4, "field 'btn_watchView4'", Button.class);
    // The profile picture must be a SimpleDraweeView in the layout, or the lookup throws.
    target.img_profilePic = Utils.findRequiredViewAsType(source, R.id.img_profilePic, "field 'img_profilePic'", SimpleDraweeView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnMoneyTaskFragment target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.btn_watchView1 = null;
    target.btn_watchView2 = null;
    target.btn_watchView3 = null;
    target.btn_watchView4 = null;
    target.img_profilePic = null;
    target.txt_name = null;
  }
}
