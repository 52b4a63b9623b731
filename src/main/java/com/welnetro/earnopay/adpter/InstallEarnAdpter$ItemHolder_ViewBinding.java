/*
 * Finds the install-offer row's icon, name, points label and container by id and stores them in
 * InstallEarnAdpter.ItemHolder's fields, then nulls them on unbind. Each lookup throws an
 * exception naming the field if the row layout lacks that id or the view has another type.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welnetro.earnopay.R;

public class InstallEarnAdpter$ItemHolder_ViewBinding implements Unbinder {
  private InstallEarnAdpter.ItemHolder target;

  @UiThread
  public InstallEarnAdpter$ItemHolder_ViewBinding(InstallEarnAdpter.ItemHolder target,
      View source) {
    this.target = target;

    target.img_app = Utils.findRequiredViewAsType(source, R.id.img_app, "field 'img_app'", SimpleDraweeView.class);
    target.txt_app_name = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txt_app_name'", TextView.class);
    target.txt_points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
    // The field named linear is filled from the laal id and must be a RelativeLayout, to match the
    // holder's declared type.
    target.linear = Utils.findRequiredViewAsType(source, R.id.laal, "field 'linear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallEarnAdpter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_app = null;
    target.txt_app_name = null;
    target.txt_points = null;
    target.linear = null;
  }
}
