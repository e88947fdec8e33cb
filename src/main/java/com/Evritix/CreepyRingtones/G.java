package com.Evritix.CreepyRingtones;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.millennialmedia.android.MMAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Holds static helpers and shared state; rowID and mPlayer are process-wide, so every screen sees
 * the same values.
 */
public class G extends Activity {

    private static String rowID;
    private static String mmID="92203";
    public static MediaPlayer mPlayer = null;

    /**
     * Adds a banner ad view to mAdFrame, full width and as tall as its content.
     */
    public static void loadMMAd(Activity mContext, FrameLayout mAdFrame){
        // Create a hashtable of keywords for more targeted ads.
        Hashtable<String,String> map = new Hashtable<String,String>();
        map.put("keyword", "ringtones,creepy,scary,horror,paranormal,sounds,games,prank");

        // Create the millennial ad view.
        MMAdView adView = new MMAdView(mContext, mmID, "MMBannerAdBottom", 30, map);
        adView.setId(1897808289);

        // Add the ad view to your activity layout.
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mAdFrame.addView(adView, mLayoutParams);
    }


    public static void setRowID(String id){
        rowID=id;
    }

    public static String getRowID(){
        return rowID;
    }

    public static void msgbox(Context context, CharSequence text ) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    //gTime 1 shows a short toast, any other value a long one
    public static void msgbox(Context context, CharSequence text, int gTime ) {
        if(gTime ==1){
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies a raw clip to a file named title + ".ogg", registers it with the media store and sets
     * it as the default for the type held in rowID. Returns false when reading the clip, writing the
     * file or finding it in the media store fails; a missing or unmatched choice still returns true.
     */
    public static boolean saveRingtone(Context context, int resSound, String title) {
        InputStream fIn = context.getResources().openRawResource(resSound);
        int size = 0;
        byte[] buffer;
        try {
            // The buffer is sized from available() and filled with a single read call.
            size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();
        } catch (IOException e) {
            return false;
        }


        String path = "/sdcard/CreepyRingTones/";

        // The title is also the file name, so two sounds with the same description write the same
        // file.
        String filename = title + ".ogg";

        boolean exists = (new File(path)).exists();
        if (!exists){ new File(path).mkdirs();}

        // Save the raw sound data as a file

        try (FileOutputStream save = new FileOutputStream(path + filename)) {
            save.write(buffer);
            save.flush();
        } catch (FileNotFoundException e) {
            msgbox(context, "Error reading SD card.", 2);
            return false;
        } catch (IOException e) {
            msgbox(context, "Error reading SD card.", 2);
            return false;
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                path + filename)));
        File k = new File(path, filename);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        values.put(MediaStore.Audio.Media.ARTIST, "CreepyRingTones ");
        // All three flags are set, so the clip is listed for ringtone, notification and alarm
        // whatever type was chosen.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        ContentResolver mCR = context.getContentResolver();
        Uri newUri = mCR.insert(uri, values);
        // When insert gives no URI, the ringtone list is searched for a title that matches
        // ignoring case; if none matches, no default is set and false is returned.
        if (newUri == null) {
            Cursor cursor = new RingtoneManager(context).getCursor();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (title.compareToIgnoreCase(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE))) == 0) {
                    newUri = Uri.withAppendedPath(uri, String.valueOf(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))));
                    break;
                }
                cursor.moveToNext();
            }
            cursor.close();
            if (newUri == null) {
                msgbox(context, title + " could not be added to the media store.", 2);
                return false;
            }
        }

        //radio button type default=0, notification=1, alarm=2
        try {
            // If rowID was never set, Integer.valueOf throws and the catch leaves every default
            // unchanged; an index outside 0..2 matches no case, with the same result.
            switch (Integer.valueOf(G.getRowID())) {

                case 0:
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                    msgbox(context, title + " set as default ringtone.");
                    break;
                case 1:
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                    msgbox(context, title + " set as default notification.");
                    break;
                case 2:
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                    msgbox(context, title + " set as default alarm.");
                    break;
            }
        } catch (Throwable t) {

        }

        return true;
    }






    public static void vibrate(Context context){
        Vibrator vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrate.vibrate(50);

    }


    public static void savePreferences(Context context, String key, String value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
    public static String loadPreferences(Context context, String key){

        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads back as an empty string, so an empty stored value and an absent key
        // look the same.
        return mSharedPreference.getString(key, "");

    }


}
