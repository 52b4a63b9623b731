/*
 * Binds the top-ad row holder's clickable container and its label by id, as a LinearLayout and a
 * TextView. On unbind it sets both fields back to null.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class TopAdsAdpter$ViewHolder_ViewBinding implements Unbinder {
  private TopAdsAdpter.ViewHolder target;

  @UiThread
  public TopAdsAdpter$ViewHolder_ViewBinding(TopAdsAdpter.ViewHolder target, View source) {
    this.target = target;

    target.lyl_view = Utils.findRequiredViewAsType(source, R.id.lyl_view, "field 'lyl_view'", LinearLayout.class);
    target.txt_view = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txt_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAdsAdpter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields a
    // second time.
    this.target = null;

    target.lyl_view = null;
    target.txt_view = null;
  }
}
