/*
 * Checks the sound features by driving Main under Robolectric: a row's play button swaps and
 * releases the shared player G.mPlayer, leaving the screen releases it, and the settings button's
 * dialog or a direct G.saveRingtone call copies a raw clip to the SD card, inserts it in the media
 * store, sets a RingtoneManager default and shows a toast. Every test that needs the screen builds
 * Main through mainController, which suppresses the first-run prompt so the latest dialog is the
 * settings one. The @After step deletes the copies, so no test sees files another one saved.
 */
package com.Evritix.CreepyRingtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/** Jobs 4 to 6: play a row's clip, leave the screen, and set a clip as a default sound. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /**
     * Folder that the saving tests read the copied clips from.
     */
    private static final File DIR = new File("/sdcard/CreepyRingTones");

    @After
    public void removeSavedFiles() {
        // listFiles gives null when the folder was never created, for example when a test saved
        // nothing.
        File[] saved = DIR.listFiles();
        for (File f : saved == null ? new File[0] : saved) {
            f.delete();
        }
        // File.delete removes only empty folders, so the files go first, then this folder, then
        // its parent, whose delete simply fails if anything else remains.
        DIR.delete();
        DIR.getParentFile().delete();
    }

    private static ActivityController<Main> mainController() {
        // A stored "Y" keeps the first-run prompt from showing, as StartTest checks.
        G.savePreferences(RuntimeEnvironment.getApplication(), "DoNotShow", "Y");
        // Runs Main's list task inline, so setup() returns with every row in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(Main.class).setup();
    }

    /** Robolectric decodes no audio: the host is told each clip's length, as a device would. */
    private static DataSource clip(int raw) {
        // ShadowMediaPlayer matches registered info by data source, so this URI must equal the one
        // the player is given; MediaInfo(1000, 0) means a 1000 ms clip that prepares in 0 ms.
        DataSource source = DataSource.toDataSource("android.resource://com.Evritix.CreepyRingtones/" + raw);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        return source;
    }

    private static void click(Main main, int row, int button) {
        ListView list = main.findViewById(R.id.ringtone_list);
        // A null convertView makes the adapter build a new row for that position; clicking its
        // button runs the row's handler without any ListView layout.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
    }

    @Test
    public void playButtonPlaysThatRowsClipAndFreesThePreviousOne() {
        DataSource trex = clip(R.raw.roar_t_rex);
        DataSource adams = clip(R.raw.adams_family);
        Main main = mainController().get();

        // Row 47 is T-Rex Roar, and item0 is the play button.
        click(main, 47, R.id.item0);
        MediaPlayer first = G.mPlayer;
        assertEquals(trex, shadowOf(first).getDataSource());
        assertTrue(first.isPlaying());

        click(main, 0, R.id.item0);
        // Playing row 0 must release the first player, leaving it in END, before G.mPlayer holds a
        // new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(adams, shadowOf(G.mPlayer).getDataSource());
        assertTrue(G.mPlayer.isPlaying());
    }

    @Test
    public void pausingOrBackingOutOfMainFreesThePlayer() {
        clip(R.raw.ghost);
        ActivityController<Main> controller = mainController();
        click(controller.get(), 11, R.id.item0);
        MediaPlayer playing = G.mPlayer;
        // Pausing alone, with no stop or destroy, must already release and clear the player.
        controller.pause();
        assertNull(G.mPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        // G.mPlayer is static, so a second Main shares it and the back press is checked on a fresh
        // instance.
        Main second = mainController().get();
        click(second, 11, R.id.item0);
        playing = G.mPlayer;
        second.onBackPressed();
        assertNull(G.mPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void settingsButtonSavesTheClipAsDefaultNotification() throws Exception {
        Main main = mainController().get();
        // Row 13 is Ghost Crying; item3 opens the "Set sound to?" dialog and vibrates for 50 ms.
        click(main, 13, R.id.item3);
        assertEquals(50, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Set sound to?", shadowOf(dialog).getTitle());

        ((RadioButton) dialog.findViewById(R.id.setNotification)).setChecked(true);
        // The checked setNotification button picks the notification default.
        dialog.findViewById(R.id.btnSet).performClick();

        // The copy is named after the row title plus ".ogg" and must match the raw resource byte
        // for byte.
        File saved = new File(DIR, "Ghost Crying.ogg");
        try (InputStream clip = main.getResources().openRawResource(R.raw.cryin_ghost)) {
            assertArrayEquals(clip.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(main.getContentResolver()).getInsertStatements();
        // Only the last insert is checked, since earlier inserts in the same run may be present.
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("Ghost Crying", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("audio/ogg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // All three flags are set whatever type was chosen; only the default that is changed
        // differs.
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE)
                && values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION)
                && values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION);
        // The default is the media store URI for the file's path plus "/" and the id the insert
        // returned.
        assertTrue(notification.toString().startsWith(
                MediaStore.Audio.Media.getContentUriForPath(saved.getAbsolutePath()) + "/"));
        assertEquals("Ghost Crying set as default notification.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void setWithNothingCheckedSavesTheFileAndChangesNoDefault() {
        Main main = mainController().get();
        click(main, 47, R.id.item3);
        // With no radio button checked, the file is still written but none of the three defaults
        // is set.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();

        assertTrue(new File(DIR, "T-Rex Roar.ogg").isFile());
        for (int type : new int[] {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_ALARM}) {
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, type));
        }
    }

    @Test
    public void saveRingtoneSetsTheDefaultOfTheChosenType() {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = {"ringtone", "notification", "alarm"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < 3; i++) {
            // The row id picks the default type: "0" ringtone, "1" notification, "2" alarm; for i
            // = 1 the toast reads "Saw 1 set as default notification.".
            G.setRowID(String.valueOf(i));
            assertTrue(G.saveRingtone(context, R.raw.saw1, "Saw " + i));
            assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context, types[i]));
            assertEquals("Saw " + i + " set as default " + names[i] + ".", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void clipTheMediaStoreCannotAddSetsNoDefault() {
        Context context = RuntimeEnvironment.getApplication();
        G.setRowID("0");
        // This first save sets a ringtone default that the failed save below must leave unchanged.
        assertTrue(G.saveRingtone(context, R.raw.saw1, "Saw"));
        Uri before = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // A media store that adds nothing and lists no ringtones.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // An empty cursor with the requested columns means any lookup of an existing entry
            // finds nothing.
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
            @Override public String getType(Uri u) { return null; }
            // A null insert result is the failure that makes saveRingtone return false.
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });

        assertFalse(G.saveRingtone(context, R.raw.psycho, "Psycho"));
        assertEquals(before, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Psycho could not be added to the media store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unwritableFileNameReportsTheSdCardError() {
        Context context = RuntimeEnvironment.getApplication();
        G.setRowID("0");
        // The "/" makes the path point into a folder "No" that does not exist, so the write fails
        // before any default is set.
        assertFalse(G.saveRingtone(context, R.raw.saw1, "No/Such Folder"));
        assertEquals("Error reading SD card.", ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
    }
}
