/*
 * Runs the shared screen logic for diary-entry activities. An entry can be shown read-only or
 * edited through EditTexts and spinners, and it can be saved to the database, shared as text or
 * deleted. onCreate and onResume call init, which does four things in order: it lets the subclass
 * set the layout, wires buttons and edit boxes, loads the draft from preferences through
 * getPreferences, and paints the views in setScreen. onPause copies the visible widget values into
 * the *Extra fields, and savePreferences writes them back under the same keys. The edit, saved and
 * reset flags decide whether leaving asks to save and whether live widget values or the cleared
 * fields are persisted. Most view lookups are null-checked, so a subclass layout can leave views
 * out.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Every button wired in setOnClickListeners gets this activity as its listener. Subclasses supply
 * refute, history, putExtras and setContent.
 */
public abstract class BaseDiary extends LibraryActivity implements View.OnClickListener {
	protected EditText title;
	protected EditText thoughts;
	protected EditText situation;
	/**
	 * The *Extra strings hold the draft text. getPreferences loads them, getEditText refreshes
	 * them from visible edit boxes, and savePreferences and saveToDatabase read them.
	 */
	protected String thoughtsExtra;
	protected String situationExtra;
	private Spinner spinnerRationalBeliefIntensity;
	private Spinner spinnerEmotions;
	private Spinner spinnerIntensity;
	/**
	 * The SUDS spinner's selected position is stored in suds. The belief spinner's selected item
	 * text is stored in beliefIntensity.
	 */
	protected Spinner spinnerSUDS;
	protected Spinner spinnerBeliefIntensity;
	protected String rationalBelief1;
	protected String rationalBelief2;
	protected String rationalBelief3;
	protected String irrationalBelief1;
	protected String irrationalBelief2;
	protected String irrationalBelief3;
	/**
	 * Both intensity strings hold the text of a spinner item. The spinner setup methods turn that
	 * text back into a position with adapter.getPosition.
	 */
	protected String rationalBeliefIntensity;
	protected String beliefIntensity;	
	private String intensity;
	/**
	 * Holds the chosen emotions as one string. setEmotionList displays it, putEmotionExtras passes
	 * it to EmotionListView, and saveToDatabase stores it.
	 */
	protected String emotionList;
	private String emotion;
	/**
	 * Becomes the id of the DiaryEntry in saveToDatabase and the key passed to deleteEntry.
	 * resetPreferences sets it back to 0.
	 */
	protected long entryId;
	/**
	 * Holds the result of createEntry. The value -1 is treated as a failed save.
	 */
	protected long recordNumber;
	/**
	 * saved is false while the screen holds unsaved content. When edit is also true, back, leaving
	 * and navigation show a save dialog. reset is true after resetPreferences, which makes
	 * savePreferences write the cleared fields instead of widget contents; onResume sets it back
	 * to false.
	 */
	protected boolean saved = true;
	protected boolean edit = false;
	protected boolean reset = false;
	protected EditText challenge;
	protected EditText positives;
	protected Calendar c;
	/**
	 * A value of 0 means the entry has no date yet. displayDate replaces 0 with the current time,
	 * and resetPreferences sets it back to 0.
	 */
	protected long dateInMillis;
	protected long currentDate;
	protected String todoList;
	/**
	 * Holds text waiting to be added to challengeExtra. addStatements adds it and then clears it
	 * to null.
	 */
	protected String statements;
	protected String affirmationText = "";
	protected String eventText;
	protected boolean history;
	protected String challengeExtra;
	protected String titleExtra;
	/**
	 * Serves both as an index into R.array.intensityArray (see getSuds) and as the SUDS spinner
	 * position.
	 */
	protected int suds;
	protected int choice;
	protected String positivesExtra;
	/**
	 * Assigned only in onPause, from refute(), and then persisted. setScreen reads it to choose
	 * how to show the challenge.
	 */
	protected boolean refuteForm;
	protected String dateString;
	protected TextView mDateDisplay;
	protected String affirmationExtra = "";
	/**
	 * Fills the read-only views from the *Extra fields. A non-empty field is shown through
	 * setCustomizing; a null or empty field gets the not-completed hint in white instead. The
	 * challenge is either opened for editing or built by addStatements, depending on refuteForm.
	 */
	private void setScreen() {
		// 0 means there is no date, and formatting it would show the start of the epoch, so the
		// label is skipped.
		if (dateInMillis != 0) {setDateDescription(dateInMillis);};
		nullCheckAndSetText(R.id.eventTitle, titleExtra);
		TextView txtEvent = (TextView) findViewById(R.id.txtEvent);
		if (txtEvent != null){
			// The else-if condition is the exact complement of this one, so one of the two
			// branches always runs. The same holds for the thoughts and positives blocks below.
			if (situationExtra != null && !situationExtra.equalsIgnoreCase("")) {
				txtEvent.setText(situationExtra);
				setCustomizing(txtEvent, situationExtra);
			}
			else if (situationExtra == null || situationExtra.equalsIgnoreCase("")) {
				String msg = "ENTRY NOT COMPLETED. TAP EDIT TO COMPLETE";
				txtEvent.setHint(msg);
				txtEvent.setHintTextColor(0xffffffff);
			}
		}
		TextView txtThoughts = (TextView) findViewById(R.id.txtThoughts);
		if (txtThoughts != null) {
			if (thoughtsExtra != null && !thoughtsExtra.equalsIgnoreCase("")){
				txtThoughts.setText(thoughtsExtra);
				setCustomizing(txtThoughts, thoughtsExtra);
			}
			else if (thoughtsExtra == null || thoughtsExtra.equalsIgnoreCase("")) {
				String msg = "ENTRY NOT COMPLETED. TAP EDIT TO COMPLETE";
				txtThoughts.setHint(msg);
				txtThoughts.setHintTextColor(0xffffffff);
			}
		}
		// refuteForm is only set in onPause, so on the first init it is still false and
		// addStatements runs.
		if (refuteForm){
			setupEditTextChallenge();
		}
		else {addStatements();};
		// Both emotion labels show the same list; each is handled only if it exists in the layout.
		TextView txtYourEmotion = (TextView) findViewById(R.id.youremotion);
		if (txtYourEmotion != null) {setEmotionList(txtYourEmotion);};
		TextView txtEmotions = (TextView) findViewById (R.id.txtEmotions);
		if (txtEmotions != null) {setEmotionList(txtEmotions);};
		// The concatenated text is never null, so each of these three labels is always set when
		// its view exists.
		nullCheckAndSetText(R.id.yourintensity, "You believe these thoughts " + beliefIntensity + ".");
		nullCheckAndSetText(R.id.yourchallengeintensity, "You believe this challenge " + rationalBeliefIntensity + ".");
		// getSuds turns the stored index into the text at that position of R.array.intensityArray.
		nullCheckAndSetText(R.id.youremotionintensity, "You reported a SUDS rating of\n" + getSuds(suds) + ".");
		TextView txtPositives = (TextView) findViewById(R.id.txtPositives);
		if (txtPositives != null) {
			if (positivesExtra != null && !positivesExtra.equalsIgnoreCase("")) {
				txtPositives.setText(positivesExtra);
				setCustomizing(txtPositives, positivesExtra);
			}
			else if (positivesExtra == null || positivesExtra.equalsIgnoreCase("")) {
				String msg = "ENTRY NOT COMPLETED. TAP EDIT TO COMPLETE";
				txtPositives.setHint(msg);
				txtPositives.setHintTextColor(0xffffffff);
			}
		
		};
	}

	/**
	 * Formats the date as "<month> <day>, <year>". For example, a time on the 5th gives calDay 5
	 * and produces "<month> 5, <year>". The month comes from Utilities.getMonth using Calendar's
	 * zero-based month. dateString is updated, and displayDate refreshes the second date label,
	 * only when txtDate exists.
	 */
	private void setDateDescription(long dateInMillis) {
		Calendar calScreen = Calendar.getInstance();
		calScreen.setTimeInMillis(dateInMillis);
		int calYear = calScreen.get(Calendar.YEAR);
		int calMonth = calScreen.get(Calendar.MONTH);
		int calDay = calScreen.get(Calendar.DAY_OF_MONTH);
		String month = Utilities.getMonth(calMonth);
		TextView txtDate = (TextView) findViewById(R.id.txtDate);
		if (txtDate != null) {dateString = month + " " + calDay + ", " + calYear; txtDate.setText(dateString);displayDate();};
		
	}

	/**
	 * When extra is null the view keeps whatever text it already has.
	 */
	private void nullCheckAndSetText(int id, String extra) {
		TextView txt = (TextView) findViewById(id);
		if (txt != null && extra != null) {
			txt.setText(extra);
		}
	}
	/**
	 * Shows the emotion list in tv and toggles the list label and the delete button. In read-only
	 * history mode the button is treated as absent, so its visibility is left alone. "NONE
	 * SELECTED" is written only when the button exists and history() is true, which after the
	 * nulling above means edit is true.
	 */
	private void setEmotionList(TextView tv) {
		tv.setVisibility(View.VISIBLE);			
		TextView txtEmotionList = (TextView)  findViewById(R.id.txtEmotionList);
		Button deleteEmotion = (Button)  findViewById(R.id.deleteEmotion);
		if (!edit && history()) {deleteEmotion = null;};
		if (emotionList == null || emotionList.equalsIgnoreCase("")) {
			if (txtEmotionList != null) {txtEmotionList.setVisibility(View.GONE);};
			if (deleteEmotion != null) {
				deleteEmotion.setVisibility(View.GONE);
				if (history()) {tv.setText("NONE SELECTED");}
			}
		}
		else{
			if (txtEmotionList != null) {txtEmotionList.setVisibility(View.VISIBLE);}
			if (deleteEmotion != null) {deleteEmotion.setVisibility(View.VISIBLE);}
			tv.setText(emotionList);
			// A non-empty emotion list counts as unsaved content, so leaving in edit mode asks to
			// save.
			saved=false;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	/**
	 * Decides which message savePartial shows. onPause also records its value in refuteForm.
	 */
	protected abstract boolean refute();
	/**
	 * When this returns true and edit is false, the screen is read-only: edit boxes and spinners
	 * are looked up as null and left untouched.
	 */
	protected abstract boolean history();
	/**
	 * Fills the intent that setupChoice sends to the to-do list screens.
	 */
	protected abstract void putExtras(Intent intent);
	/**
	 * Must set the layout, because every findViewById in init depends on it.
	 */
	protected abstract void setContent();
	
	/**
	 * The order matters. setContent comes first so the lookups work. Edit boxes are filled from
	 * whatever the *Extra fields hold before getPreferences reloads them. setScreen paints only
	 * after the reload. init runs again from onResume and after a delete, so every step must
	 * tolerate repeated calls.
	 */
	protected void init() {
		setContent();
		setOnClickListeners();
		setTextView(R.id.txtDate);
		setTextView(R.id.dateDisplay);
		setTextView(R.id.eventTitle);
		setTextView(R.id.yourEvent);
		setTextView(R.id.youremotion);
		setTextView(R.id.txtEmotions);
		setTextView(R.id.youremotionintensity);
		setTextView(R.id.yourThoughts);
		setTextView(R.id.yourintensity);
		setTextView(R.id.txtBelief1);
		setTextView(R.id.txtBelief2);
		setTextView(R.id.txtBelief3);
		setTextView(R.id.txtBelief4);
		setTextView(R.id.txtBelief5);
		setTextView(R.id.txtBelief6);
		setTextView(R.id.yourChallenge);
		setTextView(R.id.yourchallengeintensity);
		setTextView(R.id.yourPositives);
		initAll();
		getPreferences();
		setScreen();
		displayDate();
		// Read-only history screens get no spinners here. setupEdit sets them up once editing
		// starts.
		if (!history() && !edit) {setupSpinners();}
		addIrrationalBeliefs();
	}

	/**
	 * Each nullCheckAndSetEditText returns null on a read-only history screen, so those fields
	 * stay null there.
	 */
	protected void setOnClickListeners() {
		title = nullCheckAndSetEditText(R.id.title, titleExtra);
	    situation = nullCheckAndSetEditText(R.id.event, situationExtra);
	    thoughts = nullCheckAndSetEditText(R.id.thoughts, thoughtsExtra);
	    challenge = nullCheckAndSetEditText(R.id.challenge, challengeExtra);
	    positives = nullCheckAndSetEditText(R.id.positives, positivesExtra);
	    nullCheckAndSetButton(R.id.btnEdit, this);
	    nullCheckAndSetButton(R.id.btnSaveToDatabase, this);
	    nullCheckAndSetButton(R.id.irrationalBelief, this);
	    nullCheckAndSetButton(R.id.deleteEmotion, this);
	    nullCheckAndSetButton(R.id.rationalBelief, this);
	    nullCheckAndSetButton(R.id.pickDate, this);
	    
	    nullCheckAndSetButton(R.id.help, this);
	    nullCheckAndSetButton(R.id.helpEvent, this);
	    nullCheckAndSetButton(R.id.helpEmotion, this);
	    nullCheckAndSetButton(R.id.helpThoughts, this);
	    nullCheckAndSetButton(R.id.helpBelieve, this);
	    nullCheckAndSetButton(R.id.helpTitle, this);
	    nullCheckAndSetButton(R.id.helpIrrational, this);
	    nullCheckAndSetButton(R.id.helpSUDS, this);
	    nullCheckAndSetButton(R.id.helpPositives, this);
	    nullCheckAndSetButton(R.id.helpChallenge, this);
	    nullCheckAndSetButton(R.id.helpBelief, this);
	}
	/**
	 * Adds pending statements to the challenge. With challengeExtra "A" and statements "B", the
	 * result is "A\nB" after trim. With challengeExtra null, the result is just "B". statements is
	 * then cleared so the same text cannot be added twice, and saved is set false. When the
	 * txtChallenge view is absent, the fields are merged the same way, and with nothing pending
	 * challengeExtra becomes null. The hint here is black, not white.
	 */
	private void addStatements() {
		TextView txtChallenge = (TextView) findViewById(R.id.txtChallenge);
		if (txtChallenge != null) {
			if (statements != null && challengeExtra != null) {
				challengeExtra = challengeExtra + "\n";
				challengeExtra = challengeExtra + statements;
				challengeExtra = challengeExtra.trim();
				txtChallenge.setText(challengeExtra);
				statements = null;
				saved = false;
			}
			else if (statements != null && challengeExtra == null) {
				challengeExtra = statements;
				txtChallenge.setText(challengeExtra);
				statements = null;
				saved = false;
			}
			else if (challengeExtra != null && !challengeExtra.equalsIgnoreCase("")) {
				txtChallenge.setText(challengeExtra);
			}	
			else if (challengeExtra == null || challengeExtra.equalsIgnoreCase("")) {
				String msg = "ENTRY NOT COMPLETED. TAP EDIT TO COMPLETE";
				txtChallenge.setHint(msg);
				txtChallenge.setHintTextColor(0xff000000);
			}	
			// Runs for every branch, including a null or empty challenge.
			setCustomizing(txtChallenge, challengeExtra);

		}
		else{
			if (statements != null && challengeExtra == null) {
				challengeExtra = statements; 
				statements = null;
			}
			else if (statements != null && challengeExtra != null) {
				challengeExtra = challengeExtra + "\n";
				challengeExtra = challengeExtra + statements;
				challengeExtra = challengeExtra.trim();
				statements = null;
			}
			else{challengeExtra = null;}
		}
	}
	/**
	 * During an unsaved edit, the save dialog runs with a null reward type; otherwise the activity
	 * starts at once.
	 */
	protected void validateSavedAndStartIntent(Class<?> classToGoTo) {
		if (!saved && edit) {
			Intent intent = new Intent(this, classToGoTo);
			saveDialog(intent, null);
		}
		else {
			Intent intent = new Intent(this, classToGoTo);
			startActivity(intent);
		}
	}

	/**
	 * Same check as the Class overload, but the save dialog records the "health_write" reward.
	 */
	protected void validateSavedAndStartIntent(Intent intent) {
		if (!saved && edit) {
			saveDialog(intent, "health_write");
		}
		else {
			startActivity(intent);
		}
	}

	/**
	 * The "history" extra carries history(), not the stored history field.
	 */
	protected void putBeliefsExtras(Intent intent) {
		intent.putExtra("irrationalBelief1", irrationalBelief1);
		intent.putExtra("irrationalBelief2", irrationalBelief2);
		intent.putExtra("irrationalBelief3", irrationalBelief3);
		intent.putExtra("rationalBelief1", rationalBelief1);
		intent.putExtra("rationalBelief2", rationalBelief2);
		intent.putExtra("rationalBelief3", rationalBelief3);
		intent.putExtra("history", history());
	}

	/**
	 * Switches every section to edit mode. A challenge equal to the not-completed hint text is
	 * emptied so the hint is not edited as content. saved is set false here, so leaving now asks
	 * to save.
	 */
	protected void setupEdit() {
		if (challengeExtra != null && challengeExtra.equalsIgnoreCase("ENTRY NOT COMPLETED. TAP EDIT TO COMPLETE")) {challengeExtra = "";};
		nullCheckAndSetVisibility(R.id.youremotionintensity, View.GONE);
		nullCheckAndSetVisibility(R.id.deleteEmotion, View.VISIBLE);
		nullCheckAndSetVisibility(R.id.btnSave, View.VISIBLE);
		nullCheckAndSetVisibility(R.id.btnEdit, View.GONE);
		nullCheckAndSetVisibility(R.id.btnSaveToDatabase, View.GONE);
		nullCheckAndSetVisibility(R.id.editBeliefsTitle, View.VISIBLE);
		nullCheckAndSetTableVisibility(R.id.editBeliefs, View.VISIBLE);
		nullCheckAndSetVisibility(R.id.editChallengesTitle, View.VISIBLE);
		nullCheckAndSetTableVisibility(R.id.addChallenges, View.VISIBLE);
		saved = false;
		setupSpinners();
		setupEditTextEvent();
		setupEditTextThoughts(); 
		setupEditTextChallenge();
		setupEditTextTitle();
		setupDateTable();
		setupEditTextPositives();		
	}
	//email set up
	protected void setupEmail() {
		// Reloads the draft and the date from preferences so the shared text matches what was last
		// persisted, not just what the views show.
		getPreferences();
		dateInMillis = Utilities.getLongPrefs("dateInMillis", this);
		Calendar calScreen = Calendar.getInstance();
		calScreen.setTimeInMillis(dateInMillis);
		int calYear = calScreen.get(Calendar.YEAR);
		int calMonth = calScreen.get(Calendar.MONTH);
		int calDay = calScreen.get(Calendar.DAY_OF_MONTH);
		String month = Utilities.getMonth(calMonth);
		String date = month + " " + calDay + ", " + calYear;
		boolean happiness = false;
		if (getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.happiness")) {
			happiness = true;
		}
		//build irrationalBeliefs string
		String irrationalBeliefs;
		// Checks the belief slots from last to first and joins all slots up to the first non-empty
		// one found. For example, with only irrationalBelief1 "A" and irrationalBelief2 "B" set,
		// the result is "A\nB". If none of those slots is non-empty, only irrationalBelief1 is
		// used.
		if (rationalBelief3 != null && !rationalBelief3.equalsIgnoreCase("")){
			irrationalBeliefs = irrationalBelief1 + "\n" + irrationalBelief2 + 
					"\n" + irrationalBelief3 + "\n" + rationalBelief1 + "\n" + 
					rationalBelief2 + "\n" + rationalBelief3;
		}
		else if (rationalBelief2 != null && !rationalBelief2.equalsIgnoreCase("")){
			irrationalBeliefs = irrationalBelief1 + "\n" + irrationalBelief2 + 
					"\n" + irrationalBelief3 + "\n" + rationalBelief1 + "\n" + 
					rationalBelief2;
		}
		else if (rationalBelief1 != null && !rationalBelief1.equalsIgnoreCase("")){
			irrationalBeliefs = irrationalBelief1 + "\n" + irrationalBelief2 + 
					"\n" + irrationalBelief3 + "\n" + rationalBelief1;
		}
		else if (irrationalBelief3 != null && !irrationalBelief3.equalsIgnoreCase("")){
			irrationalBeliefs = irrationalBelief1 + "\n" + irrationalBelief2 + 
					"\n" + irrationalBelief3;
		}
		else if (irrationalBelief2 != null && !irrationalBelief2.equalsIgnoreCase("")){
			irrationalBeliefs = irrationalBelief1 + "\n" + irrationalBelief2;
		}
		else {
			irrationalBeliefs = irrationalBelief1;
		}
		String emotionText;
		// A non-null intensity selects the single-emotion sentence. Otherwise the text lists the
		// emotions (or NONE SELECTED) together with the SUDS text.
		if (intensity != null){emotionText = "Your emotion was " + intensity + "LY " + emotion + "." ;}
		else if(emotionList == null) {emotionText = "Your emotion(s):\nNONE SELECTED" + "\n\nYour Subjective Units of Distress Scale (SUDS) rating was: " + getSuds(suds)+".";;}
		else{emotionText = "Your emotion(s):\n" + emotionList + "\n\nYour Subjective Units of Distress Scale (SUDS) rating was: " + getSuds(suds)+".";;}
		// The field itself is changed, so the savePreferences call below persists "NONE".
		if (positivesExtra == null || positivesExtra.equalsIgnoreCase("")) {positivesExtra = "NONE";};
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    // There are three message formats: one for the happiness package, one for selfesteem()
	    // screens, and the default diary format with every section.
	    if (happiness) {
	    	String todo = "";
	    	if (todoList != null) {todo = getNumberedList(todoList);}
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Happy Habits Entry: " + date);
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "YOUR AFFIRMATION:\n"+ affirmationText +
	    			"\n\nYOUR EVENT:\n" + eventText + "\n\nYOUR TO DO LIST:\n" + todo);
	    }
	    else if (selfesteem()) {
	    	// Self-esteem screens take the challenge straight from preferences, not from the view.
	    	challengeExtra = Utilities.getPrefs("challenge", this);
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Self-Esteem Affirmation Entry: " + date);
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "YOUR AFFIRMATION:\n" + challengeExtra);
	    }
	    else {
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cognitive Diary Entry: " + date + " " + titleExtra);
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your event:\n" + situationExtra 
	    			+"\n\n" + emotionText + "\n\nYour thoughts:\n" + thoughtsExtra + "\n\nYou believe these thoughts " +
	    			beliefIntensity + ".\n\nYour irrational beliefs were:\n"
	    			+ irrationalBeliefs + "\n\nYour challenge:\n" + challengeExtra + "\n\nYou believe this challenge " +
	    			rationalBeliefIntensity + ".\n\nAdditional comments or plans regarding this event were:\n" + positivesExtra + ".");
	    }
	    // The draft is persisted before the chooser covers this activity.
	    savePreferences();
	    startActivity(Intent.createChooser(sharingIntent, "Send using:"));
	}	
	/**
	 * Like the other setupEditText methods, this hides the read-only view, shows the edit
	 * container and fills the edit box from the stored text.
	 */
	private void setupEditTextTitle() {
		nullCheckAndSetVisibility(R.id.eventTitle, View.GONE);
		nullCheckAndSetVisibility(R.id.editTitle, View.VISIBLE);
		nullCheckAndSetEditText(R.id.title, titleExtra);

	}

	private void setupEditTextEvent() {
		nullCheckAndSetVisibility(R.id.txtEvent, View.GONE);
		nullCheckAndSetVisibility(R.id.editEvent, View.VISIBLE);
		nullCheckAndSetEditText(R.id.event, situationExtra);

	}
	
	/**
	 * Button extends TextView, so this cast also works for the button ids passed in setupEdit.
	 */
	private void nullCheckAndSetVisibility(int id, int visibility) {
		TextView txt = (TextView) findViewById(id);
		if (txt != null) {txt.setVisibility(visibility);};
	}
	
	private void nullCheckAndSetTableVisibility(int id, int visibility) {
		TableLayout txt = (TableLayout) findViewById(id);
		if (txt != null) {txt.setVisibility(visibility);};
	}

	private void setupEditTextThoughts() {
		nullCheckAndSetVisibility(R.id.txtThoughts, View.GONE);
		nullCheckAndSetVisibility(R.id.yourThoughts, View.GONE);
		nullCheckAndSetVisibility(R.id.editThoughts, View.VISIBLE);
		nullCheckAndSetEditText(R.id.thoughts, thoughtsExtra);
	}
	/**
	 * On a read-only history screen this returns null without touching the view. Otherwise it
	 * makes the box visible and passes it and its text to editBoxClickListener.
	 */
	private EditText nullCheckAndSetEditText(int id, String extra) {
		EditText txt = (EditText) findViewById(id);
		if (!edit && history()) {txt = null;}
		else if (txt != null){
			txt.setVisibility(View.VISIBLE);
			editBoxClickListener(txt, extra);
		};	
		return txt;
	}
	
	private void setupEditTextChallenge() {
		nullCheckAndSetVisibility(R.id.txtChallenge, View.GONE);	
		nullCheckAndSetVisibility(R.id.yourChallenge, View.GONE);
		nullCheckAndSetVisibility(R.id.editChallenge, View.VISIBLE);
		nullCheckAndSetEditText(R.id.challenge, challengeExtra);
	}

	private void setupEditTextPositives() {
		nullCheckAndSetVisibility(R.id.txtPositives, View.GONE);
		nullCheckAndSetVisibility(R.id.yourPositives, View.GONE);
		nullCheckAndSetTableVisibility(R.id.editPositives, View.VISIBLE);
		nullCheckAndSetEditText(R.id.positives, positivesExtra);
	}
	
	/**
	 * Copies visible edit boxes and spinners into the fields, then builds a DiaryEntry and writes
	 * it with createEntry. hasFocusable is false for hidden views, so hidden spinners do not
	 * overwrite stored values. The result is true only when createEntry does not return -1. On
	 * success, edit is cleared, saved is set and a backup is taken; on failure a toast is shown
	 * and edit mode stays. The database is closed in both cases.
	 */
	protected boolean saveToDatabase() {
		boolean saveToDatabase = false;
		getEditText();
		if (spinnerRationalBeliefIntensity != null && spinnerRationalBeliefIntensity.hasFocusable()){
			rationalBeliefIntensity = spinnerRationalBeliefIntensity.getSelectedItem().toString();
		};
		if (spinnerBeliefIntensity != null && spinnerBeliefIntensity.hasFocusable()){
			beliefIntensity = spinnerBeliefIntensity.getSelectedItem().toString();
		};
		if (spinnerSUDS != null && spinnerSUDS.hasFocusable()){
			// Stores the position, not the text, so getSuds can index the same array later.
			suds = spinnerSUDS.getSelectedItemPosition();
		};
		DiaryEntry entry = new DiaryEntry();
		entry.id = entryId;
		entry.date=dateInMillis;
		entry.event = situationExtra;
		entry.emotions = emotionList;
		entry.thoughts = thoughtsExtra;
		entry.challenge = challengeExtra;
		entry.irrationalbelief1=irrationalBelief1;
		entry.irrationalbelief2=irrationalBelief2;
		entry.irrationalbelief3=irrationalBelief3;
		entry.rationalbelief1=rationalBelief1;
		entry.rationalbelief2=rationalBelief2;
		entry.rationalbelief3=rationalBelief3;
		entry.beliefintensity=beliefIntensity;
		entry.rationalbeliefintensity=rationalBeliefIntensity;
		// The title is stored upper-cased; a title never stored stays null.
		entry.notes=titleExtra == null ? null : titleExtra.toUpperCase();
		// otherInt carries the SUDS index and otherString the positives text.
		entry.otherInt=suds;
		entry.otherString=positivesExtra;
		DataInterface dataBase = DataBase.getDataBase();
		recordNumber = dataBase.createEntry(entry);
		if (recordNumber == -1) {
			Toast toast = Toast.makeText(this, "Failed to save to database.",
					Toast.LENGTH_SHORT);
			toast.show();;
			dataBase.close();
		}
		else {
			edit=false;
			saved = true;
			Utilities.showToastText(this, "SAVED TO HISTORY");
			dataBase.close();
			saveToBackup();
			saveToDatabase = true;
		}
		return saveToDatabase;
	}
	
	/**
	 * Swaps the plain date label for the date table and refreshes the displayed date.
	 */
	private void setupDateTable(){
		TableLayout dateTable = (TableLayout) findViewById(R.id.dateTable);
		if (dateTable != null) {
			dateTable.setVisibility(View.VISIBLE);
			TextView txtDate = (TextView) findViewById(R.id.txtDate);
			if (txtDate != null) {txtDate.setVisibility(View.GONE);};
			displayDate();
		};
	}
	
	/**
	 * Read-only history screens get no emotion spinner. setupSpinners creates the intensity
	 * spinner first, so this listener can already check it. EmotionListView opens only when the
	 * other spinner has moved off its "INTENSITY:" prompt. reset is cleared so the draft typed so
	 * far is kept at the next pause.
	 */
	private void setupEmotionsSpinner() {
		if (!edit && history()) {spinnerEmotions = null;}
		else {spinnerEmotions = (Spinner) findViewById(R.id.emotions);};	
		if (spinnerEmotions != null){
			spinnerEmotions.setVisibility(View.VISIBLE);
			ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_text, R.id.spinnertext);
			spinnerEmotions = setupSpinner(adapter1, spinnerEmotions, R.id.emotions, R.array.emotionsArray);
			spinnerEmotions.setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							if (spinnerIntensity != null && !spinnerIntensity.getSelectedItem().equals("INTENSITY:")) {
								reset = false;
								Intent intent = new Intent(BaseDiary.this, EmotionListView.class);
								putEmotionExtras(intent);
								startActivity(intent);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {	
						}       		
					});		
		}
		
	}
	
	/**
	 * The mirror of the emotion spinner: a selection here opens EmotionListView only once the
	 * emotion spinner has moved off "EMOTION:".
	 */
	private void setupIntensitySpinner() {
		if (!edit && history()) {spinnerIntensity = null;}
		else {spinnerIntensity= (Spinner) findViewById(R.id.intensity);};	                
		if (spinnerIntensity != null) {
			spinnerIntensity.setVisibility(View.VISIBLE);
			ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_text, R.id.spinnertext);
			spinnerIntensity = setupSpinner(adapter2,
						spinnerIntensity, R.id.intensity, R.array.emotionIntensityArray);
			spinnerIntensity.setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							if (spinnerEmotions != null && !spinnerEmotions.getSelectedItem().equals("EMOTION:")) {
								reset = false;
								Intent intent = new Intent(BaseDiary.this, EmotionListView.class);
								putEmotionExtras(intent);
								startActivity(intent);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {		
						}       		
					});		
			
		}

	}

	/**
	 * Restores the stored selection by looking up the saved item text in the adapter.
	 */
	private void setupBeliefIntensitySpinner() {
		if (!edit && history()) {spinnerBeliefIntensity = null;}
		else {spinnerBeliefIntensity = (Spinner) findViewById(R.id.beliefIntensity);};
		if (spinnerBeliefIntensity != null) {
			spinnerBeliefIntensity.setVisibility(View.VISIBLE);
			ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_text, R.id.spinnertext);
			spinnerBeliefIntensity = setupSpinner(adapter1, spinnerBeliefIntensity,
					R.id.beliefIntensity, R.array.beliefArray);
			if (beliefIntensity != null && !beliefIntensity.equalsIgnoreCase("")){
				int spinnerPosition = adapter1.getPosition(beliefIntensity);
				spinnerBeliefIntensity.setSelection(spinnerPosition);
			}
		}
		
	}

	/**
	 * suds is used directly as the selection position, because it was saved as a position.
	 */
	private void setupSUDSSpinner() {
		if (!edit && history()) {spinnerSUDS = null;}
		else {spinnerSUDS = (Spinner) findViewById(R.id.SUDS);};
		if (spinnerSUDS != null) {
			spinnerSUDS.setVisibility(View.VISIBLE);
			ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_text, R.id.spinnertext);
			spinnerSUDS = setupSpinner(adapter1, spinnerSUDS,
				R.id.SUDS, R.array.intensityArray);
			spinnerSUDS.setSelection(suds);
		}
		
	}	
	
	/**
	 * Sends the current spinner texts when the spinners exist, plus the stored list and history().
	 */
	protected void putEmotionExtras(Intent intent) {
		if (spinnerEmotions != null){intent.putExtra("emotion", spinnerEmotions.getSelectedItem().toString());};
		if (spinnerIntensity != null) {intent.putExtra("emotionIntensity", spinnerIntensity.getSelectedItem().toString());};
		intent.putExtra("emotionList",emotionList);
		intent.putExtra("history", history());
	}

	/**
	 * Unlike the other spinners, this one is looked up without the read-only history check.
	 */
	private void setupRationalBeliefIntensitySpinner() {
		spinnerRationalBeliefIntensity = (Spinner) findViewById(R.id.rationalBeliefIntensity);
		if (spinnerRationalBeliefIntensity != null){
			spinnerRationalBeliefIntensity.setVisibility(View.VISIBLE);
			ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_text, R.id.spinnertext);
			spinnerRationalBeliefIntensity = setupSpinner(adapter1, spinnerRationalBeliefIntensity,
					R.id.rationalBeliefIntensity, R.array.beliefArray);
			if (rationalBeliefIntensity != null && !rationalBeliefIntensity.equalsIgnoreCase("")){
				int spinnerPosition = adapter1.getPosition(rationalBeliefIntensity);
				spinnerRationalBeliefIntensity.setSelection(spinnerPosition);
			}
		}
		
	}

	/**
	 * Shows the prompts, hides the read-only intensity sentences and then sets up the five
	 * spinners. Intensity comes before emotions for the listener check described above.
	 */
	private void setupSpinners() {
		nullCheckAndSetVisibility(R.id.selectemotion, View.VISIBLE);
		nullCheckAndSetVisibility(R.id.selectintensity, View.VISIBLE);
		nullCheckAndSetVisibility(R.id.selectchallengeintensity, View.VISIBLE);
		nullCheckAndSetVisibility(R.id.yourintensity, View.GONE);
		nullCheckAndSetVisibility(R.id.yourchallengeintensity, View.GONE);
		nullCheckAndSetTableVisibility(R.id.editSUDS, View.VISIBLE);
		setupIntensitySpinner();
		setupEmotionsSpinner();
		setupBeliefIntensitySpinner();
		setupRationalBeliefIntensitySpinner();
		setupSUDSSpinner();
	}
	/**
	 * R.array.deletesave index 0 saves the entry and then leaves; index 2 discards and leaves. Any
	 * other index only closes the dialog. Saving comes before resetPreferences and
	 * savePreferences, so the cleared draft is what gets persisted and the next screen starts
	 * empty; a failed save keeps the draft and stays.
	 */
	protected void saveDialog(final Intent intent, final String rewardType) {
		new AlertDialog.Builder(this)
		.setTitle("LEAVE? SAVE PARTIAL ENTRY?")
	    .setItems(R.array.deletesave, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialoginterface, int i) {
	            	   if (i == 0) {
	            		   // The reward preference is written before the save is attempted, so it
	            		   // stays set even when the save fails.
	            		   Utilities.commitPrefs ("rewards", rewardType, BaseDiary.this);
	            		   if (!saveToDatabase()) {return;}
	            		   resetPreferences();
	            		   savePreferences();
	            		   startActivity(intent);
	            	   }
	            	   if (i == 2) {
	            		   resetPreferences();
	            		   savePreferences();
	            		   startActivity(intent);
	            	   }

	               }
	    }).show();			
	}
	
	/**
	 * Clears the draft fields and sets reset, so the next savePreferences writes the cleared
	 * values. Views are not touched, so a redraw (init) is needed to empty the screen.
	 */
	public void resetPreferences(){
		titleExtra=null;
		thoughtsExtra=null;
		situationExtra=null;
		challengeExtra=null;
		positivesExtra=null;
		beliefIntensity=null;
		rationalBeliefIntensity=null;
		thoughts=null;
		title=null;
		situation=null;
		emotion = null;
		irrationalBelief1=null;
		irrationalBelief2=null;
		irrationalBelief3=null;
		rationalBelief1=null;
		rationalBelief2=null;
		rationalBelief3=null;
		emotionList = null;
		dateInMillis = 0;
		entryId = 0;
		suds = 0;
		statements=null;
		reset=true;
		edit=false;
		statements=null;
	}
	
	/**
	 * Each key is first written from its field. Unless reset is true, it is then overwritten with
	 * the live widget value; edit boxes and the rational belief spinner also need hasFocusable,
	 * which is false for hidden views. A stored history flag clears the *DiaryForm keys first.
	 * After resetPreferences, only the cleared fields are written.
	 */
	protected void savePreferences(){
		if (history){resetDiaryFormPrefs();}
    	Utilities.commitPrefs ("beliefIntensity",
    	beliefIntensity, this);
    	if (!reset && spinnerBeliefIntensity != null){
	    	Utilities.commitPrefs ("beliefIntensity",
	    	spinnerBeliefIntensity.getSelectedItem().toString(), this);
    	};
    	Utilities.commitPrefs ("rationalBeliefIntensity",
    	rationalBeliefIntensity, this);
    	if (!reset && spinnerRationalBeliefIntensity != null && spinnerRationalBeliefIntensity.hasFocusable()){
	    	Utilities.commitPrefs ("rationalBeliefIntensity",
	    	spinnerRationalBeliefIntensity.getSelectedItem().toString(), this);
    	};
    	Utilities.commitPrefs ("thoughts",
    	thoughtsExtra, this);
    	EditText thoughts = (EditText) findViewById(R.id.thoughts);
    	if (!reset && thoughts != null && thoughts.hasFocusable()){
	    	Utilities.commitPrefs ("thoughts",
	    	thoughts.getText().toString(), this);
    	};
    	Utilities.commitPrefs ("title",
    	titleExtra, this);
    	EditText title = (EditText) findViewById(R.id.title);
    	if (!reset && title != null && title.hasFocusable()){
	    	// Upper-cased to match the title stored by saveToDatabase.
	    	Utilities.commitPrefs ("title",
	    	title.getText().toString().toUpperCase(), this);
    	};
    	Utilities.commitPrefs ("situation",
    	situationExtra, this);
    	EditText situation = (EditText) findViewById(R.id.event);
    	if (!reset && situation != null && situation.hasFocusable()){
	    	Utilities.commitPrefs ("situation",
	    	situation.getText().toString(), this);
    	};
    	Utilities.commitPrefs ("challenge",
    	challengeExtra, this);
    	EditText challenge = (EditText) findViewById(R.id.challenge);
    	if (!reset && challenge != null && challenge.hasFocusable()){
	    	Utilities.commitPrefs ("challenge",
	    	challenge.getText().toString(), this);
    	};
    	Utilities.commitPrefs("positives", positivesExtra, this);
    	EditText positives = (EditText) findViewById(R.id.positives);
    	if (!reset && positives != null && positives.hasFocusable()){
	    	Utilities.commitPrefs ("positives",
	    	positives.getText().toString(), this);
    	};
    	Utilities.commitPrefs ("irrationalBelief1",
    	irrationalBelief1, this);
    	Utilities.commitPrefs ("irrationalBelief2",
    	irrationalBelief2, this);
    	Utilities.commitPrefs ("irrationalBelief3",
    	irrationalBelief3, this);
    	Utilities.commitPrefs ("rationalBelief1",
    	rationalBelief1, this);
    	Utilities.commitPrefs ("rationalBelief2",
    	rationalBelief2, this);
    	Utilities.commitPrefs ("rationalBelief3",
    	rationalBelief3, this);
    	Utilities.commitPrefs ("emotionList", emotionList, this);
    	Utilities.commitPrefs ("emotion", emotion, this);
    	Utilities.commitPrefs ("statements", statements, this);
    	Utilities.commitPrefs ("dateInMillis", dateInMillis, this);
    	Utilities.commitPrefs ("entryId", entryId, this);
    	Utilities.commitPrefs ("refuteForm", refuteForm, this);
    	Utilities.commitPrefs("history", history, this);
    	Utilities.commitPrefs("edit", edit, this);
    	Utilities.commitPrefs("suds", suds, this);
    	if (!reset && spinnerSUDS != null){
	    	Utilities.commitPrefs ("suds",
	    	spinnerSUDS.getSelectedItemPosition(), this);
    	};
    	saveToBackup();
	}
	
	/**
	 * Clears the separate *DiaryForm key set, using 0L and 0 for the date and SUDS keys.
	 */
	protected void resetDiaryFormPrefs() {
    	Utilities.commitPrefs ("beliefIntensityDiaryForm", null, this);
    	Utilities.commitPrefs ("thoughtsDiaryForm", null, this);
    	Utilities.commitPrefs ("titleDiaryForm", null, this);
    	Utilities.commitPrefs ("situationDiaryForm", null, this);
    	Utilities.commitPrefs ("irrationalBelief1DiaryForm", null, this);
    	Utilities.commitPrefs ("irrationalBelief2DiaryForm", null, this);
    	Utilities.commitPrefs ("irrationalBelief3DiaryForm", null, this);
    	Utilities.commitPrefs ("rationalBelief1DiaryForm", null, this);
    	Utilities.commitPrefs ("rationalBelief2DiaryForm", null, this);
    	Utilities.commitPrefs ("rationalBelief3DiaryForm", null, this);
    	Utilities.commitPrefs ("emotionListDiaryForm", null, this);
    	Utilities.commitPrefs ("dateInMillisDiaryForm", 0L, this);
    	Utilities.commitPrefs ("sudsDiaryForm", 0, this);
    	
		
	}
	
	/**
	 * Only item 1 of R.array.delete acts. entryId must be read for deleteEntry before
	 * resetPreferences sets it to 0. History screens and the happiness package then open
	 * HistoryList; other screens redraw an empty form with init.
	 */
	protected void openDeleteDialog() {
		new AlertDialog.Builder(this)
		.setTitle("DELETE ENTRY?")
	    .setItems(R.array.delete, new DialogInterface.OnClickListener() {      
	               public void onClick(DialogInterface dialoginterface, int i) {
	                   switch(i) {
	                   case 1:
	                	   DataInterface dataBase = DataBase.getDataBase();
	                	   dataBase.deleteEntry(entryId);
	                	   dataBase.close();
	                	   resetPreferences();
	                	   reset = true;
	                	   savePreferences();
	                	   saveToBackup();
	                	   if (history() || getResources().getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.happiness")) {
	                		   Intent intent = new Intent(BaseDiary.this, HistoryList.class);
	                		   startActivity(intent);
	                	   }
	                	   else{init();};
	                	   break;
	                   }
	               }  
	    }).show();		
		
	}

	/**
	 * Handles only the first back press, when the repeat count is 0. An unsaved edit opens the
	 * back dialog. Otherwise, history screens clear and persist an empty draft before finishing,
	 * so the next screen does not load this entry. The return value of true consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean goBack = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (!saved && edit) {
				openBackDialog();
			} else {
				if (history()) {resetPreferences(); savePreferences();}
				finish();
			}
			goBack = true;
		} else {
			goBack = super.onKeyDown(keyCode, event);
		}
		return goBack;
	}

	/**
	 * Uses the same item indices as saveDialog: 0 saves, 2 discards, anything else stays. A failed
	 * save stays too.
	 */
	protected void openBackDialog() {
		new AlertDialog.Builder(this)
				.setTitle("LEAVE WITHOUT SAVING?")
				.setItems(R.array.deletesave,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								switch (i) {
								case 0:
									// A failed save only closes the dialog; the draft and the
									// activity stay.
									if (!saveToDatabase()) {break;}
									resetPreferences();
									savePreferences();
									finish();
									break;
								case 2:
									resetPreferences();
									savePreferences();
									finish();
									break;

								}
							}
						}).show();
	}

	/**
	 * Numbers the beliefs as labels 1) to 3) for the irrational beliefs and 4) to 6) for the
	 * rational ones. The list is shown only when irrationalBelief1 is non-empty, and each later
	 * label is shown on its own. For example, with belief 1 and rational belief 1 set, labels "1)
	 * …" and "4) …" are shown and the others are left as they were. These lookups are not
	 * null-checked, so the layout must contain all seven views.
	 */
	private void addIrrationalBeliefs() {
		if (irrationalBelief1 != null && !irrationalBelief1.equalsIgnoreCase("")){
			saved=false;
			TextView txtBeliefsSelectedList = (TextView)findViewById(R.id.beliefsSelectedList);
			txtBeliefsSelectedList.setVisibility(View.VISIBLE);
			if (irrationalBelief1 != null && !irrationalBelief1.equalsIgnoreCase("")){
				TextView txtBeliefs1 = (TextView)findViewById(R.id.txtBelief1);
				txtBeliefs1.setText("1) " + irrationalBelief1);
				txtBeliefs1.setVisibility(View.VISIBLE);
			}
			if (irrationalBelief2 != null && !irrationalBelief2.equalsIgnoreCase("")){
				TextView txtBeliefs2 = (TextView)findViewById(R.id.txtBelief2);
				txtBeliefs2.setText("2) " + irrationalBelief2);
				txtBeliefs2.setVisibility(View.VISIBLE);
			}
			if (irrationalBelief3 != null && !irrationalBelief3.equalsIgnoreCase("")){
				TextView txtBeliefs3 = (TextView)findViewById(R.id.txtBelief3);
				txtBeliefs3.setText("3) " + irrationalBelief3);
				txtBeliefs3.setVisibility(View.VISIBLE);
			}
			if (rationalBelief1 != null && !rationalBelief1.equalsIgnoreCase("")){
				TextView txtBeliefs4 = (TextView)findViewById(R.id.txtBelief4);
				txtBeliefs4.setText("4) " + rationalBelief1);
				txtBeliefs4.setVisibility(View.VISIBLE);
			}
			if (rationalBelief2 != null && !rationalBelief2.equalsIgnoreCase("")){
				TextView txtBeliefs5 = (TextView)findViewById(R.id.txtBelief5);
				txtBeliefs5.setText("5) " + rationalBelief2);
				txtBeliefs5.setVisibility(View.VISIBLE);
			}
			if (rationalBelief3 != null && !rationalBelief3.equalsIgnoreCase("")){
				TextView txtBeliefs6 = (TextView)findViewById(R.id.txtBelief6);
				txtBeliefs6.setText("6) " + rationalBelief3);
				txtBeliefs6.setVisibility(View.VISIBLE);
			}
		}
		else{
			TextView txtBeliefsSelectedList = (TextView)findViewById(R.id.beliefsSelectedList);
			txtBeliefsSelectedList.setVisibility(View.GONE);
			TextView txtBeliefs1 = (TextView)findViewById(R.id.txtBelief1);
			txtBeliefs1.setVisibility(View.GONE);
			TextView txtBeliefs2 = (TextView)findViewById(R.id.txtBelief2);
			txtBeliefs2.setVisibility(View.GONE);
			TextView txtBeliefs3 = (TextView)findViewById(R.id.txtBelief3);
			txtBeliefs3.setVisibility(View.GONE);
			TextView txtBeliefs4 = (TextView)findViewById(R.id.txtBelief4);
			txtBeliefs4.setVisibility(View.GONE);
			TextView txtBeliefs5 = (TextView)findViewById(R.id.txtBelief5);
			txtBeliefs5.setVisibility(View.GONE);
			TextView txtBeliefs6 = (TextView)findViewById(R.id.txtBelief6);
			txtBeliefs6.setVisibility(View.GONE);			
		}
	}

	/**
	 * suds must be a valid index into R.array.intensityArray; 0 returns the first entry.
	 */
	private String getSuds(int suds) {
        String[] array1 = getResources().getStringArray(R.array.intensityArray);
        ArrayList<String> arrayList = Utilities.createArrayFromStringList(array1);
        String sudsString = arrayList.get(suds);
        return sudsString;
	}
	
	/**
	 * Runs the pending menu action stored under "choice": 1 edit, 2 delete, 3 share, 4 complete
	 * to-do, 5 delete to-do. The local variable shadows the field and is set to 0 before acting,
	 * so only one branch runs and the stored action runs once. Choice 4 saves the entry before
	 * opening the to-do screen.
	 */
	protected void setupChoice(){
		int choice = Utilities.getIntPrefs("choice", this);
    	if (choice == 1) {
    		choice = 0;
    		Utilities.commitPrefs("choice", choice, this);
    		edit = true;
	    	if (!selfesteem()) {setupEdit();}
	    }
    	if (choice == 2) {
    		choice = 0;
    		Utilities.commitPrefs("choice", choice, this);
	    	openDeleteDialog();
	    }
    	if (choice == 3) {
    		choice = 0;
    		Utilities.commitPrefs("choice", choice, this);
	    	setupEmail();
	    }
    	if (choice == 4) {
    		choice = 0;
    		Utilities.commitPrefs("choice", choice, this);
	    	Intent intent = new Intent(BaseDiary.this, CompleteToDoListView.class);
	    	putExtras(intent);
	    	saveToDatabase();
	    	startActivity(intent);
	    }
    	if (choice == 5) {
    		choice = 0;
    		Utilities.commitPrefs("choice", choice, this);
	    	Intent intent = new Intent(BaseDiary.this, DeleteToDoListView.class);
	    	putExtras(intent);
	    	startActivity(intent);
	    }
	}
	
    /**
     * Depends on c having been created in displayDate. c keeps the time of day from when it was
     * created, so picking today compares an earlier time against now and passes. A future day is
     * rejected with a dialog, and dateInMillis is left unchanged.
     */
    protected DatePickerDialog.OnDateSetListener mDateSetListener =
    	    new DatePickerDialog.OnDateSetListener() {
    	        public void onDateSet(DatePicker view, int calYear, 
    	                              int calMonth, int calDay) {
    	        	c.set(calYear, calMonth, calDay);
    	        	Calendar d = Calendar.getInstance();
    	        	currentDate = d.getTimeInMillis();
    	        	if (c.getTimeInMillis() <= currentDate){
	        	        dateInMillis = c.getTimeInMillis(); 
	        	        updateDisplay(calMonth, calDay, calYear);
    	        	}
    	        	else {
    	        		new AlertDialog.Builder(BaseDiary.this).setTitle("Wrong Data Input!").
	        			setMessage("The selected date cannot be a future date. Please select a different date.").
	        			setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	        				public void onClick(DialogInterface dialog,
		        					int which) {
		        			}
	        			}).show();
    	        	}
    	        }
    	};
    	
    /**
     * Creates a fresh c each time it is called. A 0 date becomes the current time, which is later
     * persisted as the entry date.
     */
    protected void displayDate() {
    	// capture our View elements
        mDateDisplay = (TextView) findViewById(R.id.dateDisplay);
        if (mDateDisplay != null) {
	        // get the current date
	        c = Calendar.getInstance();
	        if (dateInMillis == 0){dateInMillis = c.getTimeInMillis();}
	        Calendar calScreen = Calendar.getInstance();
	        calScreen.setTimeInMillis(dateInMillis);
	        int calYear = calScreen.get(Calendar.YEAR);
	        int calMonth = calScreen.get(Calendar.MONTH);
	        int calDay = calScreen.get(Calendar.DAY_OF_MONTH);
	        // show the entry's date in the TextView
	        updateDisplay(calMonth, calDay, calYear);
        }
    }
    
    /**
     * mDateDisplay must be non-null. calMonth is zero-based, as it comes from Calendar, and the
     * text ends with a space.
     */
    protected void updateDisplay(int calMonth, int calDay, int calYear) {
        mDateDisplay.setText(
            new StringBuilder()
            	.append(Utilities.getMonth(calMonth)).append(" ").append(calDay).append(", ").append(calYear).append(" "));

    }
    
    /**
     * Dialog id DATE_DIALOG_ID is the date picker, opened at the entry's date. Any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            // start the date picker at the entry's date
        	Calendar calScreen = Calendar.getInstance();
        	calScreen.setTimeInMillis(dateInMillis);
        	int calYear = calScreen.get(Calendar.YEAR);
        	int calMonth = calScreen.get(Calendar.MONTH);
        	int calDay = calScreen.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(this, mDateSetListener,
                        calYear, calMonth, calDay);
        }
        return null;
    }
    
	/**
	 * Numbers each line of the list. For example, "milk\nbread" becomes "1) milk\n2) bread". An
	 * input made only of newlines splits to an empty array and returns null. An empty string
	 * splits to one empty item and returns "1) ".
	 */
	protected String getNumberedList(String list){
		String [] listSplit = list.split("\n");
		String getNumberedList=null;
		List<String> listArray = new ArrayList<String>();
		Collections.addAll(listArray, listSplit);
		int count = listArray.size();
		if (count > 0) {
			for (int i = 0; i < count; i++){
				if (getNumberedList != null && !getNumberedList.equalsIgnoreCase("")){
					getNumberedList = getNumberedList + "\n" + (i+1) + ") " + listArray.get(i);
				}
				else {
					getNumberedList = (i+1) + ") " + listArray.get(i);
				}
			}
			return getNumberedList;	
		}
		else {return getNumberedList;}
	}
	
	/**
	 * Loads the draft keys written by savePreferences. The refuteForm and history keys are not
	 * read back here.
	 */
	protected void getPreferences(){
		entryId = Utilities.getLongPrefs("entryId", this);
		emotion = Utilities.getPrefs("emotion", this);
		emotionList = Utilities.getPrefs("emotionList", this);
		irrationalBelief1=Utilities.getPrefs("irrationalBelief1", this);
		irrationalBelief2=Utilities.getPrefs("irrationalBelief2", this);
		irrationalBelief3=Utilities.getPrefs("irrationalBelief3", this);
		rationalBelief1=Utilities.getPrefs("rationalBelief1", this);
		rationalBelief2=Utilities.getPrefs("rationalBelief2", this);
		rationalBelief3=Utilities.getPrefs("rationalBelief3", this);
		beliefIntensity=Utilities.getPrefs("beliefIntensity", this);
		rationalBeliefIntensity=Utilities.getPrefs("rationalBeliefIntensity", this);
		thoughtsExtra=Utilities.getPrefs("thoughts", this);
		situationExtra=Utilities.getPrefs("situation", this);
		titleExtra=Utilities.getPrefs("title", this);
		challengeExtra=Utilities.getPrefs("challenge", this);
		positivesExtra=Utilities.getPrefs("positives", this);
		dateInMillis = Utilities.getLongPrefs("dateInMillis", this);
		suds = Utilities.getIntPrefs("suds", this);
		statements=Utilities.getPrefs("statements", this);
		choice = Utilities.getIntPrefs("choice", this);
		edit = Utilities.getBooleanPrefs("edit", this);
		saved = Utilities.getBooleanPrefs("saved", this);    	
	}
	
	/**
	 * Shows one of two messages, chosen by refute(). "Yes" records the reward, saves and, only on
	 * success, clears the draft (and the *DiaryForm keys on refute screens) before opening
	 * HistoryList. "Not now" only closes the dialog.
	 */
	protected void savePartial() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout1 = inflater.inflate(R.layout.dialog_terms, null);
		TextView text = (TextView) layout1.findViewById(R.id.terms);
		if (refute()){
			text.setText(getString(R.string.savepartialrefute));
		}
		else{
			text.setText(getString(R.string.savepartial));
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout1);
		builder.setTitle("SAVE PARTIAL ENTRY?");
		builder
				.setPositiveButton("Yes,\nsave to History.",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								Intent intent3 = new Intent(BaseDiary.this, HistoryList.class);
								Utilities.commitPrefs ("rewards", "health_write", BaseDiary.this);
								if (!saveToDatabase()) {return;}
								if (refute()){resetDiaryFormPrefs();};
								resetPreferences();
								savePreferences();
								saveToBackup();
								startActivity(intent3);
							}
						})
				.setNegativeButton("Not now,\nreturn to entry.",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
							}
						}).show();
	}
	/**
	 * reset is cleared first, so what is typed from here on is kept at pause. init reloads the
	 * draft and redraws. setupChoice runs after it so a pending menu action
	 * applies to the loaded entry. edit is restored from preferences, so an entry left in edit
	 * mode reopens in edit mode.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		reset = false;
		init();
		if (dateInMillis != 0) {setDateDescription(dateInMillis);};
		setupChoice();
		if (edit && !selfesteem()){setupEdit();}
	}
	
	@Override
	protected void onPause() {
		// Recorded so the next setScreen knows whether to open the challenge for editing.
		refuteForm = refute();
		// Self-esteem screens skip this block and keep their fields as they are. Otherwise, a
		// reset screen clears the fields again instead of reading the widgets, so text still in
		// the boxes is not persisted.
		if (!selfesteem()){
			if (!reset){
				getEditText();
			}
			else {resetPreferences();};
		}
		// Persists the draft before the platform pause runs.
		savePreferences();
		super.onPause();
    	
	}
	/**
	 * Non-self-esteem screens read the title, event, thoughts and positives boxes. The challenge
	 * box is read for every screen.
	 */
	private void getEditText() {
		if (!selfesteem()){
			EditText title = (EditText)findViewById(R.id.title);
			titleExtra = nullCheckGetText(title, titleExtra);
			EditText situation = (EditText)findViewById(R.id.event);
			situationExtra = nullCheckGetText(situation, situationExtra);
			EditText thoughts = (EditText)findViewById(R.id.thoughts);
			thoughtsExtra = nullCheckGetText(thoughts, thoughtsExtra);
			EditText positives = (EditText)findViewById(R.id.positives);
			positivesExtra = nullCheckGetText(positives, positivesExtra);
		}
		EditText challenge = (EditText)findViewById(R.id.challenge);
		challengeExtra = nullCheckGetText(challenge, challengeExtra);
	}
	/**
	 * Keeps the old value when the box is missing or not focusable. A hidden box is never
	 * focusable, so it cannot overwrite stored text.
	 */
	private String nullCheckGetText(EditText editText, String txt) {
		if (editText != null && editText.hasFocusable()) {
			txt = editText.getText().toString();
		}
		return txt;
	}
}
