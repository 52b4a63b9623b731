/*
 * Binds the promotion row holder's share and view buttons by id, and both must exist as Buttons in
 * the row layout. It clears the two fields on unbind.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class PromotionsAdpter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionsAdpter.ViewHolder target;

  @UiThread
  public PromotionsAdpter$ViewHolder_ViewBinding(PromotionsAdpter.ViewHolder target,
      View source) {
    this.target = target;

    target.btn_sahre = Utils.findRequiredViewAsType(source, R.id.btn_sahre, "field 'btn_sahre'", Button.class);
    target.btn_view = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btn_view'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsAdpter.ViewHolder target = this.target;
    // Each instance unbinds once; a repeated call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sahre = null;
    target.btn_view = null;
  }
}
