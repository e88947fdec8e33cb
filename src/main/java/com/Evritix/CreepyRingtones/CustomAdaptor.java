/*
 * Fills each grid cell with an icon, a label and two buttons for one sound, chosen by its position
 * in the description and icon arrays given to the constructor. The play button creates a
 * MediaPlayer for that position's raw clip and stores it in the shared static G.mPlayer, releasing
 * any earlier player first. The settings button vibrates and opens a dialog. In that dialog, the
 * Set button stores the chosen radio index through G.setRowID and then calls searchRingTone, which
 * passes the same clip and its label to G.saveRingtone; saveRingtone reads the stored index to
 * choose ringtone, notification or alarm. The position-to-clip tables in searchRingTone and
 * playSound must stay in step.
 */
package com.Evritix.CreepyRingtones;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

public class CustomAdaptor extends BaseAdapter{

    /**
     * Labels shown in each cell, also used as the title and file name when a sound is saved; its
     * length alone sets the item count.
     */
    private String[] description;
    private Activity activity;
    /**
     * Icon resource ids indexed by position; it must be at least as long as description, because
     * getView reads icon[position] for every position up to getCount() - 1.
     */
    private int icon[];
    /**
     * Serves the dialog, MediaPlayer creation, vibration and saving, while the activity is used
     * only to fetch the inflater.
     */
    private Context context;

    /**
     * Static, so each constructor call replaces the inflater shared by every instance of this
     * adapter.
     */
    private static LayoutInflater inflater=null;

    public CustomAdaptor(Activity a,Context context, String des[],int image[]) {
        this.activity=a;
        this.context=context;
        this.description=des;
        this.icon=image;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Count comes only from description; with an empty array the grid shows no cells, so no play
     * or save path can run.
     */
    public int getCount() {
        return description.length;
    }

    /**
     * Hands back the boxed position itself rather than a label or icon, since the two arrays are
     * the only item data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the grid passes one and inflates main_grid_item only when it does
     * not. In both cases the icon, text and both listeners are set again, so a recycled cell never
     * keeps the handlers of the position it showed before.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.main_grid_item, null);

        Button btnPlay = (Button) vi.findViewById(R.id.item0);
        // Copied into a final local so both anonymous listeners capture this call's position.
        final int soundIndex = position;
        TextView txtV1 = (TextView) vi.findViewById(R.id.item2);

        Button btnSettings = (Button) vi.findViewById(R.id.item3);

        ImageView imgVIcon = (ImageView) vi.findViewById(R.id.item1); // imgIcon

        // Throws ArrayIndexOutOfBoundsException here if icon is shorter than description.
        imgVIcon.setImageResource(icon[position]);
        txtV1.setText(description[position]);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(soundIndex, btnPlay);

            }
        });
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 50 ms vibration through G.vibrate comes before the dialog opens.
                G.vibrate(context);
                dialogBox(soundIndex);
            }
        });


        return vi;
    }

    // Lets the user pick ringtone (0), notification (1) or alarm (2) for the sound.
    private void dialogBox(int position){
        // Final so the Set listener can dismiss it; built on the adapter's context rather than the
        // activity.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog);
        dialog.setTitle("Set sound to?");
        // Cancelable, so back or an outside tap closes it without calling saveRingtone and leaves
        // the stored row id unchanged.
        dialog.setCancelable(true);
        dialog.show();


        final int thisPosition = position;
        // The order of children in R.layout.dialog decides the stored value: indexOfChild gives 0
        // for the first child, 1 for the second and 2 for the third, and G.saveRingtone maps those
        // to ringtone, notification and alarm.
        final RadioGroup rGrpSet=(RadioGroup) dialog.findViewById(R.id.rGrpOption);
        Button btnSet=(Button) dialog.findViewById(R.id.btnSet);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no button is checked this id is -1, findViewById(-1) gives null and
                // indexOfChild(null) gives -1, so the file is still copied and registered, but G's
                // switch matches no case and no default changes.
                int radioButtonID = rGrpSet.getCheckedRadioButtonId();
                View radioButton = rGrpSet.findViewById(radioButtonID);
                int index = rGrpSet.indexOfChild(radioButton);
                // Must run before searchRingTone, because G.saveRingtone reads this value when it
                // sets the default; the value stays in a static field between dialogs.
                G.setRowID(String.valueOf(index));
                searchRingTone(thisPosition);
                // The save before this runs synchronously on the UI thread, so the dialog stays
                // visible until the copy and the media store insert return.
                dialog.dismiss();
            }
        });


    }



    /**
     * Maps a grid position to its raw clip and passes that clip with description[position] as the
     * title to G.saveRingtone, which writes title + ".ogg" under /sdcard/CreepyRingTones/. For
     * example, position 6 saves R.raw.evil_laugh under the label at index 6. Each case must name
     * the same clip as the matching case in playSound, so the saved sound is the one the user
     * heard. The boolean from saveRingtone is ignored here; failures show only through G's own
     * toasts.
     */
    private void searchRingTone(int ringToneID){
        switch (ringToneID){
            case 0:
                G.saveRingtone(context, R.raw.adams_family, description[ringToneID]);
                break;
            case 1:
                G.saveRingtone(context, R.raw.angry_cat, description[ringToneID]);
                break;
            case 2:
                G.saveRingtone(context, R.raw.demon_girls_mockingbird, description[ringToneID]);
                break;
            case 3:
                G.saveRingtone(context, R.raw.door1, description[ringToneID]);
                break;
            case 4:
                G.saveRingtone(context, R.raw.door2, description[ringToneID]);
                break;
            case 5:
                G.saveRingtone(context, R.raw.dying_soul, description[ringToneID]);
                break;
            case 6:
                G.saveRingtone(context, R.raw.evil_laugh, description[ringToneID]);
                break;
            case 7:
                G.saveRingtone(context, R.raw.exorcist_theme, description[ringToneID]);
                break;
            case 8:
                G.saveRingtone(context, R.raw.freddys_coming, description[ringToneID]);
                break;
            case 9:
                G.saveRingtone(context, R.raw.friday_13th, description[ringToneID]);
                break;
            case 10:
                G.saveRingtone(context, R.raw.funeral_march, description[ringToneID]);
                break;
            case 11:
                G.saveRingtone(context, R.raw.ghost, description[ringToneID]);
                break;
            case 12:
                G.saveRingtone(context, R.raw.ghost_call, description[ringToneID]);
                break;
            case 13:
                G.saveRingtone(context, R.raw.cryin_ghost, description[ringToneID]);
                break;
            case 14:
                G.saveRingtone(context, R.raw.growling, description[ringToneID]);
                break;
            case 15:
                G.saveRingtone(context, R.raw.halloween_theme, description[ringToneID]);
                break;
            case 16:
                G.saveRingtone(context, R.raw.horror1, description[ringToneID]);
                break;
            case 17:
                G.saveRingtone(context, R.raw.horror2, description[ringToneID]);
                break;
            case 18:
                G.saveRingtone(context, R.raw.horror3, description[ringToneID]);
                break;
            case 19:
                G.saveRingtone(context, R.raw.horror4, description[ringToneID]);
                break;
            case 20:
                G.saveRingtone(context, R.raw.i_see_you, description[ringToneID]);
                break;
            case 21:
                G.saveRingtone(context, R.raw.joker_sms, description[ringToneID]);
                break;
            case 22:
                G.saveRingtone(context, R.raw.knife_scrape, description[ringToneID]);
                break;
            case 23:
                G.saveRingtone(context, R.raw.large_chains, description[ringToneID]);
                break;
            case 24:
                G.saveRingtone(context, R.raw.loud_bang, description[ringToneID]);
                break;
            case 25:
                G.saveRingtone(context, R.raw.mother_call, description[ringToneID]);
                break;
            case 26:
                G.saveRingtone(context, R.raw.one_missed_call, description[ringToneID]);
                break;
            case 27:
                G.saveRingtone(context, R.raw.psycho, description[ringToneID]);
                break;
            case 28:
                G.saveRingtone(context, R.raw.raptor_call, description[ringToneID]);
                break;
            case 29:
                G.saveRingtone(context, R.raw.saw1, description[ringToneID]);
                break;
            case 30:
                G.saveRingtone(context, R.raw.saw2, description[ringToneID]);
                break;
            case 31:
                G.saveRingtone(context, R.raw.scary_movie_wassup, description[ringToneID]);
                break;
            case 32:
                G.saveRingtone(context, R.raw.scary_msg_tone, description[ringToneID]);
                break;
            case 33:
                G.saveRingtone(context, R.raw.scary_scream, description[ringToneID]);
                break;
            case 34:
                G.saveRingtone(context, R.raw.scream_cat, description[ringToneID]);
                break;
            case 35:
                G.saveRingtone(context, R.raw.scream_female1, description[ringToneID]);
                break;
            case 36:
                G.saveRingtone(context, R.raw.scream_female2, description[ringToneID]);
                break;
            case 37:
                G.saveRingtone(context, R.raw.scream_gasp, description[ringToneID]);
                break;
            case 38:
                G.saveRingtone(context, R.raw.scream_horror, description[ringToneID]);
                break;
            case 39:
                G.saveRingtone(context, R.raw.scream_monster, description[ringToneID]);
                break;
            case 40:
                G.saveRingtone(context, R.raw.scream_pterodactyl, description[ringToneID]);
                break;
            case 41:
                G.saveRingtone(context, R.raw.scream_scared, description[ringToneID]);
                break;
            case 42:
                G.saveRingtone(context, R.raw.scream_witch, description[ringToneID]);
                break;
            case 43:
                G.saveRingtone(context, R.raw.silent_hill_siren, description[ringToneID]);
                break;
            case 44:
                G.saveRingtone(context, R.raw.spooky_mommy, description[ringToneID]);
                break;
            case 45:
                G.saveRingtone(context, R.raw.strange_days, description[ringToneID]);
                break;
            case 46:
                G.saveRingtone(context, R.raw.the_grudge_ringtone, description[ringToneID]);
                break;
            case 47:
                G.saveRingtone(context, R.raw.roar_t_rex, description[ringToneID]);
                break;
            case 48:
                G.saveRingtone(context, R.raw.twilight_zone_theme, description[ringToneID]);
                break;
            case 49:
                G.saveRingtone(context, R.raw.vampire_tune, description[ringToneID]);
                break;
            case 50:
                G.saveRingtone(context, R.raw.wife_call, description[ringToneID]);
                break;
            case 51:
                G.saveRingtone(context, R.raw.laugh_maniacal_witches, description[ringToneID]);
                break;
            case 52:
                G.saveRingtone(context, R.raw.wolf_howling, description[ringToneID]);
                break;


            // Positions past 52 fall back to the clip playSound plays for them, yet
            // description[ringToneID] is still read, so the array must reach that index or this throws.
            default:
                G.saveRingtone(context, R.raw.evil_laugh, description[ringToneID]);
        }


    }

    //Plays the sound clip at the given index, releasing the previous player first.
    private void playSound(int soundIndex, Button thisBtn) {

        // G.mPlayer is static and shared, so a tap on any cell stops the clip another cell
        // started; reset and then release free the old player before the field is overwritten.
        if (G.mPlayer != null) {
            G.mPlayer.reset();
            G.mPlayer.release();
        }

        // Uses the same position-to-clip table as searchRingTone. Position 53 or beyond plays
        // R.raw.evil_laugh, the same clip as position 6.
        switch (soundIndex) {
            case 0:
                G.mPlayer = MediaPlayer.create(context, R.raw.adams_family);
                break;
            case 1:
                G.mPlayer = MediaPlayer.create(context, R.raw.angry_cat);
                break;
            case 2:
                G.mPlayer = MediaPlayer.create(context, R.raw.demon_girls_mockingbird);
                break;
            case 3:
                G.mPlayer = MediaPlayer.create(context, R.raw.door1);
                break;
            case 4:
                G.mPlayer = MediaPlayer.create(context, R.raw.door2);
                break;
            case 5:
                G.mPlayer = MediaPlayer.create(context, R.raw.dying_soul);
                break;
            case 6:
                G.mPlayer = MediaPlayer.create(context, R.raw.evil_laugh);
                break;
            case 7:
                G.mPlayer = MediaPlayer.create(context, R.raw.exorcist_theme);
                break;
            case 8:
                G.mPlayer = MediaPlayer.create(context, R.raw.freddys_coming);
                break;
            case 9:
                G.mPlayer = MediaPlayer.create(context, R.raw.friday_13th);
                break;
            case 10:
                G.mPlayer = MediaPlayer.create(context, R.raw.funeral_march);
                break;
            case 11:
                G.mPlayer = MediaPlayer.create(context, R.raw.ghost);
                break;
            case 12:
                G.mPlayer = MediaPlayer.create(context, R.raw.ghost_call);
                break;
            case 13:
                G.mPlayer = MediaPlayer.create(context, R.raw.cryin_ghost);
                break;
            case 14:
                G.mPlayer = MediaPlayer.create(context, R.raw.growling);
                break;
            case 15:
                G.mPlayer = MediaPlayer.create(context, R.raw.halloween_theme);
                break;
            case 16:
                G.mPlayer = MediaPlayer.create(context, R.raw.horror1);
                break;
            case 17:
                G.mPlayer = MediaPlayer.create(context, R.raw.horror2);
                break;
            case 18:
                G.mPlayer = MediaPlayer.create(context, R.raw.horror3);
                break;
            case 19:
                G.mPlayer = MediaPlayer.create(context, R.raw.horror4);
                break;
            case 20:
                G.mPlayer = MediaPlayer.create(context, R.raw.i_see_you);
                break;
            case 21:
                G.mPlayer = MediaPlayer.create(context, R.raw.joker_sms);
                break;
            case 22:
                G.mPlayer = MediaPlayer.create(context, R.raw.knife_scrape);
                break;
            case 23:
                G.mPlayer = MediaPlayer.create(context, R.raw.large_chains);
                break;
            case 24:
                G.mPlayer = MediaPlayer.create(context, R.raw.loud_bang);
                break;
            case 25:
                G.mPlayer = MediaPlayer.create(context, R.raw.mother_call);
                break;
            case 26:
                G.mPlayer = MediaPlayer.create(context, R.raw.one_missed_call);
                break;
            case 27:
                G.mPlayer = MediaPlayer.create(context, R.raw.psycho);
                break;
            case 28:
                G.mPlayer = MediaPlayer.create(context, R.raw.raptor_call);
                break;
            case 29:
                G.mPlayer = MediaPlayer.create(context, R.raw.saw1);
                break;
            case 30:
                G.mPlayer = MediaPlayer.create(context, R.raw.saw2);
                break;
            case 31:
                G.mPlayer = MediaPlayer.create(context, R.raw.scary_movie_wassup);
                break;
            case 32:
                G.mPlayer = MediaPlayer.create(context, R.raw.scary_msg_tone);
                break;
            case 33:
                G.mPlayer = MediaPlayer.create(context, R.raw.scary_scream);
                break;
            case 34:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_cat);
                break;
            case 35:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_female1);
                break;
            case 36:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_female2);
                break;
            case 37:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_gasp);
                break;
            case 38:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_horror);
                break;
            case 39:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_monster);
                break;
            case 40:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_pterodactyl);
                break;
            case 41:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_scared);
                break;
            case 42:
                G.mPlayer = MediaPlayer.create(context, R.raw.scream_witch);
                break;
            case 43:
                G.mPlayer = MediaPlayer.create(context, R.raw.silent_hill_siren);
                break;
            case 44:
                G.mPlayer = MediaPlayer.create(context, R.raw.spooky_mommy);
                break;
            case 45:
                G.mPlayer = MediaPlayer.create(context, R.raw.strange_days);
                break;
            case 46:
                G.mPlayer = MediaPlayer.create(context, R.raw.the_grudge_ringtone);
                break;
            case 47:
                G.mPlayer = MediaPlayer.create(context, R.raw.roar_t_rex);
                break;
            case 48:
                G.mPlayer = MediaPlayer.create(context, R.raw.twilight_zone_theme);
                break;
            case 49:
                G.mPlayer = MediaPlayer.create(context, R.raw.vampire_tune);
                break;
            case 50:
                G.mPlayer = MediaPlayer.create(context, R.raw.wife_call);
                break;
            case 51:
                G.mPlayer = MediaPlayer.create(context, R.raw.laugh_maniacal_witches);
                break;
            case 52:
                G.mPlayer = MediaPlayer.create(context, R.raw.wolf_howling);
                break;


            default:
                G.mPlayer = MediaPlayer.create(context, R.raw.evil_laugh);

        }

        G.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        // Starts the player just created; tapping again before it ends goes through the release
        // above and plays the chosen clip from its beginning.
        G.mPlayer.start();
    }


}
