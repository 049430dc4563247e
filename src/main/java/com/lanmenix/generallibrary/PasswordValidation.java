/*
 * Asks for the stored password before the caller may go on. A correct entry, compared ignoring
 * case, sets RESULT_OK and finishes, so an activity that started this one for a result can act on
 * it. A forgot path shows the stored reminder question and, on a matching answer, reveals the
 * stored password. init runs on every resume, and the back key is redirected to lock the app and
 * go to HomeActivity instead of closing this screen.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordValidation extends  LibraryActivity implements View.OnClickListener {
	private EditText password, answer;
	protected String p1;

	@Override
	protected void onResume() {
		super.onResume();
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordvalidation);

	}

	private void init() {
		nullCheckAndSetButton(R.id.btnSave, this);
		nullCheckAndSetButton(R.id.btnEnter, this);
		nullCheckAndSetButton(R.id.btnForgotPassword, this);
		initAll();
		password = (EditText) findViewById(R.id.password);
		answer = (EditText) findViewById(R.id.answer);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		String question = Utilities.getPrefs("question", this);
		String questionAnswer = Utilities.getPrefs("questionAnswer", this);
		// This local holds the stored password and hides the EditText field of the same name
		// inside onClick.
		String password = Utilities.getPrefs("password", this);

		if (id == R.id.btnSave) {
			if (saveAndValidate() == true) {
				// A wrong password only shows passwordWrong, and the caller gets no result until a
				// correct one; p1 is cleared before finishing.
				if (password.equalsIgnoreCase(p1) == false) {
					TextView tv;
					tv = (TextView) findViewById(R.id.passwordWrong);
					tv.setVisibility(View.VISIBLE);
				} else if (password.equalsIgnoreCase(p1) == true) {
					// ENTERED PASSWORD IS CORRECT;
					// DESTROY ENTERED PASSWORD
					p1 = null;
					// RETURN RESULT_OK
					setResult(RESULT_OK);
					finish();
				}
			}
		} else if (id == R.id.btnForgotPassword) {
			TextView tv;
			// OPEN UP THE QUESTION AND ANSWER
			tv = (TextView) findViewById(R.id.validationQuestion);
			tv.setVisibility(View.VISIBLE);
			tv.setText(question);
			tv = (TextView) findViewById(R.id.answer);
			tv.setVisibility(View.VISIBLE);
			tv = (TextView) findViewById(R.id.btnEnter);
			tv.setVisibility(View.VISIBLE);
		} else if (id == R.id.btnEnter) {
			// CHECK THE ANSWER
			String inputAnswer = answer.getText().toString();
			// A match hides btnEnter and puts the stored password into passwordResult and the
			// password field, so pressing btnSave next is accepted.
			if (inputAnswer.equalsIgnoreCase(questionAnswer)) {
				TextView tv;
				Button button;
				button = (Button) findViewById(R.id.btnEnter);
				button.setVisibility(View.GONE);
				tv = (TextView) findViewById(R.id.password);
				tv.setVisibility(View.VISIBLE);
				tv = (TextView) findViewById(R.id.passwordResult);
				tv.setVisibility(View.VISIBLE);
				tv.setText("Your Password: " + password);
				tv = (TextView) findViewById(R.id.password);
				tv.setText(password);
			}
			else {
				Utilities.showToastText(this, "YOUR ANSWER IS INCORRECT\n\nWithout your password you cannot retrieve your history.\n");
				
			}
		} else if (id == R.id.btnWeb){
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
		// Here the length rule always applies, and the answer rule applies only while the answer
		// field is shown, so after opening the forgot path an empty answer also blocks btnSave.
		if (password.getText().toString().length() < 6) {
			Utilities.showToastText(this,
					"PLEASE COMPLETE PASSWORD USING SIX CHARACTERS.");
		}
		// ANSWER ENTERED?
		else if (answer.hasFocusable() == true && answer.getText().toString().length() < 1) {
			Utilities.showToastText(this, "PLEASE ANSWER QUESTION");
		}

		else {
			// AFTER THIS ALL IS SUCCESSFULLY CHECKED
			p1 = password.getText().toString();
			returnBoolean = true;
		}
		return returnBoolean;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press is taken, and repeats fall through to the default.
		// Returning true stops the usual finish, so no result is set, and after lockApp and
		// HomeActivity the task moves to the background.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// LOCK THE APP
			lockApp();
			// GO BACK TO HOMEPAGE
			final Intent newAct = new Intent(this, HomeActivity.class);
			startActivity(newAct);
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
