/*
 * Lets the user change or remove the stored password, or reveal it after answering the stored
 * reminder question. The user types the current password, ticks exactly one option box and presses
 * btnEnter, and saveAndValidate fills the fields. If the current password matches, the newPassword
 * box leads to setupResetPassword, which swaps in new-password fields confirmed through
 * btnEnterNew, and the noPassword box leads to a delete dialog. btnForgotPassword shows the
 * question, and btnEnterAnswer checks the answer. Stored values are read from preferences on each
 * click, while the typed values live in fields written only by saveAndValidate.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordReset extends LibraryActivity implements View.OnClickListener {
	private EditText password, passwordNew, reenterNew, answer;
	/**
	 * These are written together by saveAndValidate on success, from the current, new and re-enter
	 * fields, and are read by onClick straight after a true result.
	 */
	private String currentPassword, reenteredPassword;
	protected String p1;

	@Override
	protected void onResume() {
		super.onResume();
		// init runs on every resume, so the button listeners and view lookups are set up again
		// each time the screen returns.
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordreset);
	}

	private void init() {
		nullCheckAndSetButton(R.id.btnEnter, this);
		nullCheckAndSetButton(R.id.btnEnterNew, this);
		nullCheckAndSetButton(R.id.btnForgotPassword, this);
		nullCheckAndSetButton(R.id.btnEnterAnswer, this);
		initAll();
		password = (EditText) findViewById(R.id.password);
		passwordNew = (EditText) findViewById(R.id.passwordNew);
		reenterNew = (EditText) findViewById(R.id.reenterNew);
		answer = (EditText) findViewById(R.id.answer);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		CheckBox cb1 = (CheckBox) findViewById(R.id.noPassword);
		CheckBox cb2 = (CheckBox) findViewById(R.id.newPassword);
		TextView tv;

		String question = Utilities.getPrefs("question", this);
		String questionAnswer = Utilities.getPrefs("questionAnswer", this);
		// This local holds the stored password and hides the EditText field of the same name for
		// the rest of onClick.
		String password = Utilities.getPrefs("password", this);

		if (id == R.id.btnEnter) {
			// GET RID OF QUESTION OPTIONS
			tv = (TextView) findViewById(R.id.validationQuestion);
			tv.setVisibility(View.GONE);
			tv = (TextView) findViewById(R.id.answer);
			tv.setVisibility(View.GONE);
			tv = (TextView) findViewById(R.id.btnEnterAnswer);
			tv.setVisibility(View.GONE);

			if (saveAndValidate() == true) {
				// Both branches need the typed current password to equal the stored one, ignoring
				// case, and the ticked box picks change or delete. Any other outcome shows
				// passwordWrong.
				if (password.equalsIgnoreCase(currentPassword)
						&& cb2.isChecked() == true) {
					// THE PASSWORD ENTERED MATCHES AND NEW PASSWORD IS MARKED
					// SO NOW THE USER CAN ENTER A NEW PASSWORD
					currentPassword = null;
					tv = (TextView) findViewById(R.id.passwordWrong);
					tv.setVisibility(View.GONE);
					// The option boxes keep their checked state while hidden, so when btnEnterNew
					// validates again, the single-option checks still pass with newPassword
					// ticked.
					setupResetPassword();
				} else if (password.equalsIgnoreCase(currentPassword)
						&& cb1.isChecked() == true) {
					// DELETE PASSWORD
					openDeletePassword();
				} else {
					tv = (TextView) findViewById(R.id.passwordWrong);
					tv.setVisibility(View.VISIBLE);
				}
			}
		} else if (id == R.id.btnForgotPassword) {
			// OPEN UP THE QUESTION AND ANSWER
			tv = (TextView) findViewById(R.id.validationQuestion);
			tv.setVisibility(View.VISIBLE);
			tv.setText(question);
			tv = (TextView) findViewById(R.id.answer);
			tv.setVisibility(View.VISIBLE);
			tv = (TextView) findViewById(R.id.btnEnterAnswer);
			tv.setVisibility(View.VISIBLE);
		} else if (id == R.id.btnEnterNew) {
			if (saveAndValidate() == true) {
				// Mismatch clears both new fields and shows passwordWrong. On a match, question
				// and answer are re-committed with the values just read from preferences, so only
				// the password changes, and HomeActivity opens directly without a dialog.
				if (p1.equalsIgnoreCase(reenteredPassword) == false) {
					// NOT EQUAL
					passwordNew.setText("");
					reenterNew.setText("");
					tv = (TextView) findViewById(R.id.passwordWrong);
					tv.setVisibility(View.VISIBLE);
				} else if (p1.equalsIgnoreCase(reenteredPassword) == true) {
					// PASSWORDS MATCH
					// SAVE PASSWORD TO SHARED PREFERENCES
					Utilities.commitPrefs("password", p1, this);
					Utilities.commitPrefs("question", question, this);
					Utilities.commitPrefs("questionAnswer", questionAnswer, this);
					saveToBackup();
					// LAUNCH HOMEPAGE
					final Intent newAct = new Intent(this, HomeActivity.class);
					startActivity(newAct);
				}
			}
		} else if (id == R.id.btnEnterAnswer) {
			// CHECK THE ANSWER
			String inputAnswer = answer.getText().toString();
			// A case-insensitive match hides the question views and shows the stored password both
			// in passwordResult and in the password field, while a wrong answer leaves the screen
			// unchanged. The answer field and buttons are cast to TextView, which EditText and
			// Button extend.
			if (inputAnswer.equalsIgnoreCase(questionAnswer)) {
				tv = (TextView) findViewById(R.id.validationQuestion);
				tv.setVisibility(View.GONE);
				tv = (TextView) findViewById(R.id.answer);
				tv.setVisibility(View.GONE);
				tv = (TextView) findViewById(R.id.btnEnterAnswer);
				tv.setVisibility(View.GONE);
				tv = (TextView) findViewById(R.id.passwordResult);
				tv.setVisibility(View.VISIBLE);
				tv.setText("PASSWORD: " + password);
				tv = (TextView) findViewById(R.id.password);
				tv.setVisibility(View.VISIBLE);
				tv.setText(password);
			}
		} else if (id == R.id.btnWeb) {
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.selfhelp-site.example/articles_all.htm"));
			startActivity(intentWebLaunch);
		} else if (id == R.id.btnBack) {
			finish();
		} else if (id == R.id.btnHomeBar) {
			// GO BACK SCREEN
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		}
	}

	private boolean saveAndValidate() {
		// CHECK THAT THE PASSWORD IS 6 CHARACTERS OR MORE
		boolean returnBoolean = false;
		CheckBox cb1 = (CheckBox) findViewById(R.id.noPassword);
		CheckBox cb2 = (CheckBox) findViewById(R.id.newPassword);

		// Exactly one option box must be ticked; none or both stops here with a toast.
		if (cb1 != null && cb1.isChecked() == false && cb2 != null
				&& cb2.isChecked() == false) {
			Utilities.showToastText(this, "PLEASE CHECK AN OPTION");
		} else if (cb1.isChecked() == true && cb2.isChecked() == true) {
			Utilities.showToastText(this, "PLEASE CHECK ONLY ONE OPTION");
		} else if (password.hasFocusable() == true
				&& password.getText().toString().length() < 6) {
			// Each length rule applies only to a field that is shown, because hasFocusable is
			// false for views that are not VISIBLE. This lets one method serve both steps: once
			// setupResetPassword hides the current field, a four-character new password is caught
			// by the passwordNew check instead.
			Utilities.showToastText(this,
					"PLEASE COMPLETE PASSWORD USING SIX CHARACTERS");
		} else if (passwordNew.hasFocusable() == true
				&& passwordNew.getText().toString().length() < 6) {
			Utilities.showToastText(this,
					"PLEASE COMPLETE PASSWORD USING SIX CHARACTERS");
		} else if (reenterNew.hasFocusable() == true
				&& reenterNew.getText().toString().length() < 6) {
			Utilities.showToastText(this,
					"PLEASE COMPLETE PASSWORD USING SIX CHARACTERS");
		}
		// ANSWER ENTERED?
		else if (answer.hasFocusable() == true
				&& answer.getText().toString().length() < 1) {
			Utilities.showToastText(this, "PLEASE ANSWER QUESTION");
		}

		else {
			// AFTER THIS ALL IS SUCCESSFULLY CHECKED
			currentPassword = password.getText().toString();
			p1 = passwordNew.getText().toString();
			reenteredPassword = reenterNew.getText().toString();
			returnBoolean = true;
		}
		return returnBoolean;
	}

	private void setupResetPassword() {
		TextView tv;
		Button button;
		EditText edittext;
		CheckBox cb1;
		// Hides the current-password step (enter button, both boxes, label, field, forgot button,
		// result text) and shows the new and re-enter fields together with btnEnterNew.
		button = (Button) findViewById(R.id.btnEnter);
		button.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.enterNewPassword);
		tv.setVisibility(View.VISIBLE);
		edittext = (EditText) findViewById(R.id.passwordNew);
		edittext.setVisibility(View.VISIBLE);
		cb1 = (CheckBox) findViewById(R.id.newPassword);
		cb1.setVisibility(View.GONE);
		cb1 = (CheckBox) findViewById(R.id.noPassword);
		cb1.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.txtPassword);
		tv.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.password);
		tv.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.btnForgotPassword);
		tv.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.btnEnterNew);
		tv.setVisibility(View.VISIBLE);
		tv = (TextView) findViewById(R.id.passwordResult);
		tv.setVisibility(View.GONE);
		// Returning true for an Enter key-down consumes it, so Enter has no effect in this field.
		edittext.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// consume the Enter key
				return (event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER);
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		tv = (TextView) findViewById(R.id.reenterNewPassword);
		tv.setVisibility(View.VISIBLE);
		edittext = (EditText) findViewById(R.id.reenterNew);
		edittext.setVisibility(View.VISIBLE);

		edittext.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// consume the Enter key
				return (event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER);
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void openDeletePassword() {
		// Items come from the delete array resource. Only index 1 writes null to all three keys
		// and returns to HomeActivity, and any other item closes the dialog and keeps the stored
		// values.
		new AlertDialog.Builder(this).setTitle("DELETE PASSWORD?").setItems(
				R.array.delete, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The 'which' argument contains the index position
						// of the selected item
						if (which == 1) {
							Utilities.commitPrefs("password", null, PasswordReset.this);
							Utilities.commitPrefs("question", null, PasswordReset.this);
							Utilities.commitPrefs("questionAnswer", null, PasswordReset.this);
							// BACK TO HOME PAGE
							final Intent newAct = new Intent(PasswordReset.this,
									HomeActivity.class);
							startActivity(newAct);
						}
					}
				}).show();

	}

}
