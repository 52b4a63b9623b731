/*
 * Robolectric tests of the earning screens: the watch-view tasks, the spin wheel, install offers
 * and the captcha. Each test signs in a distinct mobile number through the base class and starts
 * MainActivity. It then drives a screen reached by its menu item and fragment tag, and checks
 * toasts, the balance read back through balance() and preferences such as the spin count. Steps
 * that wait on a server reply use tapAndWait, answered or waitFor rather than a single idle.
 */
package com.welnetro.earnopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welnetro.earnopay.adpter.InstallEarnAdpter;
import com.welnetro.earnopay.fragments.InstallEarnFragment;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.model.InstallModel;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EarnTest extends AppTestBase {

    @Test
    public void homeShowsAndKeepsTheBalance() throws Exception {
        // The second argument is the balance this test expects: 40 must appear both in Home's text
        // and in the stored POINTS preference.
        signedIn("9100000001", 40);
        startMain();
        // Lets Home's request to the server be answered before the balance is read, since the text
        // is filled only from that reply.
        answered(0);
        assertEquals("Total Points :- 40", ((TextView) view(fragment("HomeFragment"), R.id.txt_points)).getText().toString());
        // Home keeps the balance it reads as a string under Constant.POINTS, which the wallet
        // screen depends on.
        assertEquals("40", SecurePreferences.getStringPreference(context(), Constant.POINTS));
    }

    @Test
    public void finishedViewsUnlockTheNextWatchButtons() throws Exception {
        signedIn("9100000002", 0);
        // With only VIEW2 set, the second watch button is expected enabled and the third still
        // disabled.
        SecurePreferences.savePreferences(context(), "VIEW2", true);
        // Built through a kept controller instead of startMain so the same activity can be
        // recreated further down.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        Fragment tasks = open(R.id.action_watch, "EarnMoneyTaskFragment", true);
        assertTrue(view(tasks, R.id.btn_watchView2).isEnabled());
        assertFalse(view(tasks, R.id.btn_watchView3).isEnabled());

        view(tasks, R.id.btn_watchView2).performClick();
        idle();
        // The watch screen must sit in the full-screen container frame_full, which the id of its
        // root view's parent shows.
        assertEquals(R.id.frame_full, ((View) fragment("WatchViewFragment").getView().getParent()).getId());

        // Turning the phone makes the system build the screen again, this fragment with it.
        screen.recreate();
        // main is read again because recreate hands back a new activity instance whose fragment
        // manager holds the rebuilt screens.
        main = screen.get();
        RecyclerView promos = view(fragment("WatchViewFragment"), R.id.review_promoAd);
        // The rebuilt watch screen must still list all 3 promo ads.
        assertEquals(3, promos.getAdapter().getItemCount());
    }

    @Test
    public void watchingEveryAdCompletesTheViewForPointsAndASpin() throws Exception {
        String user = signedIn("9100000003", 0);
        startMain();
        Fragment tasks = open(R.id.action_watch, "EarnMoneyTaskFragment", true);
        view(tasks, R.id.btn_watchView1).performClick();
        idle();
        Fragment watch = fragment("WatchViewFragment");
        RecyclerView promos = view(watch, R.id.review_promoAd);
        RecyclerView tops = view(watch, R.id.review_topAd);
        Button complete = view(watch, R.id.btn_complet);

        // For each of the 3 promo rows, share stays disabled until the row's view button has
        // opened its video; share then opens a chooser.
        for (int i = 0; i < 3; i++) {
            Button share = row(promos, i).findViewById(R.id.btn_sahre);
            assertFalse(share.isEnabled());
            row(promos, i).findViewById(R.id.btn_view).performClick();
            Intent video = started(main);
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            assertTrue(video.getDataString().startsWith("https://videos.example/watch/"));
            // The button is fetched again after the click because the row may have been rebound
            // when its state changed.
            share = row(promos, i).findViewById(R.id.btn_sahre);
            assertTrue(share.isEnabled());
            share.performClick();
            assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
        }
        // Finishing the promos alone is not enough; completion also waits on the 30 top ads.
        assertFalse(complete.isEnabled());
        // Every one of the 30 top-ad rows must be tappable and open a view intent, after which
        // txt_count reads 30/30.
        for (int i = 0; i < 30; i++) {
            View top = row(tops, i).findViewById(R.id.lyl_view);
            assertTrue(top.isEnabled());
            top.performClick();
            assertEquals(Intent.ACTION_VIEW, started(main).getAction());
        }
        assertEquals("30/30", ((TextView) view(watch, R.id.txt_count)).getText().toString());
        assertTrue(complete.isEnabled());

        // Completing credits 30 points and leaves a spin count of 2. It also closes the watch
        // screen and unlocks the second watch button.
        tapAndWait(complete);
        assertEquals("You Earned 30 Points", ShadowToast.getTextOfLatestToast());
        assertEquals(30, balance(user));
        assertEquals(2, SecurePreferences.getIntegerPreference(context(), Constant.SPIN_COUNT));
        assertNull(fragment("WatchViewFragment"));
        assertTrue(view(tasks, R.id.btn_watchView2).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSpinCreditsThePrizeUnderThePointer() throws Exception {
        String user = signedIn("9100000004", 0);
        // With a spin count of 0 the tap only shows the toast asking for a watch view and credits
        // nothing.
        SecurePreferences.savePreferences(context(), Constant.SPIN_COUNT, 0);
        startMain();
        Fragment spin = open(R.id.action_spin, "SpinFragment", false);
        view(spin, R.id.btn_spin).performClick();
        assertEquals("Please Complete any one WatchView", ShadowToast.getTextOfLatestToast());

        // One stored spin is spent by the tap: the count drops to 0 and a prize of 25 or 35
        // reaches the balance.
        SecurePreferences.savePreferences(context(), Constant.SPIN_COUNT, 1);
        // Opened again so the screen starts from the stored count of 1.
        spin = open(R.id.action_spin, "SpinFragment", false);
        tapAndWait(view(spin, R.id.btn_spin));
        int prize = balance(user);
        assertTrue("first spin gives 25 or 35, got " + prize, prize == 25 || prize == 35);
        assertEquals("You Earned " + prize + " Points", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SecurePreferences.getIntegerPreference(context(), Constant.SPIN_COUNT));
        assertEquals("Your Spin Count :- 0", ((TextView) view(spin, R.id.txt_spin_count)).getText().toString());

        // 25 is sector 5 (blue), 35 sector 6 (green): the colour just under the pointer tells.
        View wheel = view(spin, R.id.luckyWheel);
        // Native graphics mode, set by the annotation, is what makes the wheel draw real pixels
        // into this bitmap.
        Bitmap picture = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(picture));
        // The sample point is the horizontal centre at 30% of the height, for example (200, 120)
        // on a 400 by 400 wheel.
        int underPointer = picture.getPixel(wheel.getWidth() / 2, wheel.getHeight() * 3 / 10);
        assertEquals(prize == 25 ? Color.parseColor("#0000FF") : Color.parseColor("#008000"), underPointer);
    }

    @Test
    public void aSpinWithNoAdReadyIsCreditedWhetherTheAdThenLoadsOrNot() throws Exception {
        String user = signedIn("9100000008", 0);
        // Two spins are stored: one for the try whose ad cannot load and one for the online try,
        // so the count ends at 0.
        SecurePreferences.savePreferences(context(), Constant.SPIN_COUNT, 2);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        // The starting network info is kept so it can be restored after being cleared.
        NetworkInfo online = cm.getActiveNetworkInfo();
        startMain();
        // With no network the ad can't load (the server stand-in is still reached).
        net.setActiveNetworkInfo(null);
        Fragment spin = open(R.id.action_spin, "SpinFragment", false);
        // Opening the spin screen offline fails the ad load, and the test polls for the "Please
        // Try Again" toast.
        waitFor(() -> "Please Try Again".equals(ShadowToast.getTextOfLatestToast()));

        net.setActiveNetworkInfo(online);
        // The request count taken here is handed to answered so that only replies after the tap
        // are waited for.
        int before = requests();
        view(spin, R.id.btn_spin).performClick();
        // The network is dropped right after the tap, so no ad can load, yet the prize must still
        // be credited.
        net.setActiveNetworkInfo(null);
        answered(before);
        int prize = balance(user);
        assertTrue("first spin gives 25 or 35, got " + prize, prize == 25 || prize == 35);
        assertEquals("You Earned " + prize + " Points", ShadowToast.getTextOfLatestToast());

        net.setActiveNetworkInfo(online);
        // The second spin runs online: the balance must grow past the first prize and the count
        // must show 0.
        tapAndWait(view(spin, R.id.btn_spin));
        assertTrue(balance(user) > prize);
        assertEquals("Your Spin Count :- 0", ((TextView) view(spin, R.id.txt_spin_count)).getText().toString());
        // Every dialog shown during both spins must be closed again by the end.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void anInstalledAppIsCreditedOnceAndItsRowGoes() throws Exception {
        String user = signedIn("9100000005", 0);
        startMain();
        Fragment install = open(R.id.action_install, "InstallEarnFragment", true);
        RecyclerView apps = view(install, R.id.rv_install_earn);
        // The first offer row shows +20 Points, and tapping it opens the store page for
        // com.example.notes.
        TextView points = row(apps, 0).findViewById(R.id.txt_points);
        assertEquals("+20 Points", points.getText().toString());
        points.performClick();
        assertEquals("market://details?id=com.example.notes", started(main).getDataString());

        // Installing the package through the shadow package manager makes the reopened list show
        // Redeem on that row.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        shadowOf(main.getPackageManager()).installPackage(notes);
        install = open(R.id.action_install, "InstallEarnFragment", true);
        RecyclerView reloaded = view(install, R.id.rv_install_earn);
        points = row(reloaded, 0).findViewById(R.id.txt_points);
        assertEquals("Redeem", points.getText().toString());
        // Redeem credits the 20 points and a success toast appears.
        tapAndWait(points);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(20, balance(user));
        // Polled, because the row is hidden only once the server has answered.
        waitFor(() -> row(reloaded, 0).getVisibility() == View.GONE);
    }

    @Test
    public void aRecycledRowOfACreditedAppShowsForTheNextApp() throws Exception {
        signedIn("9100000006", 0);
        startMain();
        Fragment install = open(R.id.action_install, "InstallEarnFragment", true);
        ArrayList<InstallModel> list = new ArrayList<>();
        // Two entries for the same app: the first already credited, the second not.
        for (boolean credited : new boolean[]{true, false}) {
            InstallModel app = new InstallModel();
            app.app_link = "com.example.notes";
            app.app_point = "20";
            app.is_installed = credited;
            list.add(app);
        }
        InstallEarnAdpter adapter = new InstallEarnAdpter((InstallEarnFragment) install, list);
        // One holder is bound twice, so a recycled row must switch from hidden for the credited
        // app back to visible for the next one.
        InstallEarnAdpter.ItemHolder holder = adapter.onCreateViewHolder(view(install, R.id.rv_install_earn), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    @Test
    public void aRightCaptchaEarnsPointsAndAWrongOneGetsANewCaptcha() throws Exception {
        String user = signedIn("9100000007", 0);
        startMain();
        Fragment captcha = open(R.id.action_captcha, "FillCaptchaFragment", false);
        TextView shown = view(captcha, R.id.txt_captcha);
        EditText typed = view(captcha, R.id.edt_captcha);
        Button submit = view(captcha, R.id.btn_check);

        // With the field empty only the field error is set.
        submit.performClick();
        assertEquals("Enter Captcha", typed.getError().toString());

        String first = shown.getText().toString();
        // "000000" is used as a wrong answer: a miss swaps in a new captcha and leaves the balance
        // at 0.
        typed.setText("000000");
        submit.performClick();
        assertEquals("Wrong Captcha, Try Again", ShadowToast.getTextOfLatestToast());
        assertNotEquals(first, shown.getText().toString());
        assertEquals(0, balance(user));

        String second = shown.getText().toString();
        // Typing back the shown text is a right answer: 5 points, a fresh captcha and an emptied
        // field.
        typed.setText(second);
        tapAndWait(submit);
        assertEquals("You Earned 5 Points", ShadowToast.getTextOfLatestToast());
        assertEquals(5, balance(user));
        assertNotEquals(second, shown.getText().toString());
        assertEquals("", typed.getText().toString());
    }
}
