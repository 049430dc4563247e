/*
 * Lets the user attach short challenge statements to a belief picked from a spinner, list them, or
 * open a screen to delete them. Which storage path runs depends on happiness()||selfesteem(). In
 * that mode the spinner shows titles from examplesTitleArray, and statements for a title are one
 * newline-joined preference string keyed by the title plus CATEGORY_STATEMENTS_PREF. Otherwise the
 * spinner shows beliefsSharedPreference() and statements go through addChallenge under the name
 * getChallengeListName gives. init runs on every onResume, and selecting a spinner item wires the
 * text field, whose edits set the change flag that Back consults.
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
import android.widget.TextView;

import java.util.ArrayList;

public class AddChallenges extends LibraryActivity implements View.OnClickListener {

    /**
     * Suffix appended to a spinner title to build its preference key, e.g. title "Work" gives key
     * "WorkcategoryStatements".
     */
    protected static final String CATEGORY_STATEMENTS_PREF = "categoryStatements";
    private static final String ADD_CHALLENGES_REMINDER = "addChallengesReminder";
    private Spinner spinnerBelief;
    private EditText editChallenge;
    /**
     * Becomes true once the challenge field holds non-empty text and is not cleared in this class,
     * so after such an edit Back and the back key go to saveDialog rather than finishing.
     */
    private boolean change;

    /**
     * Calling init here rebuilds the buttons, spinner and adapter each time the screen returns, so
     * the belief list is re-read then.
     */
    protected void onResume() {
        super.onResume();
        init();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addchallenges);

        // The reminder dialog opens while the boolean preference under ADD_CHALLENGES_REMINDER is
        // false.
        boolean noReminder = Utilities.getBooleanPrefs(ADD_CHALLENGES_REMINDER, this);
        if(noReminder==false) {
            openDialog(R.string.addingchallenges, "CUSTOMIZING CHALLENGES", ADD_CHALLENGES_REMINDER, this);
        }
    }

    /**
     * Registers only the four screen buttons. btnWeb, btnBack and btnHomeBar, which onClick also
     * handles, are not registered here.
     */
    private void init() {
        nullCheckAndSetButton(R.id.viewChallenges, this);
        nullCheckAndSetButton(R.id.addChallenge, this);
        nullCheckAndSetButton(R.id.deleteChallenges, this);
        nullCheckAndSetButton(R.id.helpChallenge, this);
        initAll();

        setupBeliefSpinner();
    }
    private void setupBeliefSpinner(){
        ArrayList<String> beliefList = new ArrayList<String>();
        // In category mode the list comes from resources. Otherwise it comes from the stored
        // beliefs, so the spinner's contents and the lookups in onClick must follow the same
        // branch.
        if(happiness()||selfesteem()) {
            String[] stringList = getResources().getStringArray(R.array.examplesTitleArray);
            beliefList = Utilities.createArrayFromStringList(stringList);
        }else{
            beliefList = beliefsSharedPreference();
        }
        spinnerBelief = (Spinner) findViewById(R.id.beliefs);
        ArrayAdapter<String> adapterBelief = new ArrayAdapter<String>
                (this, R.layout.spinner_text, R.id.spinnertext, beliefList);
        adapterBelief.setDropDownViewResource(R.layout.spinner_text_dropdown);
        spinnerBelief.setAdapter(adapterBelief);
        // setupChallengeEdit runs on each selection, including the first selection a Spinner
        // reports after its adapter is set. That call is what assigns editChallenge and the belief
        // label.
        spinnerBelief.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setupChallengeEdit();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }
    private void setupChallengeEdit(){
        String spinnerPhrase = spinnerBeliefString();

        TextView txtBelief = (TextView) findViewById(R.id.txtBelief);
        // Label reads e.g. "Add Statement to\nWork:  " for the selected title "Work".
        txtBelief.setText("Add Statement to\n" + spinnerPhrase+ ":  ");

        editChallenge = (EditText) findViewById(R.id.editChallenge);
        editChallenge.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Only non-empty text marks a change, so the setText("") after an add does not set
                // the flag by itself.
                if(editChallenge!=null&& !editChallenge.getText().toString().equalsIgnoreCase("")){
                    change = true;
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 45 is tested, so the keyboard hides and the toast shows
                // when typing reaches 45. Longer text is not cut off here.
                if (s.length()==45) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editChallenge.getWindowToken(), 0);
                    Utilities.showToastText(AddChallenges.this, "Maximum reached. Effective challenges need to be short.");
                }
            }
        });

    }

    public void onClick(View v) {
        int id = v.getId();

        // Read before the id dispatch; an empty spinner gives "null".
        String spinnerPhrase = String.valueOf(spinnerBelief.getSelectedItem());
        if (id == R.id.viewChallenges) {
            if(happiness()||selfesteem()) {
                // The selected title's index in examplesTitleArray picks the built-in statements
                // via getCategoryResId and arrayList. The user's stored statements for that title
                // are formatted the same way.
                int spinnerPosition = getCategory(spinnerPhrase);
                ArrayList<String> arrayList = arrayList(getCategoryResId(spinnerPosition));
                String prefs = Utilities.getPrefs(spinnerPhrase + CATEGORY_STATEMENTS_PREF, this);
                ArrayList<String> prefsArray = Utilities.createArrayFromString(prefs);
                prefs = Utilities.formatListWithLineSpace(prefsArray);
                String string1 = Utilities.formatListWithLineSpace(arrayList);
                // User statements, when present, come before the built-in ones, separated by a
                // blank line.
                if (prefs != null)string1 = prefs + "\n\n" + string1;
                Utilities.openDialog("STATEMENTS", string1, this);
            }else {
                // Outside category mode the dialog comes from openChallengesDialog for the matched
                // belief id.
                int belief = getSelectedBeliefId();
                openChallengesDialog(belief);
            }
        } else if (id == R.id.addChallenge) {
            String editTextChallenge = editChallenge.getText().toString();
            // Empty input stores nothing and only shows "NO CHALLENGE ADDED".
            if(editTextChallenge != null && !editTextChallenge.equalsIgnoreCase("")) {
                if(happiness()||selfesteem()) {
                    String prefs = Utilities.getPrefs(spinnerPhrase + CATEGORY_STATEMENTS_PREF, this);
                    if(editTextChallenge != null && !editTextChallenge.equalsIgnoreCase("")) {
                        // The new entry goes in front: stored "old" plus input "new" is saved as
                        // "new\nold". With nothing stored yet, only "new" is saved.
                        if(prefs != null) {
                            editTextChallenge = editTextChallenge + "\n" + prefs;
                        }

                    }
                    Utilities.commitPrefs(spinnerPhrase + CATEGORY_STATEMENTS_PREF, editTextChallenge, this);
                }else {
                    int belief = getSelectedBeliefId();
                    addChallenge(belief, editTextChallenge);
                }
                Utilities.showToastText(this, "CHALLENGE ADDED");
                editChallenge.setText("");
                // saveToBackup runs after every successful add in either mode.
                saveToBackup();
            }else{
                Utilities.showToastText(this,"NO CHALLENGE ADDED");
            }
        } else if (id == R.id.deleteChallenges) {
            int belief;
            // The extra "belief" means different things by mode: the title's index in
            // examplesTitleArray, or the belief id from getSelectedBeliefId. This screen finishes
            // after starting the delete list.
            if(happiness()||selfesteem()){belief = getCategory(spinnerPhrase);}else {
                belief = getSelectedBeliefId();
            }
            Intent intent = new Intent(this, DeleteChallengeListView.class);
            intent.putExtra("belief", belief);
            startActivity(intent);
            finish();
        } else if (id == R.id.helpChallenge) {
            Utilities.openDialog("CUSTOMIZING CHALLENGES", R.string.addingchallenges, this);
        }else if (id == R.id.btnWeb) {
            Intent intentWebLaunch = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.wellbeing-site.example/articles_all.htm"));
            startActivity(intentWebLaunch);
        }else if (id == R.id.btnBack) {
            // Back asks to save only when the change flag is set. Otherwise the screen just
            // closes.
            if (change)saveDialog();
            else finish();
        } else if (id == R.id.btnHomeBar) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Returns the position of phrase in examplesTitleArray, or -1 from indexOf when it is absent.
     */
    private int getCategory(String phrase) {

        String[] stringList = getResources().getStringArray(R.array.examplesTitleArray);
        ArrayList<String> beliefList = Utilities.createArrayFromStringList(stringList);
        int spinnerPosition = beliefList.indexOf(phrase);
        return spinnerPosition;
    }
    /**
     * getChallengePref builds the new stored value from the existing list and the input. The
     * result replaces the value under challengeName.
     */
    private void addChallenge(int beliefId, String editTextChallenge) {
        String challengeName = getChallengeListName(beliefId);
        String challenge = getChallengePref(challengeName, editTextChallenge);
        Utilities.commitPrefs(challengeName, challenge, this);
    }
    /**
     * Compares the spinner text, ignoring case, with getBeliefMap() entries 0 to BELIEF_COUNT-1
     * and returns the first matching index. For example, "calm" matching entry 3 "Calm" gives 3.
     * When nothing matches it throws UnsupportedOperationException.
     */
    private int getSelectedBeliefId() {
            for (int i = 0; i < BeliefMap.BELIEF_COUNT; i++) {
                if (spinnerBeliefString().equalsIgnoreCase(getBeliefMap().get(i)))
                    return i;
            }
            throw new UnsupportedOperationException("Belief Not Found");
    }
    /**
     * toString() throws NullPointerException when nothing is selected, unlike the String.valueOf
     * read in onClick.
     */
    private String spinnerBeliefString() {
        return spinnerBelief.getSelectedItem().toString();
    }
    /**
     * Only the first back-key event (repeat count 0) is handled, and it returns true so the system
     * does not also close the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(change) saveDialog();
            else finish();
            value = true;
        }else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }
    /**
     * Maps a category index to its built-in statement array: 0 happiness, 1 self-esteem, 2
     * competence, 3 relationships, 4 social, 5 appearance, 6 competitive, 7 spiritual, 8 creative,
     * 9 motivational, 10 purpose.
     */
    private ArrayList<String> arrayList(int category){

        ArrayList<String> arrayList = new ArrayList<String>();

        String[] categoryArray = null;

        if(category==0) {
            categoryArray = getResources().getStringArray(R.array.happinessArray);
        }
        else if(category==1) {
            categoryArray = getResources().getStringArray(R.array.selfesteemArray);
        }
        else if(category==1) {
            categoryArray = getResources().getStringArray(R.array.selfesteemArray);
        }
        else if(category==2) {
            categoryArray = getResources().getStringArray(R.array.competenceArray);
        }
        else if(category==3) {
            categoryArray = getResources().getStringArray(R.array.relationshipsArray);
        }
        else if(category==4) {
            categoryArray = getResources().getStringArray(R.array.socialArray);
        }
        else if(category==5) {
            categoryArray = getResources().getStringArray(R.array.appearanceArray);
        }
        else if(category==6) {
            categoryArray= getResources().getStringArray(R.array.competitiveArray);

        }
        else if(category==7) {
            categoryArray = getResources().getStringArray(R.array.spiritualArray);

        }
        else if(category==8) {
            categoryArray = getResources().getStringArray(R.array.creativeArray);

        }
        else if(category==9) {
            categoryArray = getResources().getStringArray(R.array.motivationalArray);

        }
        else if(category==10) {
            categoryArray = getResources().getStringArray(R.array.purposeArray);

        }
        // For an index outside 0 to 10, categoryArray is still null when it reaches
        // createArrayFromStringList.
        arrayList = Utilities.createArrayFromStringList(categoryArray);
        return arrayList;
    }
}
