/*
 * Starts MainActivity as a device would, with the normal permissions granted. The tests check the
 * greeting toast, the six labelled home cards and the exit dialog on back. They also check two
 * rules: the books card opens Pop_Menu only when online or premium, and the upgrade dialog's text
 * and button follow the stored premium flag. start() idles the looper, so the toast and any
 * dialogs are ready before the assertions read them.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.app;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.idle;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.goOffline;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.setPremium;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The six home-screen cards, each of which must be visible and carry some label.
     */
    private static final int[] CARDS = {R.id.car1_main, R.id.car2_main, R.id.car3_main,
            R.id.car4_main, R.id.car5_main, R.id.car6_main};

    private MainActivity start() {
        // Normal permissions, granted at install on a device.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Joins the texts of a view tree depth first, so a card whose label sits in a child view still
     * counts as labelled.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private Intent nextStarted() {
        // Returns null when nothing was started, and otherwise takes the intent off the queue.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void startShowsGreetingAndSixLabelledCardsAndBackOpensExitDialog() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.greeting), ShadowToast.getTextOfLatestToast());
        for (int id : CARDS) {
            View card = activity.findViewById(id);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertFalse(text(card).trim().isEmpty());
        }

        // Back goes through the dispatcher, which shows the exit dialog. btn_back_all2 then closes
        // the dialog and leaves the activity running.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_back_all2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void booksCardNeedsNetworkOrPremium() {
        MainActivity activity = start();
        activity.findViewById(R.id.car1_main).performClick();
        assertEquals(Pop_Menu.class.getName(), nextStarted().getComponent().getClassName());

        // Once offline, a tap starts nothing and shows check_net.
        goOffline();
        activity.findViewById(R.id.car1_main).performClick();
        idle();
        assertNull(nextStarted());
        assertEquals(activity.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());

        // Still offline, the stored premium flag alone lets the card open Pop_Menu.
        setPremium(true);
        activity.findViewById(R.id.car1_main).performClick();
        assertEquals(Pop_Menu.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void upgradeButtonStartsPurchaseWhichTheStoreRefuses() {
        MainActivity activity = start();
        activity.findViewById(R.id.car2_main).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_features)).getText().toString().contains("قم بالترقية"));
        Button upgrade = dialog.findViewById(R.id.btn_upgrade);
        assertTrue(upgrade.isEnabled());

        // Under Robolectric the store refuses the purchase: the dialog closes, a toast explains,
        // and the premium flag stays false.
        upgrade.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("الشراء غير متاح حاليًا، حاول لاحقًا", ShadowToast.getTextOfLatestToast());
        assertFalse(new PurchaseManager(activity).isPremiumUser());
    }

    @Test
    public void premiumUserSeesConfirmationWithDisabledButton() {
        MainActivity activity = start();
        // The flag is set after start, and the dialog shows the confirmation text with the button
        // disabled, so it reads the flag when the card is tapped.
        setPremium(true);
        activity.findViewById(R.id.car2_main).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_features)).getText().toString().contains("لقد قمت بالفعل بالترقية"));
        assertFalse(dialog.findViewById(R.id.btn_upgrade).isEnabled());
    }
}
