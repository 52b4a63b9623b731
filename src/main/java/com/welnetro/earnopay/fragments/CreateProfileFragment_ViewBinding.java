/*
 * Connects CreateProfileFragment to its inflated view by filling five view fields, and clears them
 * again in unbind. No click handling is wired here; the fragment sets its own listener on
 * btn_login.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class CreateProfileFragment_ViewBinding implements Unbinder {
  private CreateProfileFragment target;

  @UiThread
  public CreateProfileFragment_ViewBinding(CreateProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, and it
    // names the field in the message.
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.img_profilePic = Utils.findRequiredViewAsType(source, R.id.img_profilePic, "field 'img_profilePic'", ImageView.class);
    target.edt_fname = Utils.findRequiredViewAsType(source, R.id.edt_fname, "field 'edt_fname'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_refer_code = Utils.findRequiredViewAsType(source, R.id.edt_refer_code, "field 'edt_refer_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProfileFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.btn_login = null;
    target.img_profilePic = null;
    target.edt_fname = null;
    target.edt_email = null;
    target.edt_refer_code = null;
  }
}
