/*
 * Copies the views of an inflated money-transfer layout into the matching fields of a
 * MoneyTransferFragment, and routes clicks on the back image to the fragment's onBackClick. The
 * constructor must run on the UI thread before the fragment uses any of those fields. unbind
 * undoes the work by nulling each field and detaching the click listener. It may run only once per
 * binding.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class MoneyTransferFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind clears it; a null here means the bindings are already gone.
   */
  private MoneyTransferFragment target;

  /**
   * Keeps the back image view so unbind can remove the listener set on it.
   */
  private View view2131230930;

  @UiThread
  public MoneyTransferFragment_ViewBinding(final MoneyTransferFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted text names the field in
    // the error message.
    target.txt_heder = Utils.findRequiredViewAsType(source, R.id.txt_heder, "field 'txt_heder'", TextView.class);
    target.linear_pytm = Utils.findRequiredViewAsType(source, R.id.linear_pytm, "field 'linear_pytm'", LinearLayout.class);
    target.linear_bank = Utils.findRequiredViewAsType(source, R.id.linear_bank, "field 'linear_bank'", LinearLayout.class);
    // These two fields read the ids edt_mobile and edt_name, whose names differ from the field
    // names, so renaming one side needs care.
    target.edt_mobile_p = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile_p'", EditText.class);
    target.edt_name_p = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name_p'", EditText.class);
    target.edt_pytm_point = Utils.findRequiredViewAsType(source, R.id.edt_pytm_point, "field 'edt_pytm_point'", EditText.class);
    target.edt_account_no = Utils.findRequiredViewAsType(source, R.id.edt_account_no, "field 'edt_account_no'", EditText.class);
    target.edt_ifsc_coad = Utils.findRequiredViewAsType(source, R.id.edt_ifsc_coad, "field 'edt_ifsc_coad'", EditText.class);
    target.edt_holder_name = Utils.findRequiredViewAsType(source, R.id.edt_holder_name, "field 'edt_holder_name'", EditText.class);
    target.edt_bank_point = Utils.findRequiredViewAsType(source, R.id.edt_bank_point, "field 'edt_bank_point'", EditText.class);
    target.btn_submt_bank = Utils.findRequiredViewAsType(source, R.id.btn_submt_bank, "field 'btn_submt_bank'", Button.class);
    target.btn_submt_paytm = Utils.findRequiredViewAsType(source, R.id.btn_submt_paytm, "field 'btn_submt_paytm'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view2131230930 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so onBackClick
    // fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyTransferFragment target = this.target;
    // A second unbind call fails here rather than working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_heder = null;
    target.linear_pytm = null;
    target.linear_bank = null;
    target.edt_mobile_p = null;
    target.edt_name_p = null;
    target.edt_pytm_point = null;
    target.edt_account_no = null;
    target.edt_ifsc_coad = null;
    target.edt_holder_name = null;
    target.edt_bank_point = null;
    target.btn_submt_bank = null;
    target.btn_submt_paytm = null;

    // Clearing the listener releases the anonymous class, which captures target, so the old view
    // no longer keeps the fragment reachable.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
