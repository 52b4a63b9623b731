/*
 * Connects ContactUsFragment to its inflated view: the constructor fills the three form fields and
 * routes submit button clicks to onSubmitClick, and unbind undoes all of it.
 */
package com.welnetro.earnopay.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetro.earnopay.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view2131230825;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.edt_phoneNo = Utils.findRequiredViewAsType(source, R.id.edt_phoneNo, "field 'edt_phoneNo'", EditText.class);
    target.edt_description = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edt_description'", EditText.class);
    target.edt_issuTitle = Utils.findRequiredViewAsType(source, R.id.edt_issuTitle, "field 'edt_issuTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view2131230825 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phoneNo = null;
    target.edt_description = null;
    target.edt_issuTitle = null;

    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
