/*
 * Copies the profile layout's picture, name, mobile, email and save-button views into the matching
 * ProfileFragment fields. unbind nulls those fields again. No click listener is bound here,
 * because the fragment sets its own listener on the save button.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welnetro.earnopay.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the given class, and
    // names the field in the error.
    target.img_profilePic = Utils.findRequiredViewAsType(source, R.id.img_profilePic, "field 'img_profilePic'", SimpleDraweeView.class);
    target.edt_fname_ed = Utils.findRequiredViewAsType(source, R.id.edt_fname_ed, "field 'edt_fname_ed'", EditText.class);
    target.txt_mobileNo = Utils.findRequiredViewAsType(source, R.id.txt_mobileNo, "field 'txt_mobileNo'", TextView.class);
    target.edt_email_ed = Utils.findRequiredViewAsType(source, R.id.edt_email_ed, "field 'edt_email_ed'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // The binding can be cleared only once, because the nulled target marks it as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views from a layout that is being
    // destroyed.
    target.img_profilePic = null;
    target.edt_fname_ed = null;
    target.txt_mobileNo = null;
    target.edt_email_ed = null;
    target.btn_save = null;
  }
}
