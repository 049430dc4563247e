/*
 * Screen where the user writes challenges and positive comments for a diary entry, built on
 * BaseDiary's shared fields and preference helpers. getPreferences loads the form fields from
 * stored preferences, and onPause writes them back through savePreferences after setting the
 * history and refuteForm flags. On either save button, a non-empty challenge leads to a full save
 * that ends on HistoryList; an empty one shows a toast and calls savePartial instead. Most
 * navigation buttons hand their target intent to saveDialog with the key "health_write" instead of
 * starting it directly.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

public class RefuteForm extends BaseDiary {

    @Override
    protected void onPause() {
        // Both flags are assigned from the overridable refute() and history() before
        // savePreferences runs, so that call sees this screen's values; super.onPause comes last.
        history = history();
        refuteForm = refute();
        savePreferences();
        super.onPause();
    }

    protected void setContent() {
        setContentView(R.layout.refuteform);
        saved = false;
    }

    protected boolean refute() {
        return true;
    }

    protected boolean history() {
        return false;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSave) {
                // btnSave and btnSaveBar run the same logic: validation decides between save() and
                // savePartial().
                if (saveAndValidate()) {
                    save();
                }
                else {
                    savePartial();
                }
        } else if (id == R.id.btnSaveBar) {
                if (saveAndValidate()) {
                    save();
                }
                else {
                    savePartial();
                }
        } else if (id == R.id.btnInfo) {
                Intent intentInfo = new Intent(this, Info.class);
                // Info, About, Home, History, Terms, Points and the bar's Home button all go
                // through saveDialog with the same key.
                saveDialog(intentInfo,"health_write");
        } else if (id == R.id.btnAbout) {
                Intent intent = new Intent(this, About.class);
                saveDialog(intent,"health_write");
        } else if (id == R.id.btnHome) {
                Intent intentHome = new Intent(this, HomeActivity.class);
                saveDialog(intentHome,"health_write");
        } else if (id == R.id.btnHistory) {
                Intent intentHistory = new Intent(this, HistoryList.class);
                saveDialog(intentHistory, "health_write");
        } else if (id == R.id.btnTerms) {
                Intent intentTerms = new Intent(this, TermsOfUse.class);
                saveDialog(intentTerms,"health_write");
        } else if (id == R.id.btnPoints) {
                Intent intentPoints = new Intent(this, PointsForm.class);
                saveDialog(intentPoints,"health_write");
        } else if (id == R.id.rationalBelief) {
                // Unlike the navigation buttons, the challenge list opens straight away, with
                // belief extras added by putBeliefsExtras and no saveDialog step.
                Intent intentList = new Intent(this,ChallengeListView.class);
                putBeliefsExtras(intentList);
                startActivity(intentList);
        } else if (id == R.id.helpChallenge) {
                Utilities.openDialog("COMPLETING BELIEVE\nCHALLENGE", R.string.challenge,this);
        } else if (id == R.id.helpBelieve) {
                Utilities.openDialog("COMPLETING BELIEVE\nTHOUGHTS", R.string.believechallenge,this);
        } else if (id == R.id.helpBelief) {
                Utilities.openDialog("SELECTING CHALLENGES", R.string.selectchallenge,this);
        } else if (id == R.id.helpPositives) {
                Utilities.openDialog("POSITIVE FEEDBACK OR COMMENTS", R.string.positives,this);
        } else if (id == R.id.btnHomeBar) {
                Intent intentHome2 = new Intent(this, HomeActivity.class);
                saveDialog(intentHome2,"health_write");
        } else if (id == R.id.btnWeb) {
                Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wellbeing-articles.example/articles_all.htm"));
                startActivity(intentWebLaunch);
        } else if (id == R.id.btnBack) {
                finish();
        }
    }

    /**
     * Empty override, so putExtras adds nothing to an intent from this screen.
     */
    @Override
    protected void putExtras(Intent intent) {
    }

    private void save() {
        // saveToDatabase runs before resetPreferences and resetDiaryFormPrefs, and savePreferences
        // runs after both resets. HistoryList opens only after saveToBackup.
        Utilities.commitPrefs("rewards", "health_write", this);

        Intent intent = new Intent(this, HistoryList.class);
        saveToDatabase();
        resetPreferences();
        resetDiaryFormPrefs();
        savePreferences();
        saveToBackup();
        startActivity(intent);
    }

    private boolean saveAndValidate(){
        boolean saveAccepted = true;
        EditText challenge = findViewById(R.id.challenge);
        // Only the length is checked, so one character, even a space, passes. Empty text shows a
        // toast and returns false, which makes onClick call savePartial.
        if (challenge.getText().toString().length() < 1) {
            Utilities.showToastText(this, "PLEASE SELECT OR WRITE CHALLENGES");
            saveAccepted = false;
        }
        return saveAccepted;
    }

    protected void getPreferences() {
        // Most keys end in "DiaryForm", but rationalBeliefIntensity, challenge, positives and
        // statements use keys without that suffix. The date is read as a long and suds as an int
        // through the typed getters.
        emotionList = Utilities.getPrefs("emotionListDiaryForm",this);
        irrationalBelief1 = Utilities.getPrefs("irrationalBelief1DiaryForm",this);
        irrationalBelief2 = Utilities.getPrefs("irrationalBelief2DiaryForm",this);
        irrationalBelief3 = Utilities.getPrefs("irrationalBelief3DiaryForm",this);
        rationalBelief1 = Utilities.getPrefs("rationalBelief1DiaryForm", this);
        rationalBelief2 = Utilities.getPrefs("rationalBelief2DiaryForm", this);
        rationalBelief3 = Utilities.getPrefs("rationalBelief3DiaryForm", this);
        beliefIntensity = Utilities.getPrefs("beliefIntensityDiaryForm",this);
        rationalBeliefIntensity = Utilities.getPrefs("rationalBeliefIntensity",this);
        thoughtsExtra = Utilities.getPrefs("thoughtsDiaryForm",this);
        situationExtra = Utilities.getPrefs("situationDiaryForm",this);
        titleExtra = Utilities.getPrefs("titleDiaryForm", this);
        challengeExtra = Utilities.getPrefs("challenge", this);
        positivesExtra = Utilities.getPrefs("positives", this);
        dateInMillis = Utilities.getLongPrefs("dateInMillisDiaryForm",this);
        suds = Utilities.getIntPrefs("sudsDiaryForm",this);
        statements = Utilities.getPrefs("statements",this);
    }
}
