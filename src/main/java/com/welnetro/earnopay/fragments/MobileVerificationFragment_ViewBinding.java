/*
 * Fills the seven view fields of a MobileVerificationFragment from its root view and clears them
 * again in unbind. Each lookup uses findRequiredViewAsType with the view id, a field description
 * for the error message, and the expected class. A missing or mismatched view therefore fails when
 * binding instead of later. unbind nulls the stored target first, so a second call throws
 * IllegalStateException. Only fields are set here; the click listener is attached by the
 * fragment's own inti method.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.welnetro.earnopay.R;

public class MobileVerificationFragment_ViewBinding implements Unbinder {
  private MobileVerificationFragment target;

  @UiThread
  public MobileVerificationFragment_ViewBinding(MobileVerificationFragment target, View source) {
    this.target = target;

    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.mobile_verification = Utils.findRequiredViewAsType(source, R.id.mobile_verification, "field 'mobile_verification'", LinearLayout.class);
    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the fields can still be nulled after the stored target is cleared.
    MobileVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_code = null;
    target.edt_mobile = null;
    target.ccp = null;
    target.btn_ok = null;
    target.mobile_verification = null;
    target.verification_code = null;
    target.progressbar = null;
  }
}
