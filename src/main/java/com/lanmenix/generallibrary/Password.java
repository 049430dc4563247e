/*
 * Sets up a first-time password, a confirmation copy, a reminder question and its answer, and
 * stores them as preferences. onCreate only sets the layout, and init, run from every onResume,
 * looks up the views and builds the spinner. On btnEnter, saveAndValidate copies the inputs into
 * the fields if they pass, and onClick then compares the two passwords. A mismatch shows an error;
 * a match commits the values and opens a dialog whose button starts HomeActivity.
 */
package com.lanmenix.generallibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class Password extends LibraryActivity implements View.OnClickListener {
	private EditText password, password2, answer;
	protected String p1;
	private String secondPassword;
	private String question;
	private String questionAnswer;
	private Spinner spinnerReminder;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, not only after onCreate, so the views are looked up again and the
		// spinner gets a fresh adapter each time the screen returns.
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
	}

	private void init() {
		nullCheckAndSetButton(R.id.btnEnter, this);
		initAll();
		password = (EditText) findViewById(R.id.password);
		password2 = (EditText) findViewById(R.id.password2);
		answer = (EditText) findViewById(R.id.answer);
		setupReminderSpinner();
	}

	private void setupReminderSpinner() {
		spinnerReminder = (Spinner) findViewById(R.id.reminder);

		ArrayAdapter<CharSequence> adapterReminder = new ArrayAdapter<CharSequence>(
				this, R.layout.spinner_text_password, R.id.spinnertext);
		adapterReminder
				.setDropDownViewResource(R.layout.spinner_text_dropdown);
		spinnerReminder.setAdapter(adapterReminder);

		// Entry 0 is a placeholder, and saveAndValidate rejects the form by comparing against this
		// exact text, so the two strings must change together.
		adapterReminder.add("CHOOSE A REMINDER QUESTION");
		adapterReminder.add("What is your maternal grandmother's maiden name?");
		adapterReminder.add("What was your first pet's name?");
		adapterReminder.add("What was the name of your primary school?");
		adapterReminder
				.add("What are the last 5 digits of your social security number?");
		adapterReminder.add("What was your childhood phone number?");
		adapterReminder.add("What was the name of your favorite teacher?");

		spinnerReminder
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Fires for any selection, including the one made when the adapter is set,
						// and closes the soft keyboard so it doesn't cover the form.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								spinnerReminder.getWindowToken(), 0);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btnEnter) {
			if (saveAndValidate() == true) {
				// The comparison ignores case, so "Secret1" and "secret1" match. A mismatch clears
				// both password fields and shows passwordWrong, while the question and answer stay
				// as typed.
				if (p1.equalsIgnoreCase(secondPassword) == false) {
					// NOT EQUAL
					password.setText("");
					password2.setText("");
					TextView tv;
					tv = (TextView) findViewById(R.id.passwordWrong);
					tv.setVisibility(View.VISIBLE);
				} else if (p1.equalsIgnoreCase(secondPassword) == true) {
					// PASSWORDS MATCH
					// SAVE PASSWORD TO SHARED PREFERENCES
					Utilities.commitPrefs("password", p1, this);
					// The HomeActivity intent built below is only passed to openDialog, so it
					// starts when the dialog's button is pressed, and a cancelled dialog leaves
					// the user here.
					Utilities.commitPrefs("question", question, this);
					Utilities.commitPrefs("questionAnswer", questionAnswer, this);
					saveToBackup();
					// LAUNCH HOMEPAGE
					final Intent newAct = new Intent(this, HomeActivity.class);
					// AFTER PASSWORD SET, MESSAGE TO SEND TO SDCARD
					openDialog("IMPORTANT", R.string.sdcard, newAct);
				}
			}
		} else if (id == R.id.btnWeb) {
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.selfhelp-site.example/articles_all.htm"));
			startActivity(intentWebLaunch);
		} else if (id == R.id.btnBack) {
			finish();
		} else if (id == R.id.btnHome) {
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		}
	}

	private boolean saveAndValidate() {
		// CHECK THAT THE PASSWORD IS 6 CHARACTERS OR MORE
		boolean returnBoolean = false;
		// Checks stop at the first failure and leave the fields unchanged: "abc12" fails here,
		// "abc123" passes. The confirmation field has no length check; it only has to match.
		if (password.length() < 6
				|| password.getText().toString().length() < 6) {
			Utilities.showToastText(this,
					"PLEASE COMPLETE PASSWORD USING SIX CHARACTERS");
		}
		// QUESTION SPINNER CHOSEN?
		else if (spinnerReminder.getSelectedItem().equals(
				"CHOOSE A REMINDER QUESTION")) {
			Utilities.showToastText(this, "PLEASE CHOOSE A REMINDER QUESTION");
		}
		// ANSWER ENTERED?
		else if (answer.getText().toString().length() < 1) {
			Utilities.showToastText(this, "PLEASE ANSWER QUESTION");
		}

		else {
			// AFTER THIS ALL IS SUCCESSFULLY CHECKED
			p1 = password.getText().toString();
			secondPassword = password2.getText().toString();
			// The question is stored as the chosen entry's displayed text, not its position.
			question = spinnerReminder.getSelectedItem().toString();
			questionAnswer = answer.getText().toString();
			returnBoolean = true;
		}
		return returnBoolean;
	}

	/**
	 * text is a string resource id. The button starts the intent if one is given and dismisses the
	 * dialog either way, and because the dialog is cancelable, back or an outside tap closes it
	 * without starting anything.
	 */
	public void openDialog(String title, int text, Intent intent) {
		// custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle(title);
		dialog.setCancelable(true);
		// set up text
		TextView txt = (TextView) dialog.findViewById(R.id.TextView01);
		txt.setText(text);
		// set up button
		Button button = (Button) dialog.findViewById(R.id.Button01);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (intent != null)
					startActivity(intent);
				dialog.dismiss();
			}
		});
		// now that the dialog is set up, it's time to show it
		dialog.show();
	}

}
