/*
 * Fills and clears the rv_install_earn field of an InstallEarnFragment from a root view. The
 * constructor looks the view up by id and expected class and keeps the target. unbind nulls the
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class InstallEarnFragment_ViewBinding implements Unbinder {
  private InstallEarnFragment target;

  @UiThread
  public InstallEarnFragment_ViewBinding(InstallEarnFragment target, View source) {
    this.target = target;

    target.rv_install_earn = Utils.findRequiredViewAsType(source, R.id.rv_install_earn, "field 'rv_install_earn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallEarnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_install_earn = null;
  }
}
