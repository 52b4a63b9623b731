/*
 * Robolectric tests of spending points: the wallet's minimum, the two transfer forms, how much a
 * redeem debits, and the history list. wallet() opens Home before the wallet, while text and type
 * read and fill views by id. Tests seed balances through signedIn and direct api calls, then check
 * the balance held on the server.
 */
package com.welnetro.earnopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RedeemTest extends AppTestBase {

    /** The wallet as the user reaches it: Home first, which stores the balance it reads. */
    Fragment wallet() {
        open(R.id.action_home, "HomeFragment", true);
        // Returns the wallet fragment opened right after Home.
        return open(R.id.action_wallet, "WalletFragment", false);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    static void type(Fragment fragment, int id, String text) {
        ((EditText) view(fragment, id)).setText(text);
    }

    @Test
    public void theWalletOpensATransferFormAbove500Points() throws Exception {
        // Exactly 500 points is refused with the minimum toast and no form opens.
        String user = signedIn("9200000001", 500);
        startMain();
        view(wallet(), R.id.img_paytm).performClick();
        idle();
        assertEquals("Minimum Requirements 500 Points", ShadowToast.getTextOfLatestToast());
        assertNull(fragment("MoneyTransferFragment"));

        // Raises the balance on the server to 501; wallet() reopens Home, so the new balance is
        // read before the wallet checks it.
        api("add_point.php", "user_id", user, "point", "1");
        view(wallet(), R.id.img_bank).performClick();
        idle();
        Fragment transfer = fragment("MoneyTransferFragment");
        // The bank choice shows the bank fields and hides the mobile-number fields.
        assertEquals("Bank Transfer", text(transfer, R.id.txt_heder));
        assertEquals(View.VISIBLE, view(transfer, R.id.linear_bank).getVisibility());
        assertEquals(View.GONE, view(transfer, R.id.linear_pytm).getVisibility());
        view(transfer, R.id.img_back).performClick();
        idle();
        assertNull(fragment("MoneyTransferFragment"));
    }

    @Test
    public void aRedeemDebitsWholeFiveHundredsAndOnePastTheBalanceIsRefused() throws Exception {
        // Starting from 1100, a request for 740 debits only whole 500s: 1100 - 500 = 600.
        String user = signedIn("9200000002", 1100);
        startMain();
        view(wallet(), R.id.img_paytm).performClick();
        idle();
        Fragment transfer = fragment("MoneyTransferFragment");
        assertEquals("Paytm Transfer", text(transfer, R.id.txt_heder));
        // On an empty form, the mobile field is the first to get an error.
        view(transfer, R.id.btn_submt_paytm).performClick();
        assertEquals("Enter Mobile No", ((EditText) view(transfer, R.id.edt_mobile)).getError().toString());

        type(transfer, R.id.edt_mobile, "9200000002");
        type(transfer, R.id.edt_name, "Asha");
        type(transfer, R.id.edt_pytm_point, "740");
        tapAndWait(view(transfer, R.id.btn_submt_paytm));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(600, balance(user));
        assertNull(fragment("MoneyTransferFragment"));
        Fragment home = fragment("HomeFragment");
        // Polled until Home, shown again after the form closes, reads the new 600.
        waitFor(() -> text(home, R.id.txt_points).equals("Total Points :- 600"));

        view(wallet(), R.id.img_bank).performClick();
        idle();
        transfer = fragment("MoneyTransferFragment");
        type(transfer, R.id.edt_account_no, "001122334455");
        // With only the account number filled, IFSC is the first field flagged.
        view(transfer, R.id.btn_submt_bank).performClick();
        assertEquals("Enter IFSC code", ((EditText) view(transfer, R.id.edt_ifsc_coad)).getError().toString());
        type(transfer, R.id.edt_ifsc_coad, "BANK0001234");
        type(transfer, R.id.edt_holder_name, "Asha");
        // 1000 is more than the 600 left, so the redeem is refused: the balance stays 600 and the
        // form stays open.
        type(transfer, R.id.edt_bank_point, "1000");
        tapAndWait(view(transfer, R.id.btn_submt_bank));
        assertEquals(600, balance(user));
        assertTrue(fragment("MoneyTransferFragment").isResumed());
    }

    @Test
    public void historyListsCreditsAndDebitsNewestFirst() throws Exception {
        String user = signedIn("9200000003", 530);
        // A redeem of 500 out of 530 is made on the server before the app starts, so history holds
        // one credit and one debit.
        api("redeem_point.php", "user_id", user, "money_type", "0", "ac_no", "9200000003",
                "holder_name", "Asha", "ifsc_code", "", "point", "500");
        startMain();
        RecyclerView rows = view(open(R.id.action_history, "HistoryFragment", true), R.id.rv_history);
        // Newest first: row 0 is the -500 debit and row 1 the 530 credit.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView newest = row(rows, 0).findViewById(R.id.txt_point);
        assertEquals("-500", newest.getText().toString());
        assertEquals("530", ((TextView) row(rows, 1).findViewById(R.id.txt_point)).getText().toString());
        String date = ((TextView) row(rows, 0).findViewById(R.id.txt_date)).getText().toString();
        // Day and month with two digits, a four-digit year, then 12-hour time with AM or PM.
        assertTrue(date, date.matches("\\d\\d-\\d\\d-\\d{4} \\d{1,2}:\\d\\d (AM|PM)"));
    }
}
