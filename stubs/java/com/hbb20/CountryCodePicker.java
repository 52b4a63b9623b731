// Stand-in for CountryCodePicker (com.hbb20:ccp) so the app builds and runs here (not the real library).
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import java.util.Locale;

/** Shows and returns the "+code" of the device locale's region (US if the region is unknown); no picking. */
public class CountryCodePicker extends TextView {
    private int countryCode;
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String region = locale != null ? locale.getCountry() : "";
        if (region == null || region.isEmpty()) region = Locale.getDefault().getCountry();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        countryCode = util.getCountryCodeForRegion(region);
        if (countryCode == 0) countryCode = util.getCountryCodeForRegion("US");
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        setText(getSelectedCountryCodeWithPlus());
    }

    public void registerCarrierNumberEditText(EditText editText) { this.carrierNumberEditText = editText; }

    public String getSelectedCountryCodeWithPlus() { return "+" + countryCode; }
}
