/*
 * Drives the form where the user writes a self-affirmation, rates how it feels and stores it as a
 * diary entry. init reads the launch extras and the stored draft (keys "challenge", "entryId",
 * "dateInMillis"). It opens the edit form at once when a draft exists or the screen was reached
 * from the example or history list. The radio handlers send GOOD to a save dialog, OK to a choice
 * and BAD to a rewrite layout. Saving writes a DiaryEntry through Data and clears the draft, while
 * leaving with text asks whether to save or discard. The challenge edit box is bound when the form
 * opens and set to null by each reset.
 */
package com.lanmenix.selfesteem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmenix.generallibrary.About;
import com.lanmenix.generallibrary.ArticleList;
import com.lanmenix.generallibrary.BaseDiary;
import com.lanmenix.generallibrary.DiaryEntry;
import com.lanmenix.generallibrary.ExampleList;
import com.lanmenix.generallibrary.HistoryList;
import com.lanmenix.generallibrary.HomeActivity;
import com.lanmenix.generallibrary.Settings;
import com.lanmenix.generallibrary.Utilities;

import java.util.ArrayList;

public class AppDiaryForm extends BaseDiary implements View.OnClickListener {

    /**
     * Feeling picked on the radio group: "GOOD", "OK", "BAD", or empty when none was chosen; init
     * may replace it with the "feel" extra, which can be null.
     */
    private String feel = "";
    /**
     * Flags from the launch extras; either one makes init open the edit form straight away.
     */
    private boolean exampleList;
    private boolean historyList;
    /**
     * True while only the summary is shown; setupAddAffirmation clears it, and from then on
     * navigation goes through onLeave and its unsaved-text check.
     */
    private boolean summaryVisible = true;
    private RadioButton rbFeel;
    private RadioButton rbSatisfied;
    private EditText challenge;
    /**
     * Set to "NO" by setupSatisfiedNo and passed on by putExtras; stays null if that never ran.
     */
    private String satisfied;
    private ArrayList<DiaryEntry> affirmationList;
    /**
     * Number of stored entries, read in init and used only to word the summary button.
     */
    private int size = 0;

    @Override
    protected void setContent( ) {
        setContentView(R.layout.diaryform);
    }

    @Override
    protected boolean history() {
        return false;
    }

    @Override
    protected boolean refute() {
        return false;
    }

    @Override
    protected void init() {
        setContent();

        // In portrait the form's scroll header starts hidden; setupAddAffirmation shows it again
        // when the form opens.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            TextView scroll = findViewById(R.id.scroll);
            scroll.setVisibility(View.GONE);
        }
        // Without extras, feel and the two list flags keep their current values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            feel = extras.getString("feel");
            exampleList = extras.getBoolean("exampleList");
            historyList = extras.getBoolean("historyList");
        }
        // The id of the entry being edited comes from the stored draft; 0 means no stored entry,
        // which openDeleteDialog relies on.
        getEntryId();
        getPreferences();
		/* use current date if no date was set */
        if (dateInMillis == 0) {
            dateInMillis = System.currentTimeMillis();
        }
        // All records are loaded only to count them for the summary button, and the connection is
        // closed right after.
        Data database = new Data(this);
        affirmationList = database.getTotalRecord();
        database.close();
        size = affirmationList.size();
        // A non-empty stored statement is an unfinished draft, so the form is reopened with it and
        // the satisfied answer is preset to NO.
        challengeExtra = Utilities.getPrefs("challenge", this);
        if (exampleList || historyList || (challengeExtra !=null && !challengeExtra.equalsIgnoreCase(""))) {
            setupAddAffirmation();
            setupSatisfiedNo();
        }
        setOnClickListeners();
		/* initialize all fields */
        initAll();
        dateInMillis = Utilities.getLongPrefs("dateInMillis", this);

        displayDate();
        setupChoice();
    }

    private void getEntryId() {
        entryId = Utilities.getLongPrefs("entryId", this);
    }

    protected void setOnClickListeners() {
        // Each registered view routes to onClick below, which switches on the view id.
        nullCheckAndSetButton(R.id.createAffirmation, this);
        nullCheckAndSetButton(R.id.helpFeel, this);
        nullCheckAndSetButton(R.id.helpSatisfied, this);
        nullCheckAndSetButton(R.id.helpAffirmation, this);
        nullCheckAndSetButton(R.id.btnDelete, this);
        nullCheckAndSetButton(R.id.btnSave, this);
        nullCheckAndSetButton(R.id.btnDeleteBar, this);
        nullCheckAndSetButton(R.id.btnSaveBar, this);
        nullCheckAndSetButton(R.id.examples, this);
        nullCheckAndSetButton(R.id.helpExamples, this);
        nullCheckAndSetButton(R.id.topGraphic, this);
        nullCheckAndSetButton(R.id.pickDate, this);
        // The summary button words the count as singular or plural: size 1 gives "You have 1
        // affirmation.", 3 gives "You have 3 affirmations.". With 0 the layout text is left as it
        // is.
        Button btnTopGraphic = findViewById(R.id.topGraphic);
        if (btnTopGraphic != null && size == 1)
            btnTopGraphic.setText("You have " + size + " affirmation.\nTap to view.");
        else if (btnTopGraphic != null && size > 1)
            btnTopGraphic.setText("You have " + size + " affirmations.\nTap to view.");

        TextView txtTopGraphic = findViewById(R.id.txtTopGraphic);
        // The header line mirrors the draft statement; the text watcher keeps it in step while
        // typing.
        if (txtTopGraphic != null)
            txtTopGraphic.setText(challengeExtra);

        // The radio buttons are looked up without null checks, so the layout must define all five.
        RadioButton radioFeelGood = findViewById(R.id.radioGood);
        RadioButton radioFeelOK = findViewById(R.id.radioOK);
        RadioButton radioFeelBad = findViewById(R.id.radioBad);
        radioFeelGood.setOnClickListener(radioFeel);
        radioFeelOK.setOnClickListener(radioFeel);
        radioFeelBad.setOnClickListener(radioFeel);

        RadioButton radioYesSatisfied = findViewById(R.id.radioYesSatisfied);
        RadioButton radioNoSatisfied = findViewById(R.id.radioNoSatisfied);
        radioYesSatisfied.setOnClickListener(radioSatisfied);
        radioNoSatisfied.setOnClickListener(radioSatisfied);
    }

    private void populateEditBox() {
        if (challengeExtra != null && !challengeExtra.equals("")) {
            challenge.setText(challengeExtra);
        }
    }

    /**
     * Dispatches every click sent to this listener by view id; save actions validate first and
     * only then build the HistoryList intent.
     */
    public void onClick(View v) {
        Intent i;
        int id = v.getId();
        switch (id) {
            case R.id.btnSave:
                if (saveAndValidate()) {
                    i = new Intent(this, HistoryList.class);
                    // putExtras must run before saveToDatabase: a successful save resets the draft
                    // and sets challenge to null, and putExtras reads its text.
                    putExtras(i);
                    saveToDatabase();
                    startActivity(i);
                }
                break;
            case R.id.btnHistory:
                i = new Intent(this, HistoryList.class);
                // Navigation goes through onLeaving so an open form with text is not left
                // silently.
                onLeaving(i);
                break;
            case R.id.topGraphic:
                // The summary button is hidden once the form opens, so this path needs no
                // unsaved-text check.
                i = new Intent(this, HistoryList.class);
                startActivity(i);
                break;
            case R.id.pickDate:
                showDialog(DATE_DIALOG_ID);
                break;
            case R.id.createAffirmation:
                setupAddAffirmation();
                break;
            case R.id.helpAffirmation:
                Utilities.openDialog("WRITING AFFIRMATION", R.string.writestatement, this);
                break;
            case R.id.helpExamples:
                Utilities.openDialog("USING EXAMPLES", R.string.examplehelp, this);
                break;
            case R.id.examples:
                i = new Intent(this, ExampleList.class);
                putExtras(i);
                // The draft is stored before the example list opens so the statement survives;
                // setupAffirmationText later appends the chosen example from the "examples"
                // preference.
                savePreferences();
                startActivity(i);
                break;
            case R.id.helpFeel:
                Utilities.openDialog("DETERMINING HOW YOU FEEL", R.string.feelhelp, this);
                break;
            case R.id.helpSatisfied:
                Utilities.openDialog("DETERMINING SATISFACTION", R.string.satisfiedhelp, this);
                break;
            case R.id.btnDelete:
                openDeleteDialog();
                break;
            case R.id.btnArticles:
                i = new Intent(this, ArticleList.class);
                onLeaving(i);
                break;
            case R.id.btnHome:
                i = new Intent(this, HomeActivity.class);
                onLeaving(i);
                break;
            case R.id.btnAudios:
                i = new Intent(this, AppAudioList.class);
                onLeaving(i);
                break;
            case R.id.btnInfo:
                i = new Intent(this, About.class);
                onLeaving(i);
                break;
            case R.id.btnSaveBar:
                if (saveAndValidate()) {
                    i = new Intent(this, HistoryList.class);
                    // Same order as the other save button: extras are taken before the save clears
                    // challenge.
                    putExtras(i);
                    saveToDatabase();
                    startActivity(i);
                }
                break;
            case R.id.btnDeleteBar:
                openDeleteDialog();
                break;
        }
    }

    /**
     * With only the summary visible there is nothing to lose, so the target starts at once;
     * otherwise onLeave checks for unsaved text.
     */
    private void onLeaving(Intent i) {
        if (summaryVisible) {
            startActivity(i);
        } else {
            onLeave(i);
        }
    }

    private void setupEditTextAffirmation() {
        // Binds the challenge field; until this runs it is null and saveAndValidate rejects any
        // save.
        challenge = findViewById(R.id.challenge);
        challenge.setVisibility(View.VISIBLE);
        challenge.setText(challengeExtra);

        // The key listener does nothing and returns false, so every key still reaches the edit
        // box's default handling.
        challenge.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                }
                return false;
            }
        });

        challenge.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast shows as the text reaches exactly 150 characters, and again each time
                // it returns to that length.
                if (challenge.length() == 150) {
                    Utilities.showToastText(AppDiaryForm.this, "MAXIMUM CHARACTERS REACHED\nSTATEMENTS SHOULD BE SHORT TO BE EFFECTIVE");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit updates challengeExtra, which onLeave and populateEditBox read, and
                // the header line.
                challengeExtra = s.toString();
                TextView txtTopGraphic = findViewById(R.id.txtTopGraphic);
                if (txtTopGraphic != null)
                    txtTopGraphic.setText(challengeExtra);

            }
        });
    }

    private void setupAffirmationText() {
        String challenge = Utilities.getPrefs("challenge", this);
        String examples = Utilities.getPrefs("examples", this);
        if (examples != null && !examples.equalsIgnoreCase("")) {
            if (challenge != null && !challenge.equalsIgnoreCase("")) {
                challenge = challenge + " " + examples;
            } else {
                challenge = examples;
            }
            Utilities.commitPrefs("examples", null, this);
            Utilities.commitPrefs("challenge", challenge, this);
        }
        TextView txtTopGraphic = findViewById(R.id.txtTopGraphic);
        // The edit box is filled from challengeExtra as read in init, while the header below is
        // set to the merged local string.
        setupEditTextAffirmation();
        populateEditBox();
        if (txtTopGraphic != null)
            txtTopGraphic.setText(challenge);
    }

    private void setupAddAffirmation() {
        // Switches the screen from the summary to the full form: the summary and create buttons
        // are hidden, and every form section plus the bar's save and delete buttons is shown.
        TextView scroll = findViewById(R.id.scroll);
        scroll.setVisibility(View.VISIBLE);
        Button createAffirmation = findViewById(R.id.createAffirmation);
        createAffirmation.setVisibility(View.GONE);
        Button btnSave = findViewById(R.id.btnSaveBar);
        btnSave.setVisibility(View.VISIBLE);
        Button btnDelete = findViewById(R.id.btnDeleteBar);
        btnDelete.setVisibility(View.VISIBLE);
        Button btnTopGraphic = findViewById(R.id.topGraphic);
        btnTopGraphic.setVisibility(View.GONE);
        TextView txtTopGraphic = findViewById(R.id.txtTopGraphic);
        txtTopGraphic.setVisibility(View.VISIBLE);
        TableLayout titleTable = findViewById(R.id.affirmationTable);
        titleTable.setVisibility(View.VISIBLE);
        TextView challenge = findViewById(R.id.challenge);
        challenge.setVisibility(View.VISIBLE);
        TableLayout feelTable = findViewById(R.id.feelTable);
        feelTable.setVisibility(View.VISIBLE);
        RadioGroup feelRadio = findViewById(R.id.feelRadio);
        feelRadio.setVisibility(View.VISIBLE);
        TextView saveDeleteTitle = findViewById(R.id.saveDeleteTitle);
        saveDeleteTitle.setVisibility(View.VISIBLE);
        TableLayout saveDeleteTable = findViewById(R.id.saveDeleteTable);
        saveDeleteTable.setVisibility(View.VISIBLE);
        Button btnExamples = findViewById(R.id.examples);
        btnExamples.setVisibility(View.VISIBLE);
        TextView txtExamples = findViewById(R.id.txtExamples);
        txtExamples.setVisibility(View.VISIBLE);
        Button helpExamples = findViewById(R.id.helpExamples);
        helpExamples.setVisibility(View.VISIBLE);
        TableLayout dateTable = findViewById(R.id.dateTable);
        dateTable.setVisibility(View.VISIBLE);
        displayDate();
        // Clearing summaryVisible makes later navigation check for unsaved text;
        // setupAffirmationText then binds and fills the edit box.
        summaryVisible = false;
        setupAffirmationText();
    }

    /**
     * Routes by the tapped button's label, so the layout labels must read exactly "GOOD", "OK" and
     * "BAD"; any other label changes nothing.
     */
    private View.OnClickListener radioFeel = new View.OnClickListener() {

        public void onClick(View v) {
            rbFeel = (RadioButton) v;
            if (rbFeel.getText().equals("GOOD")) {

                feel = "GOOD";
                openSave();

            } else if (rbFeel.getText().equals("OK")) {
                feel = "OK";
                //then show the way to change thoughts layout here
                openImproveDialog();
            } else if (rbFeel.getText().equals("BAD")) {
                feel = "BAD";
                //show layout to write a better statement
                showImproveLayout();
            }
        }
    };
    /**
     * YES validates and saves at once; NO only records the answer. Labels are matched as text, as
     * with the feel buttons.
     */
    private View.OnClickListener radioSatisfied = new View.OnClickListener() {

        public void onClick(View v) {
            rbSatisfied = (RadioButton) v;
            if (rbSatisfied.getText().equals("YES")) {
                setupSatisfiedYes();
            } else if (rbSatisfied.getText().equals("NO")) {
                setupSatisfiedNo();
            }
        }
    };

    private void setupSatisfiedNo() {
        satisfied = "NO";
        // The improvement hint appears only when the form was reached from the example list and
        // Settings.nodialog returns false.
        if (exampleList && !Settings.nodialog(getBaseContext())) {
            Utilities.openDialog("IMPROVING YOUR STATEMENT", R.string.improveaffirmations, this);
        }
    }

    private void setupSatisfiedYes() {
        // Saving is skipped when the statement is empty; the toast from saveAndValidate explains
        // why and the user stays on the form.
        if (saveAndValidate()) {
            saveToDatabase();
            Intent i = new Intent(this, HistoryList.class);
            startActivity(i);
        }
    }

    private boolean saveAndValidate() {
        // Only checks the statement: an unbound field counts the same as an empty one.
        boolean valid = true;
        if (challenge == null || (challenge.getText().toString().length() < 1)) {
            Utilities.showToastText(this, "PLEASE WRITE A STATEMENT ABOUT YOURSELF");
            valid = false;
        }
        return valid;
    }

    private void openImproveDialog() {
        new AlertDialog.Builder(this).setTitle("IMPROVE YOUR STATEMENT?").setItems(R.array.improve, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 of R.array.improve opens the rewrite layout and item 1 the save dialog;
                // any other index closes the dialog and does nothing.
                if (which == 0)
                    showImproveLayout();
                if (which == 1)
                    openSave();
            }
        }).show();
    }

    private void showImproveLayout() {
        ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_UP);
        TextView textStatement = findViewById(R.id.textStatement);
        textStatement.setText("Re-write a More Positive Statement:");
        textStatement.setTextColor(Color.RED);
        TableLayout feelTable = findViewById(R.id.feelTable);
        feelTable.setVisibility(View.GONE);
        RadioGroup feelRadio = findViewById(R.id.feelRadio);
        feelRadio.setVisibility(View.GONE);
        TableLayout satisfiedTable = findViewById(R.id.satisfiedTable);
        satisfiedTable.setVisibility(View.VISIBLE);
        RadioGroup satisfiedRadio = findViewById(R.id.satisfiedRadio);
        satisfiedRadio.setVisibility(View.VISIBLE);
    }

    protected void openDeleteDialog() {
        // Only item 1 of R.array.delete clears the form; any other choice leaves everything as it
        // is.
        new AlertDialog.Builder(this).setTitle("DELETE ENTRY?").setItems(R.array.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 1) {
                    // The form goes back to its first state: normal prompt colour, the feel
                    // question shown, and the satisfied and example controls hidden.
                    challenge.setText("");
                    TextView textStatement = findViewById(R.id.textStatement);
                    textStatement.setText("Write A Statement About Yourself:  ");
                    textStatement.setTextColor(Color.rgb(255, 255, 204));
                    TableLayout feelTable = findViewById(R.id.feelTable);
                    feelTable.setVisibility(View.VISIBLE);
                    RadioGroup feelRadio = findViewById(R.id.feelRadio);
                    feelRadio.setVisibility(View.VISIBLE);
                    TableLayout satisfiedTable = findViewById(R.id.satisfiedTable);
                    satisfiedTable.setVisibility(View.GONE);
                    RadioGroup satisfiedRadio = findViewById(R.id.satisfiedRadio);
                    satisfiedRadio.setVisibility(View.GONE);
                    Button btnExamples = findViewById(R.id.examples);
                    btnExamples.setVisibility(View.GONE);
                    TextView txtExamples = findViewById(R.id.txtExamples);
                    txtExamples.setVisibility(View.GONE);
                    Button helpExamples = findViewById(R.id.helpExamples);
                    helpExamples.setVisibility(View.GONE);

                    // An id of 0 means the draft was never stored, so only the screen is cleared.
                    // A stored entry is deleted, exported when the save setting is on and backed
                    // up, and then history opens.
                    if (entryId != 0) {
                        Data data = new Data(AppDiaryForm.this);
                        data.deleteEntry(entryId);
                        data.close();
                        if (Settings.save(getBaseContext())) {
                            new ExportDatabaseFileTask().execute();
                        }
                        // The backup call is skipped on devices whose model is "Kindle Fire" and
                        // on releases older than Froyo.
                        if ((!android.os.Build.MODEL.equalsIgnoreCase("Kindle Fire")) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                            wrapperBackupManager();
                        }
                        Intent i = new Intent(AppDiaryForm.this, HistoryList.class);
                        startActivity(i);
                    }
                    // resetPreferences only clears fields, and savePreferences then writes the
                    // cleared draft. It stores a null statement because challenge is now null;
                    // the emptied box is then bound again for the next statement.
                    resetPreferences();
                    savePreferences();
                    challenge = findViewById(R.id.challenge);
                    displayDate();
                }
            }
        }).show();
    }

    /**
     * Shows the save prompt in the dialog_terms layout; the save button validates, stores the
     * entry and opens history, while Return just dismisses.
     */
    private void openSave() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_terms, null);
        TextView text = layout.findViewById(R.id.terms);
        text.setText(getString(R.string.saveaffirmation));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        builder.setTitle("GOOD JOB!");
        AlertDialog help = builder
                .setPositiveButton("Save Affirmation", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (saveAndValidate()) {
                            saveToDatabase();
                            Intent i = new Intent(AppDiaryForm.this,
                                    HistoryList.class);
                            startActivity(i);
                        }
                    }
                })
                .setNegativeButton("Return", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean done;
        // Only the first back event is taken over; key repeats and other keys go to the default
        // handling. A null intent makes onLeave finish this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onLeave(null);
            done = true;
        } else {
            done = super.onKeyDown(keyCode, event);
        }
        return done;
    }

    private void onLeave(Intent i) {
        // When the form is bound, the live box text replaces challengeExtra.
        if (challenge != null) {
            challengeExtra = challenge.getText().toString();
        }
        // Unsaved text asks first; an empty draft is cleared, stored and the screen rebuilt by
        // init before leaving.
        if (challengeExtra != null && !challengeExtra.equalsIgnoreCase("")) {

            openBackDialog(i);
        } else {
            resetPreferences();
            savePreferences();
            init();
            onFinish(i);
        }
    }

    private void openBackDialog(final Intent i) {
        // In R.array.deletesave, item 0 saves and then leaves, though an empty statement keeps the
        // user here. Item 2 discards the draft and leaves, and any other item just closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle("LEAVE WITHOUT SAVING?").setItems(R.array.deletesave, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (saveAndValidate()) {
                        saveToDatabase();
                        onFinish(i);
                    }
                }
                if (which == 2) {
                    resetPreferences();
                    savePreferences();
                    onFinish(i);
                }
            }
        }).show();
    }

    private void onFinish(Intent i) {
        // A null target means going back, so the activity finishes; otherwise the target starts on
        // top of this one.
        if (i == null) {
            finish();
        } else {
            startActivity(i);
        }
    }

    protected boolean saveToDatabase() {
        // Returns true only when Data.createEntry reports a record number other than -1; no caller
        // here reads the result.
        boolean saveWorked = false;
        DiaryEntry c = new DiaryEntry();
        // The entry carries the draft's id, date, statement and feel; challenge is read here,
        // before the reset below sets it to null.
        c.id = entryId;
        c.date = dateInMillis;
        c.affirmation = challenge.getText().toString();
        c.feel = feel;

        Data data = new Data(this);
        recordNumber = data.createEntry(c);

        // -1 marks a failed write, and the draft is kept so nothing typed is lost.
        if (recordNumber == -1) {
            Toast t = Toast.makeText(this, "Failed to save to database.", Toast.LENGTH_SHORT);
            t.show();
            data.close();
        } else {
            saved = true;
            // After a good write the draft is cleared and the cleared state stored, so the next
            // visit starts empty; export and backup follow as in the delete path.
            resetPreferences();
            savePreferences();
            Utilities.showToastText(this, "SAVED TO HISTORY");
            data.close();
            if (Settings.save(getBaseContext())) {
                new ExportDatabaseFileTask().execute();
            }
            if ((!android.os.Build.MODEL.equalsIgnoreCase("Kindle Fire")) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                wrapperBackupManager();
            }
            saveWorked = true;
        }
        return saveWorked;

    }
    /**
     * Stores the draft under the keys init reads back; a null edit box stores a null statement, as
     * after a reset.
     */
    protected void savePreferences() {
        if (challenge != null) {
            Utilities.commitPrefs("challenge", challenge.getText().toString(), this);
        } else {
            Utilities.commitPrefs("challenge", null, this);
        }
        if (feel != null) {
            Utilities.commitPrefs("feel", feel, this);
        } else {
            Utilities.commitPrefs("feel", null, this);
        }
        Utilities.commitPrefs("dateInMillis", dateInMillis, this);
        Utilities.commitPrefs("entryId", entryId, this);

    }
    /**
     * Clears the draft in memory only; every caller here follows it with savePreferences to store
     * the cleared state.
     */
    public void resetPreferences() {
        dateInMillis = 0;
        entryId = 0;
        challenge = null;
        challengeExtra = "";
        feel = "";
    }
    /**
     * Reads the bound edit box, so it must run while challenge is non-null; the statement travels
     * upper-cased and satisfied may be null.
     */
    protected void putExtras(Intent i) {
        i.putExtra("affirmation", challenge.getText().toString().toUpperCase());
        i.putExtra("feel", feel);
        i.putExtra("satisfied", satisfied);
        i.putExtra("saved", true);
    }
}
