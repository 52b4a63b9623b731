/*
 * Binds the notification row holder's title and description text views by id. On unbind it
 * releases them, so the holder no longer refers to the row's views.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class NotificationAdpter$ItemHolder_ViewBinding implements Unbinder {
  private NotificationAdpter.ItemHolder target;

  @UiThread
  public NotificationAdpter$ItemHolder_ViewBinding(NotificationAdpter.ItemHolder target,
      View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdpter.ItemHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_desc = null;
  }
}
