/*
 * Shows a scrollable list of 53 ringtone entries, each a title paired with a drawable resource,
 * and stops shared audio when the screen is left. The constructor sizes two parallel arrays.
 * onCreate inflates the layout, hands an ad container to G, and starts FillListTask, whose
 * onPreExecute fills the arrays and whose onPostExecute builds the adapter from them. A prompt
 * dialog appears unless the saved "DoNotShow" preference equals "Y", and either of its buttons can
 * store that value. Both onPause and onBackPressed release the player held in G.mPlayer.
 */
package com.Evritix.CreepyRingtones;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;

public class Main extends Activity {

	ListView lv;
	CustomAdaptor ca;
	public static MediaPlayer mPlayer;
	/**
	 * Parallel to mIconRes: index i of each array describes the same row, so both must keep the
	 * same length and order.
	 */
	String[] mDescription;
	int[] mIconRes;

	public Main() {
		// The size 53 must equal the highest index written in onPreExecute plus one (52 + 1).
		// Adding an entry without raising both sizes throws ArrayIndexOutOfBoundsException, and
		// any unfilled slot stays null or 0.
		mDescription = new String[53];
		mIconRes = new int[53];

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		FrameLayout adFL = (FrameLayout) findViewById(R.id.adFrameLayout);
		G.loadMMAd(Main.this, adFL);
		lv = (ListView) findViewById(R.id.ringtone_list);
		lv.setClickable(true);

		// The argument is not read by the task. The list is filled on the UI thread in
		// onPreExecute before the background step, and the adapter is attached later in
		// onPostExecute.
		FillListTask task = new FillListTask();
		task.execute("Timer");

		// The prompt is skipped only when the stored value is exactly "Y", which the dialog's
		// buttons write when its box is checked.
		if (!G.loadPreferences(Main.this, "DoNotShow").equals("Y")) {
			dialogPrompt();
		}
	}

	/**
	 * Must run after the arrays are filled, because the adapter receives them as they are at this
	 * moment; onPostExecute calls it once the task finishes.
	 */
	private void fillListView() {
		ca = new CustomAdaptor(this, this, mDescription,
				mIconRes);
		lv.setAdapter(ca);
	}

	@Override
	public void onBackPressed() {
		// Same release as in onPause. Nulling the field means the onPause that follows back
		// navigation finds nothing and skips the release.
		if (G.mPlayer != null) {
			G.mPlayer.reset();
			G.mPlayer.release();
			G.mPlayer = null;
		}

		super.onBackPressed();
	}

	@Override
	public void onPause() {
		// Stops sound whenever the activity leaves the foreground; the release happens before
		// super.onPause is called.
		if (G.mPlayer != null) {
			G.mPlayer.reset();
			G.mPlayer.release();
			G.mPlayer = null;
		}

		super.onPause();
	}

	private void dialogPrompt() {

		final Dialog dialog = new Dialog(Main.this);
		dialog.setContentView(R.layout.dialog_prompt);
		dialog.setTitle("Free App by Us");
		// Because the dialog is not cancelable, back or an outside tap cannot close it; only the
		// two buttons dismiss it.
		dialog.setCancelable(false);
		dialog.show();

		Button button1 = (Button) dialog.findViewById(R.id.button1);
		Button button2 = (Button) dialog.findViewById(R.id.button2);
		final CheckBox checkBox1 = (CheckBox) dialog
				.findViewById(R.id.checkBox1);

		// if button is clicked, close the custom dialog
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the store listing through ACTION_VIEW, then saves the choice and
				// dismisses, so the preference is still written while the other activity starts.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.Evritix.FunnyRingtones"));
				startActivity(intent);

				if (checkBox1.isChecked()) {
					G.savePreferences(Main.this, "DoNotShow", "Y");
				}

				dialog.dismiss();
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Closes without opening anything; the checkbox is still honoured, so either
				// button can turn the prompt off.
				if (checkBox1.isChecked()) {
					G.savePreferences(Main.this, "DoNotShow", "Y");
				}

				dialog.dismiss();
			}
		});
	}

	private class FillListTask extends AsyncTask<String, Void, String> {

		String result;

		/**
		 * Does no work; onPostExecute ignores the value returned here.
		 */
		@Override
		protected String doInBackground(String... params) {

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			fillListView();
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread. The row order here is the list order, and each title pairs
			// with the drawable at the same index, e.g. index 13 "Ghost Crying" with cryin_ghost.
			mDescription[0] = "Adams Family";
			mIconRes[0] = R.drawable.adams_family;
			mDescription[1] = "Angry Cat";
			mIconRes[1] = R.drawable.angry_cat;
			mDescription[2] = "Demon Girls Mockingbird";
			mIconRes[2] = R.drawable.demon_girls_mockingbird;
			mDescription[3] = "Door 1";
			mIconRes[3] = R.drawable.door1;
			mDescription[4] = "Door 2";
			mIconRes[4] = R.drawable.door2;
			mDescription[5] = "Dying Soul";
			mIconRes[5] = R.drawable.dying_soul;
			mDescription[6] = "Evil Laugh";
			mIconRes[6] = R.drawable.evil_laugh;
			mDescription[7] = "Exorcist Theme";
			mIconRes[7] = R.drawable.exorcist_theme;
			mDescription[8] = "Freddys";
			mIconRes[8] = R.drawable.freddys_coming;
			mDescription[9] = "Friday 13th";
			mIconRes[9] = R.drawable.friday_13th;
			mDescription[10] = "Funeral March";
			mIconRes[10] = R.drawable.funeral_march;
			mDescription[11] = "Ghost";
			mIconRes[11] = R.drawable.ghost;
			mDescription[12] = "Ghost Call";
			mIconRes[12] = R.drawable.ghost_call;
			mDescription[13] = "Ghost Crying";
			mIconRes[13] = R.drawable.cryin_ghost;
			mDescription[14] = "Growling";
			mIconRes[14] = R.drawable.growling;
			mDescription[15] = "Halloween Theme";
			mIconRes[15] = R.drawable.halloween_theme;
			mDescription[16] = "Horror 1";
			mIconRes[16] = R.drawable.horror1;
			mDescription[17] = "Horror 2";
			mIconRes[17] = R.drawable.horror2;
			mDescription[18] = "Horror 3";
			mIconRes[18] = R.drawable.horror3;
			mDescription[19] = "Horror 4";
			mIconRes[19] = R.drawable.horror4;
			mDescription[20] = "I See You";
			mIconRes[20] = R.drawable.i_see_you;
			mDescription[21] = "Joker SMS";
			mIconRes[21] = R.drawable.joker_sms;
			mDescription[22] = "Knife Scrape";
			mIconRes[22] = R.drawable.knife_scrape;
			mDescription[23] = "Large Chains";
			mIconRes[23] = R.drawable.large_chains;
			mDescription[24] = "Loud Bang";
			mIconRes[24] = R.drawable.loud_bang;
			mDescription[25] = "Mother Call";
			mIconRes[25] = R.drawable.mother_call;
			mDescription[26] = "One Missed Call";
			mIconRes[26] = R.drawable.one_missed_call;
			mDescription[27] = "Psycho";
			mIconRes[27] = R.drawable.psycho;
			mDescription[28] = "Raptor";
			mIconRes[28] = R.drawable.raptor_call;
			mDescription[29] = "Saw 1";
			mIconRes[29] = R.drawable.saw1;
			mDescription[30] = "Saw 2";
			mIconRes[30] = R.drawable.saw2;
			mDescription[31] = "Scary Movie Wassup";
			mIconRes[31] = R.drawable.scary_movie_wassup;
			mDescription[32] = "Scary MSG Tone";
			mIconRes[32] = R.drawable.scary_msg_tone;
			mDescription[33] = "Scary Scream";
			mIconRes[33] = R.drawable.scary_scream;
			mDescription[34] = "Scream Cat";
			mIconRes[34] = R.drawable.scream_cat;
			mDescription[35] = "Scream Female 1";
			mIconRes[35] = R.drawable.scream_female1;
			mDescription[36] = "Scream Female 2";
			mIconRes[36] = R.drawable.scream_female2;
			mDescription[37] = "Scream Gasp";
			mIconRes[37] = R.drawable.scream_gasp;
			mDescription[38] = "Scream Horror";
			mIconRes[38] = R.drawable.scream_horror;
			mDescription[39] = "Scream Monster";
			mIconRes[39] = R.drawable.scream_monster;
			mDescription[40] = "Scream Pterodactyl";
			mIconRes[40] = R.drawable.scream_pterodactyl;
			mDescription[41] = "Scream Scared";
			mIconRes[41] = R.drawable.scream_scared;
			mDescription[42] = "Scream Witch";
			mIconRes[42] = R.drawable.scream_witch;
			mDescription[43] = "Silent Hill Siren";
			mIconRes[43] = R.drawable.silent_hill_siren;
			mDescription[44] = "Spooky Mommy";
			mIconRes[44] = R.drawable.spooky_mommy;
			mDescription[45] = "Strange Days";
			mIconRes[45] = R.drawable.strange_days;
			mDescription[46] = "The Grudge";
			mIconRes[46] = R.drawable.the_grudge_ringtone;
			mDescription[47] = "T-Rex Roar";
			mIconRes[47] = R.drawable.roar_t_rex;
			mDescription[48] = "Twilight Zone Theme";
			mIconRes[48] = R.drawable.twilight_zone_theme;
			mDescription[49] = "Vampire Tune";
			mIconRes[49] = R.drawable.vampire_tune;
			mDescription[50] = "Wife Call";
			mIconRes[50] = R.drawable.wife_call;
			mDescription[51] = "Witch Laugh";
			mIconRes[51] = R.drawable.laugh_maniacal_witches;
			mDescription[52] = "Wolf Howling";
			mIconRes[52] = R.drawable.wolf_howling;

		}

	}

}
