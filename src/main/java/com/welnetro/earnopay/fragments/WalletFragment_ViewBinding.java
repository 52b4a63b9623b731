/*
 * Connects WalletFragment's two withdrawal images and its points label to their view ids and
 * clears them again. The constructor fills the three fields, and unbind sets them to null and
 * forgets the fragment, throwing on a second call.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  @UiThread
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    this.target = target;

    // Fails with an exception if the view id is absent or not of the required type.
    target.img_paytm = Utils.findRequiredViewAsType(source, R.id.img_paytm, "field 'img_paytm'", ImageView.class);
    target.img_bank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'img_bank'", ImageView.class);
    target.txt_points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // A cleared binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_paytm = null;
    target.img_bank = null;
    target.txt_points = null;
  }
}
