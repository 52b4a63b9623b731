/*
 * Connects FillCaptchaFragment's three view fields to the views of its inflated layout and later
 * clears them; ButterKnife.bind(this, view) in the fragment creates it.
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

import com.welnetro.earnopay.R;

public class FillCaptchaFragment_ViewBinding implements Unbinder {
  private FillCaptchaFragment target;

  @UiThread
  public FillCaptchaFragment_ViewBinding(FillCaptchaFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, stops binding with an
    // exception that names the field.
    target.txt_captcha = Utils.findRequiredViewAsType(source, R.id.txt_captcha, "field 'txt_captcha'", TextView.class);
    target.edt_captcha = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'edt_captcha'", EditText.class);
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillCaptchaFragment target = this.target;
    // target is cleared first, so a second unbind finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_captcha = null;
    target.edt_captcha = null;
    target.btn_check = null;
  }
}
