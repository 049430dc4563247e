/*
 * Lets the user add custom lines for an emotion at a chosen intensity, view them, or open a delete
 * list for that pair. Two fixed spinners supply the emotion and the intensity. Their first items,
 * "EMOTION:" and "INTENSITY:", are placeholders that view, add and delete refuse with a toast.
 * Each pair has its own preference key, the emotion text joined directly to the intensity text,
 * and getEmotionPref puts new lines in front of the stored string. Typing sets the change flag,
 * which makes Back open saveDialog instead of finishing.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class AddEmotions extends LibraryActivity implements View.OnClickListener {

    private Spinner spinnerEmotions;
    private Spinner spinnerIntensity;
    private EditText editEmotion;
    /**
     * Preference key for the selected pair, recomputed at the start of every click, e.g. "ANGER"
     * and "MILD" give "ANGERMILD".
     */
    private String emotionListTitle;
    private static final String SELECT_EMOTION_AND_INTENSITY = "SELECT EMOTION AND INTENSITY";
    private static final String EMOTION_REMINDER = "emotionReminder";
    /**
     * Set once the input holds non-empty text and not cleared in this class. It decides between
     * saveDialog and finish on Back.
     */
    private boolean change;

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addemotions);

        boolean noReminder = Utilities.getBooleanPrefs(EMOTION_REMINDER, this);
        if(noReminder==false) {
            openDialog(R.string.customizingemotions, "CUSTOMIZING EMOTIONS", EMOTION_REMINDER, this);
        }
    }

    /**
     * Runs on every onResume, so both spinners are rebuilt and reset to their placeholder items
     * each time the screen returns.
     */
    private void init() {
        nullCheckAndSetButton(R.id.viewEmotions, this);
        nullCheckAndSetButton(R.id.addEmotion, this);
        nullCheckAndSetButton(R.id.deleteEmotion, this);
        nullCheckAndSetButton(R.id.helpEmotion, this);
        initAll();
        setupEmotionsSpinner();
        setupIntensitySpinner();
        setupEmotionEdit();
    }
    private void setupEmotionsSpinner(){
        spinnerEmotions = (Spinner) findViewById(R.id.emotions);
        ArrayAdapter<CharSequence> adapterEmotions = new ArrayAdapter<CharSequence>
                (this, R.layout.spinner_text, R.id.spinnertext);
        adapterEmotions.setDropDownViewResource(R.layout.spinner_text_dropdown);
        spinnerEmotions.setAdapter(adapterEmotions);
        // Index 0 is the placeholder. The label texts themselves form part of every storage key.
        adapterEmotions.add("EMOTION:");
        adapterEmotions.add("ANGER");
        adapterEmotions.add("FEAR");
        adapterEmotions.add("SAD");
        adapterEmotions.add("SHAME");
        adapterEmotions.add("CONFUSED");
        adapterEmotions.add("HAPPY");
    }
    private void setupIntensitySpinner() {
        spinnerIntensity = (Spinner) findViewById(R.id.intensity);
        ArrayAdapter<CharSequence> adapterIntensity = new ArrayAdapter<CharSequence>
                (this, R.layout.spinner_text, R.id.spinnertext);
        adapterIntensity.setDropDownViewResource(R.layout.spinner_text_dropdown);
        spinnerIntensity.setAdapter(adapterIntensity);
        adapterIntensity.add("INTENSITY:");
        adapterIntensity.add("STRONG");
        adapterIntensity.add("MODERATE");
        adapterIntensity.add("MILD");
    }
    private void setupEmotionEdit(){

        editEmotion = (EditText) findViewById(R.id.editEmotion);
        editEmotion.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing the field after an add leaves it empty, so that alone does not set
                // change.
                if(editEmotion!=null&& !editEmotion.getText().toString().equalsIgnoreCase("")){
                    change = true;
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 40 hides the keyboard and shows the toast. Longer input
                // is still accepted.
                if (s.length()==40) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editEmotion.getWindowToken(), 0);
                    Utilities.showToastText(AddEmotions.this, "Maximum length reached.");
                }
            }
        });


    }
    public void onClick(View v) {
        int id = v.getId();

        // Both spinner values and the key are read for every click, including help and bar
        // buttons.
        String emotion =  spinnerEmotions.getSelectedItem().toString();
        String emotionIntensity = spinnerIntensity.getSelectedItem().toString();

        emotionListTitle = getEmotionTitle(emotion, emotionIntensity);

        if (id == R.id.helpEmotion) {
            Utilities.openDialog("ADDING EMOTIONS", R.string.addingemotions, this);
        } else if (id == R.id.viewEmotions) {

            if(!emotion.equalsIgnoreCase("EMOTION:")&&!emotionIntensity.equalsIgnoreCase("INTENSITY:"))
                openEmotionsDialog(emotion, emotionIntensity, emotionListTitle);
            else
            Utilities.showToastText(this,SELECT_EMOTION_AND_INTENSITY);

        }else if (id == R.id.addEmotion) {
            String newEmotion = editEmotion.getText().toString();
            // The placeholder check runs before the empty-text check, so with no pair chosen the
            // user sees SELECT_EMOTION_AND_INTENSITY even when the field is empty.
            if(!emotion.equalsIgnoreCase("EMOTION:")&&!emotionIntensity.equalsIgnoreCase("INTENSITY:")) {
                if(newEmotion != null && !newEmotion.equalsIgnoreCase("")) {

                    String emotionList = getEmotionPref(emotionListTitle, newEmotion);
                    Utilities.commitPrefs(emotionListTitle, emotionList, this);
                    Utilities.showToastText(this, "EMOTION ADDED");
                    editEmotion.setText("");
                    saveToBackup();
                }else{
                    Utilities.showToastText(this,"NO EMOTION ADDED");
                }
            }else{
                Utilities.showToastText(this, SELECT_EMOTION_AND_INTENSITY);
            }

        } else if (id == R.id.deleteEmotion) {

            if(!emotion.equalsIgnoreCase("EMOTION:")&&!emotionIntensity.equalsIgnoreCase("INTENSITY:")) {
                // The delete screen receives the emotion and intensity as separate extras, not the
                // joined key.
                Intent intent = new Intent(this, DeleteCustomEmotionsListView.class);
                intent.putExtra("emotion", emotion);
                intent.putExtra("emotionIntensity", emotionIntensity);
                startActivity(intent);
                finish();
            }else{
                Utilities.showToastText(this, SELECT_EMOTION_AND_INTENSITY);
            }
        }else if (id == R.id.btnWeb) {
            Intent intentWebLaunch = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.wellbeing-site.example/articles_all.htm"));
            startActivity(intentWebLaunch);
        }else if (id == R.id.btnBack) {
            if (change)saveDialog();
            else finish();
        } else if (id == R.id.btnHomeBar) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Sets the emotionListTitle field as well as returning the joined key.
     */
    private String getEmotionTitle(String emotion, String emotionIntensity) {
        return emotionListTitle = emotion + emotionIntensity;
    }

    /**
     * The emotionListTitle parameter shadows the field. Each entry gets two leading newlines, so
     * ["a"] shows as "\n\na".
     */
    protected void openEmotionsDialog(String emotion, String emotionIntensity, String emotionListTitle) {
        ArrayList<String> emotionsArrayList = new ArrayList<String>();
        emotionsArrayList = getEmotionsArray(emotionListTitle);
        int count = emotionsArrayList.size();
        String list = "";
        for (int i = 0; i < count; i++) {
            if (emotionsArrayList.size() > 0) {
                list = list + "\n\n" + emotionsArrayList.get(i);
            } else {
                list = emotionsArrayList.get(i);
            }
        }
        Utilities.openDialog("Emotion list: " + emotion + ", " + emotionIntensity, list, this);
    }

    /**
     * With "old" stored under the key and new text "new", the result is "new\nold". When nothing
     * is stored, the new text alone is returned.
     */
    public String getEmotionPref(String emotionListTitle, String newEmotion) {
        String emotionList;
        emotionList = Utilities.getPrefs(emotionListTitle, this);
        if (emotionList != null && !newEmotion.equalsIgnoreCase("")) {
            emotionList = newEmotion + "\n" + emotionList;
        } else {
            emotionList = newEmotion;
        }
        return emotionList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value;
        // Handles only the first back-key event and returns true to consume it. Other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(change) saveDialog();
            else finish();
            value = true;
        }else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }
}
