/*
 * Launches whatever activity the app declares as its launcher under Robolectric, then starts the
 * activity that one hands off to, and prints its title, each list row's name and any dialog still
 * showing. The second activity is taken from the splash's next started intent, so this run fails
 * if the splash has not started it by the time the sleep ends.
 */
package com.Evritix.CreepyRingtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in its host here, Robolectric, as a launcher would, and prints what the screen
 * shows. Not part of the test run: see README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        // The launch intent's component names the launcher class, so the splash class is not
        // written into this code.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Evritix.CreepyRingtones");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Splash shown: " + splash.getLocalClassName());
        // StartTest bounds the splash hand-off between 1500 and 3000 ms, so 2500 ms normally falls
        // after it.
        Thread.sleep(2500);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Must be set before Main is built: its AsyncTask then runs inline, so the list is filled
        // when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Title: " + main.getTitle());
        ListView list = main.findViewById(R.id.ringtone_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, list).findViewById(R.id.item2);
            System.out.println((i + 1) + ". " + name.getText());
        }
        // This is null when no dialog was shown, for example once "DoNotShow" is stored as "Y".
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            System.out.println("Prompt: " + shadowOf(prompt).getTitle());
        }
    }
}
