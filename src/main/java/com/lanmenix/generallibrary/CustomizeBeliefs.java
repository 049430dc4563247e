/*
 * Lets the user rename a belief. A spinner lists the belief names held in preferences, except
 * "Positives". The edit text below shows the selected name as its hint. Saving stores the typed
 * text under "belief" plus the belief index, saves a backup and rebuilds the spinner. Reset puts
 * the default name in the edit text and sets the reset flag. Back and the back key finish right
 * away only when that flag is clear and the edit text is empty; otherwise they open saveDialog.
 */
package com.lanmenix.generallibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class CustomizeBeliefs extends LibraryActivity implements
		View.OnClickListener {

	/**
	 * True after Reset until the next save, so leaving the screen still offers to save the default
	 * name.
	 */
	private boolean reset;
	private EditText editBelief;
	private Spinner spinnerBelief;
	ArrayList<String> beliefsArray = new ArrayList<String>();

	/**
	 * init runs on every resume, so the spinner is rebuilt from preferences each time the screen
	 * returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.changebeliefs);
		// show dialog on load to explain how to change beliefs
		boolean noReminder = Utilities.getBooleanPrefs("beliefsReminder", this);
		if (!noReminder) {
			openDialog(R.string.customizingbeliefs, "CUSTOMIZING BELIEFS",
					"beliefsReminder", this);
		}
	}

	private void init() {
		initAll();
		setupBeliefSpinner();
		nullCheckAndSetButton(R.id.viewChallenges, this);
		nullCheckAndSetButton(R.id.helpBelief, this);

	}

	/**
	 * Runs on every resume and after each save, so the spinner shows the names just stored.
	 */
	private void setupBeliefSpinner() {
		beliefsArray = beliefsSharedPreference();
		// ArrayList.remove(Object) drops only the first "Positives" entry.
		beliefsArray.remove("Positives");
		spinnerBelief = (Spinner) findViewById(R.id.beliefs);
		ArrayAdapter<String> adapterBelief = new ArrayAdapter<String>(this,
				R.layout.spinner_text, R.id.spinnertext, beliefsArray);

		adapterBelief.setDropDownViewResource(R.layout.spinner_text_dropdown);
		spinnerBelief.setAdapter(adapterBelief);

		// call method to set up edit text as well
		setupBeliefEdit();
		spinnerBelief.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> view, View row,
					int position, long id) {
				// Each new selection clears the edit text and shows the chosen name as the hint.
				setupBeliefEdit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void setupBeliefEdit() {
		String belief = spinnerBelief.getSelectedItem().toString();
		editBelief = (EditText) findViewById(R.id.editBelief);
		editBelief.setText("");
		editBelief.setHint(belief);

		editBelief.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs only when the length becomes exactly 45. It hides the keyboard and shows a
				// toast; it does not cut the text.
				if (s.length() == 45) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editBelief.getWindowToken(), 0);

					Utilities.showToastText(CustomizeBeliefs.this, "Maximum reached for title.");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The index is worked out before the branch, so every button acts on the spinner's current
		// belief.
		int belief = getBeliefIdFromSpinner();

		if (id == R.id.viewChallenges) {
			openChallengesDialog(belief);
		} else if (id == R.id.deleteChallenges) {
			Intent intent = new Intent(this, DeleteChallengeListView.class);
			intent.putExtra("belief", belief);
			startActivity(intent);
		} else if (id == R.id.btnSave) {
			// The preference is written only after validation passes.
			if (validateAndSave()) {
				String beliefNew = editBelief.getText().toString();
				Utilities.commitPrefs("belief" + Integer.toString(belief),
						beliefNew, this);
				// reset boolean to default after saving changes
				reset = false;
				// automatically save to backup
				saveToBackup();
				setupBeliefSpinner();
			}
		} else if (id == R.id.reset) {
			// reset belief to default in edit text
			editBelief.setText(Constants.DEFAULT_BELIEF_STRINGS[belief]);
			reset = true;
		} else if (id == R.id.helpBelief) {
			Utilities.openDialog("CUSTOMIZING BELIEFS",
					R.string.customizingbeliefs, this);
		} else if (id == R.id.btnWeb) {
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.articles-site.example/articles_all.htm"));
			startActivity(intentWebLaunch);
		} else if (id == R.id.btnBack) {
			// A null check on toString never succeeds here; only the empty check and the reset
			// flag decide the branch.
			if (!reset&&
					(editBelief.getText().toString() == null || editBelief
					.getText().toString().equalsIgnoreCase(""))) {
				finish();
			} else {
				saveDialog();
			}
		} else if (id == R.id.btnHomeBar) {
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Uses an exact, case-sensitive match. Any name that is not found falls back to index 0.
	 */
	private int getBeliefIdFromSpinner() {
		String strBelief = spinnerBelief.getSelectedItem().toString();

		for (int i = 0; i < BeliefMap.BELIEF_COUNT; i++) {
			if (strBelief.equals(getBeliefMap().get(i))) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Only rejects empty text. The "saved" toast appears before onClick writes the preference.
	 */
	private boolean validateAndSave() {
		boolean validate = false;

		if (editBelief.getText().toString().equals("")) {
			Utilities.showToastText(this, "PLEASE COMPLETE TITLE");
		} else {
			validate = true;
			Utilities.showToastText(this, "BELIEF HAS BEEN SAVED");
		}
		return validate;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first key press, not auto-repeats. It returns true so the default back
		// action does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (!reset &&
					(editBelief.getText().toString() == null || editBelief
					.getText().toString().equalsIgnoreCase(""))) {
				finish();
			} else {
				saveDialog();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
