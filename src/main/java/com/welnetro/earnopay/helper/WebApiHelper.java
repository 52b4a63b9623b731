/*
 * Sends form-encoded POST requests and hands each response body, as text, to the fragment that
 * created the helper. Each constructor stores a request number, one fragment and a flag that
 * decides whether a blocking progress dialog appears; the dialog is built from that fragment's
 * activity at construction time. callPostApi starts the request and returns at once, and the
 * result arrives later through the handler callbacks. On success the dialog closes and request_no
 * picks which fragment's parseData gets the text; on failure the dialog closes and a short toast
 * is shown. Only the fragment given to the constructor is stored, so request_no has to be a number
 * whose case calls that fragment type.
 */
package com.welnetro.earnopay.helper;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.fragments.ContactUsFragment;
import com.welnetro.earnopay.fragments.CreateProfileFragment;
import com.welnetro.earnopay.fragments.EarnMoneyTaskFragment;
import com.welnetro.earnopay.fragments.FillCaptchaFragment;
import com.welnetro.earnopay.fragments.HistoryFragment;
import com.welnetro.earnopay.fragments.HomeFragment;
import com.welnetro.earnopay.fragments.InstallEarnFragment;
import com.welnetro.earnopay.fragments.MobileVerificationFragment;
import com.welnetro.earnopay.fragments.MoneyTransferFragment;
import com.welnetro.earnopay.fragments.NotificationFragment;
import com.welnetro.earnopay.fragments.ProfileFragment;
import com.welnetro.earnopay.fragments.SpinFragment;
import com.welnetro.earnopay.fragments.WatchViewFragment;

import cz.msebera.android.httpclient.Header;

public class WebApiHelper {


    /**
     * Read in onStart; when false, no dialog is shown, and the success and failure handlers leave
     * it alone because they only dismiss a dialog that is showing.
     */
    public boolean is_loading;
    /**
     * Chooses the branch in onSuccess. 109 and 110 both go to the install fragment, which also
     * receives the number so it can tell the two replies apart.
     */
    public int request_no;
    /**
     * Created in every constructor from the fragment's activity, and its context is reused for the
     * failure toast.
     */
    private ProgressDialog progressDialog;
    /**
     * Exactly one of these fragment fields is set per instance, by whichever constructor was
     * called; the others stay null.
     */
    private CreateProfileFragment createProfileFragment;
    private HomeFragment homeFragment;
    private ProfileFragment profileFragment;
    private SpinFragment spinFragment;
    private WatchViewFragment watchViewFragment;
    private InstallEarnFragment installEarnFragment;
    private NotificationFragment notificationFragment;
    private HistoryFragment historyFragment;
    private EarnMoneyTaskFragment earnMoneyTaskFragment;
    private FillCaptchaFragment fillCaptchaFragment;
    private MoneyTransferFragment moneyTransferFragment;
    private MobileVerificationFragment mobileVerificationFragment;
    private ContactUsFragment contactUsFragment;

    /**
     * Each constructor follows the same pattern, so the fragment has to be attached to an activity
     * when the helper is built, because the dialog takes that activity as its context.
     */
    public WebApiHelper(int request_no, CreateProfileFragment createProfileFragment, boolean is_loading) {
        this.request_no = request_no;
        this.createProfileFragment = createProfileFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(createProfileFragment.getActivity());

    }
    public WebApiHelper(int request_no, ProfileFragment profileFragment, boolean is_loading) {
        this.request_no = request_no;
        this.profileFragment = profileFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(profileFragment.getActivity());

    }
    public WebApiHelper(int request_no, SpinFragment spinFragment, boolean is_loading) {
        this.request_no = request_no;
        this.spinFragment = spinFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(spinFragment.getActivity());

    }
    public WebApiHelper(int request_no, EarnMoneyTaskFragment earnMoneyTaskFragment, boolean is_loading) {
        this.request_no = request_no;
        this.earnMoneyTaskFragment = earnMoneyTaskFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(earnMoneyTaskFragment.getActivity());

    }
    public WebApiHelper(int request_no, WatchViewFragment watchViewFragment, boolean is_loading) {
        this.request_no = request_no;
        this.watchViewFragment = watchViewFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(watchViewFragment.getActivity());

    }
    public WebApiHelper(int request_no, NotificationFragment notificationFragment, boolean is_loading) {
        this.request_no = request_no;
        this.notificationFragment = notificationFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(notificationFragment.getActivity());

    }
    public WebApiHelper(int request_no, HistoryFragment historyFragment, boolean is_loading) {
        this.request_no = request_no;
        this.historyFragment = historyFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(historyFragment.getActivity());

    }
    public WebApiHelper(int request_no, HomeFragment homeFragment, boolean is_loading) {
        this.request_no = request_no;
        this.homeFragment = homeFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(homeFragment.getActivity());

    }
    public WebApiHelper(int request_no, InstallEarnFragment installEarnFragment, boolean is_loading) {
        this.request_no = request_no;
        this.installEarnFragment = installEarnFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(installEarnFragment.getActivity());

    }
    public WebApiHelper(int request_no, MobileVerificationFragment mobileVerificationFragment, boolean is_loading) {
        this.request_no = request_no;
        this.mobileVerificationFragment = mobileVerificationFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(mobileVerificationFragment.getActivity());

    }
    public WebApiHelper(int request_no, MoneyTransferFragment moneyTransferFragment, boolean is_loading) {
        this.request_no = request_no;
        this.moneyTransferFragment = moneyTransferFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(moneyTransferFragment.getActivity());

    }
    public WebApiHelper(int request_no, ContactUsFragment contactUsFragment, boolean is_loading) {
        this.request_no = request_no;
        this.contactUsFragment = contactUsFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(contactUsFragment.getActivity());

    }
    public WebApiHelper(int request_no, FillCaptchaFragment fillCaptchaFragment, boolean is_loading) {
        this.request_no = request_no;
        this.fillCaptchaFragment = fillCaptchaFragment;
        this.is_loading = is_loading;
        this.progressDialog = new ProgressDialog(fillCaptchaFragment.getActivity());

    }




    /**
     * A new client is created on every call, so no connection settings or cookies set here carry
     * over between requests made through separate calls.
     */
    public void callPostApi(String url, RequestParams requestParams) {

        // The system property server.url, when set, takes the place of the URL's scheme and host.
        String server = System.getProperty("server.url");
        if (server != null) url = url.replaceFirst("^[a-z]+://[^/]+", server);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // Timeout in milliseconds, so 60000 gives 60 seconds.
        asyncHttpClient.setTimeout(60000);
        asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is made non-cancelable, so the user cannot dismiss it by tapping
                // outside it or pressing back while the request is in flight.
                if (is_loading){
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Checked because the dialog was only shown when is_loading was true.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                String result = new String(responseBody);
                // Route the response to the fragment that issued this request
                switch (request_no) {
                    case 101:
                        createProfileFragment.parseData(result);
                        break;
                    case 102:
                        profileFragment.parseData(result);
                        break;
                    case 103:
                        spinFragment.parseData(result);
                        break;
                    case 104:
                        earnMoneyTaskFragment.parseData(result);
                        break;
                    case 105:
                        watchViewFragment.parseData(result);
                        break;
                    case 106:
                        notificationFragment.parseData(result);
                        break;
                    case 107:
                        historyFragment.parseData(result);
                        break;
                    case 108:
                        homeFragment.parseData(result);
                        break;
                    case 109:
                        // The install fragment takes the request number as well, because two
                        // different requests, 109 and 110, share this one handler.
                        installEarnFragment.parseData(result,request_no);
                        break;
                    case 110:
                        installEarnFragment.parseData(result,request_no);
                        break;
                    case 111:
                        mobileVerificationFragment.parseData(result);
                        break;
                    case 112:
                        moneyTransferFragment.parseData(result);
                        break;
                    case 113:
                        contactUsFragment.parseData(result);
                        break;
                    case 115:
                        fillCaptchaFragment.parseData(result);
                        // A request number with no case here, such as 100, closes the dialog and
                        // then ignores the response.
                        break;

                }


            }

            // Failures close the dialog and ask the user to try again. The fragment gets no
            // callback, so any state it set while waiting stays as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // The toast uses the dialog's context, which is the activity of the fragment that
                // was passed to the constructor.
                Toast.makeText(progressDialog.getContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
