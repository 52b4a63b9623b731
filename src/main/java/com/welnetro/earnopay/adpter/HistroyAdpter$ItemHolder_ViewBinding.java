/*
 * Binds the history row holder's two text views by id from the row view and clears them on unbind.
 * ButterKnife.bind in HistroyAdpter.ItemHolder's constructor creates an instance, and each
 * instance may unbind only once.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class HistroyAdpter$ItemHolder_ViewBinding implements Unbinder {
  private HistroyAdpter.ItemHolder target;

  @UiThread
  public HistroyAdpter$ItemHolder_ViewBinding(HistroyAdpter.ItemHolder target, View source) {
    this.target = target;

    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_point = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txt_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroyAdpter.ItemHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_date = null;
    target.txt_point = null;
  }
}
