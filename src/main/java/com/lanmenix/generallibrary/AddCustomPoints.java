/*
 * Lets the user add short custom suggestions, view them in a dialog, or open the delete list. All
 * suggestions live in one preference string under the key "pointsList", and getPointsPref puts
 * each new entry in front, so they read newest first. init runs on every onResume to wire the four
 * buttons and the length watcher on the input field. A reminder dialog opens from onCreate while
 * the "suggestionsReminder" preference is false.
 */
package com.lanmenix.generallibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

public class AddCustomPoints extends LibraryActivity implements View.OnClickListener {

    private EditText editPoints;

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcustompoints);

        boolean noReminder = Utilities.getBooleanPrefs("suggestionsReminder", this);
        if(noReminder==false) {
            openDialog(R.string.customizingsuggestions, "CUSTOMIZING SUGGESTIONS", "suggestionsReminder", this);
        }
    }

    /**
     * Only the four suggestion buttons are registered here. The bar buttons handled in onClick are
     * not registered in this method.
     */
    private void init() {
        nullCheckAndSetButton(R.id.viewPoints, this);
        nullCheckAndSetButton(R.id.addPoints, this);
        nullCheckAndSetButton(R.id.deletePoints, this);
        nullCheckAndSetButton(R.id.helpPoints, this);
        initAll();
        setupPointsEdit();
    }
    private void setupPointsEdit(){
        editPoints = (EditText) findViewById(R.id.editPoints);
        editPoints.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyboard hides and a toast shows when the length equals exactly 50. The text
                // is not truncated.
                if (s.length()==50) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editPoints.getWindowToken(), 0);
                    Utilities.showToastText(AddCustomPoints.this, "Maximum length reached.");
                }
            }
        });
    }
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.helpPoints) {
            Utilities.openDialog("ADDING SUGGESTIONS", R.string.customizingsuggestions, this);
        } else if (id == R.id.viewPoints) {
            openPointsDialog();
        } else if (id == R.id.addPoints) {
            String newPoints = editPoints.getText().toString();
            // Empty input leaves "pointsList" untouched and shows "NO SUGGESTION ADDED". A
            // non-empty entry is stored, the field is cleared and saveToBackup runs.
            if(newPoints != null && !newPoints.equalsIgnoreCase("")) {
                String pointsList = getPointsPref("pointsList", newPoints);
                Utilities.commitPrefs("pointsList", pointsList, this);
                Utilities.showToastText(this, "SUGGESTION ADDED");
                editPoints.setText("");
                saveToBackup();
            }else{
                Utilities.showToastText(this,"NO SUGGESTION ADDED");
            }
        } else if (id == R.id.deletePoints) {
            // The delete list is started and this screen closes.
            Intent intent = new Intent(this, DeleteCustomPointsListView.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.btnWeb) {
            Intent intentWebLaunch = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.wellbeing-site.example/articles_all.htm"));
            startActivity(intentWebLaunch);
        }else if (id == R.id.btnBack) {
            // No change tracking exists here, so Back always finishes without a save prompt.
            finish();
        } else if (id == R.id.btnHomeBar) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each entry from getPointsArray gets two leading newlines, so ["a","b"] shows as "\n\na\n\nb"
     * and an empty list shows an empty dialog body.
     */
    protected void openPointsDialog() {
        ArrayList<String> pointsArrayList = new ArrayList<String>();
        pointsArrayList = getPointsArray();
        int count = pointsArrayList.size();
        String list = "";
        for (int i = 0; i < count; i++) {
            if (pointsArrayList.size() > 0) {
                list = list + "\n\n" + pointsArrayList.get(i);
            } else {
                list = pointsArrayList.get(i);
            }
        }
        Utilities.openDialog("Custom suggestions: ", list, this);
    }

    /**
     * With stored "old" and new "new" the result is "new\nold". When nothing is stored yet, the
     * new text alone is returned.
     */
    public String getPointsPref(String pointsListTitle, String newPoints) {
        String pointsList;
        pointsList = Utilities.getPrefs(pointsListTitle, this);
        if (pointsList != null && !newPoints.equalsIgnoreCase("")) {
            pointsList = newPoints + "\n" + pointsList;
        } else {
            pointsList = newPoints;
        }
        return pointsList;
    }

}
