/*
 * Checks app start-up under Robolectric: Splash must start Main between 1500 and about 3000 ms and
 * then finish, and Main must show 53 named rows with icons and an MMAdView in its ad frame. The
 * first-run dialog is checked both ways: store button with the box ticked opens the Play listing
 * and stores "DoNotShow" as "Y", so the next Main shows no prompt; close with the box clear stores
 * nothing, so the prompt comes back.
 */
package com.Evritix.CreepyRingtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.millennialmedia.android.MMAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 1 to 3: the splash, the list with its ad banner, and the first-run prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts Main as the app does, its list task run at once and its result delivered. */
    static Main startMain() {
        // Main's list is built by an AsyncTask; running it inline fills the list before setup()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.findViewById(R.id.ImageView01));
        assertFalse(splash.isFinishing());

        // At 1500 ms Main must not be started yet.
        Thread.sleep(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = null;
        // Polls every 100 ms for up to another 1500 ms rather than sleeping the whole span; if
        // nothing starts, next stays null and the test fails below.
        for (int waited = 0; next == null && waited < 1500; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainListsFiftyThreeSoundsAndTheAd() {
        Main main = startMain();
        ListView list = main.findViewById(R.id.ringtone_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(53, adapter.getCount());
        assertRow(adapter, list, 13, "Ghost Crying", R.drawable.cryin_ghost);
        assertRow(adapter, list, 47, "T-Rex Roar", R.drawable.roar_t_rex);

        FrameLayout ad = main.findViewById(R.id.adFrameLayout);
        assertTrue(ad.getChildAt(0) instanceof MMAdView);
    }

    private static void assertRow(ListAdapter adapter, ListView list, int row, String name, int icon) {
        View view = adapter.getView(row, null, list);
        assertEquals(name, ((TextView) view.findViewById(R.id.item2)).getText().toString());
        ImageView image = view.findViewById(R.id.item1);
        // The drawable is matched by the resource id it was created from.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void promptStoreButtonWithBoxCheckedOpensStoreAndHidesPromptForGood() {
        Main main = startMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Free App by Us", shadowOf(prompt).getTitle());

        ((CheckBox) prompt.findViewById(R.id.checkBox1)).setChecked(true);
        prompt.findViewById(R.id.button1).performClick();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.Evritix.FunnyRingtones",
                store.getDataString());
        assertEquals("Y", G.loadPreferences(main, "DoNotShow"));
        assertFalse(prompt.isShowing());

        // The count of shown dialogs grows with each shown dialog, so an unchanged count proves
        // the next Main showed no prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void promptCloseWithBoxUncheckedStoresNothing() {
        Main main = startMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.button2).performClick();

        assertFalse(prompt.isShowing());
        // An unset preference reads as an empty string here.
        assertEquals("", G.loadPreferences(main, "DoNotShow"));
        startMain();
        // A new dialog must be showing, not the one closed above.
        assertTrue(ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
    }
}
