/*
 * Lets the user pick up to six beliefs from a list and saves the picks to shared preferences.
 * getExtras reads six previously chosen beliefs and a history flag, and checkListItems pre-checks
 * the rows that match those values. saveAndValidate collects the checked rows into the six fields,
 * commits them under one of two key sets chosen by history, and accepts the choice only if at most
 * six rows are checked. classToReturn returns History when history is set and DiaryForm otherwise.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class BeliefListView extends BaseListView {

    /**
     * The number of belief slots that checkListItems scans; it has the same value, 31, as
     * BeliefMap.BELIEF_COUNT.
     */
    protected static final int BELIEF_COUNT = 31;
    private String irrationalBelief1;
    private String irrationalBelief2;
    private String irrationalBelief3;
    private String rationalBelief1;
    private String rationalBelief2;
    private String rationalBelief3;

    /**
     * How many checked rows the last getSavedItems pass found. Rows past the sixth are counted
     * too, which is how saveAndValidate detects an oversize selection.
     */
    private int itemNum = 0;

    /**
     * Taken from the "history" extra and false when there are no extras. It picks both the class
     * to return to and the preference keys that getSavedItems writes.
     */
    private boolean history = false;

    @Override
    protected boolean exampleListView() {
        return false;
    }

    @Override
    protected boolean pointsListView() {
        return false;
    }

    @Override
    protected void getExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            irrationalBelief1 = extras.getString("irrationalBelief1");
            irrationalBelief2 = extras.getString("irrationalBelief2");
            irrationalBelief3 = extras.getString("irrationalBelief3");
            rationalBelief1 = extras.getString("rationalBelief1");
            rationalBelief2 = extras.getString("rationalBelief2");
            rationalBelief3 = extras.getString("rationalBelief3");
            history = extras.getBoolean("history");
        }   
    }

    @Override
    protected ArrayList<String> arrayList() {

        // Rebuilds the list each call and stores it in the inherited arrayList field, which
        // checkListItems later searches with indexOf.
        arrayList = beliefsSharedPreference();
        return arrayList;

    }
    @Override    
    protected Class<?> classToReturn() {
        Class<?> mClass;
        if (history) {
            mClass = History.class;
        } else {
            mClass = DiaryForm.class;
        }
        return mClass;
    }
    
    @Override
    protected String text() {
        return "Choose up to 6\nIrrational Beliefs";
    }

    @Override
    protected String button () {
        return "Add";
    }

    @Override
    protected String statementMethod() {
        return null;
    }


    /**
     * Checks each of the 31 belief slots, skipping empty strings. When a belief equals one of the
     * six incoming values, ignoring case, the row whose text equals that belief exactly is
     * checked. indexOf is case-sensitive, so a belief that is absent from the list, or listed with
     * different casing, stays unchecked.
     */
    @Override
    protected void checkListItems(ListView lv) {
        for (int i = 0; i < BELIEF_COUNT; i++) {
            String belief =  getBeliefMap().get(i);
            if (!belief.equalsIgnoreCase("")) {
                if (checkItem(belief)) {
                    int position = arrayList.indexOf(belief);
                    if (position >= 0) {
                        lv.setItemChecked(position, true);
                    }
                }
            }
        }
    }

    /**
     * True when any non-null one of the six stored beliefs equals belief, ignoring case. The
     * irrational and rational slots are treated alike.
     */
    private boolean checkItem(String belief) {
        return (irrationalBelief1 != null && irrationalBelief1.equalsIgnoreCase(belief))|| 
                (irrationalBelief2 != null && irrationalBelief2.equalsIgnoreCase(belief))||
                (irrationalBelief3 != null && irrationalBelief3.equalsIgnoreCase(belief))||
                (rationalBelief1 != null && rationalBelief1.equalsIgnoreCase(belief)) ||
                (rationalBelief2 != null && rationalBelief2.equalsIgnoreCase(belief)) ||
                (rationalBelief3 != null && rationalBelief3.equalsIgnoreCase(belief));
    }

    @Override
    protected void putExtras(Intent intent) {
    }

    @Override
    protected boolean saveAndValidate(ListView lv) {

        boolean validateSaved = false;
        // itemNum is reset so that counts do not build up across repeated saves.
        itemNum = 0;

        getSavedItems (lv);

        // Preferences are already written inside getSavedItems before this check. With eight rows
        // checked, the first six are stored, the toast is shown and false is returned.
        if (itemNum > 6) {
            Utilities.showToastText(this, "SELECT NO MORE THAN 6 BELIEFS.");
        } else {
            validateSaved = true;
        }

        return validateSaved;
    }

    /**
     * Clears all six fields first, so empty slots are saved as null instead of keeping values that
     * came in with the extras. Checked rows fill the slots in list order: the first three go to
     * the irrational fields and the next three to the rational fields, whatever the row's content.
     */
    private void getSavedItems (ListView lv) {
        int count = lv.getAdapter().getCount();
        irrationalBelief1 = null;
        irrationalBelief2 = null;
        irrationalBelief3 = null;
        rationalBelief1 = null;
        rationalBelief2 = null;
        rationalBelief3 = null;

        for (int i = 0; i < count; i++) {
            if (lv.isItemChecked(i)) {
                switch (itemNum) {
                case 0:
                    irrationalBelief1 = (String) lv.getItemAtPosition(i);
                    break;
                case 1:
                    irrationalBelief2 = (String) lv.getItemAtPosition(i);
                    break;
                case 2:
                    irrationalBelief3 = (String) lv.getItemAtPosition(i);
                    break;
                case 3:
                    rationalBelief1 = (String) lv.getItemAtPosition(i);
                    break;
                case 4:
                    rationalBelief2 = (String) lv.getItemAtPosition(i);
                    break;
                case 5:
                    rationalBelief3 = (String) lv.getItemAtPosition(i);
                    break;
                default:
                    break;
                }
                itemNum++;
            }
        }
        // When history is set the plain keys are used; otherwise the same six values go under keys
        // with a DiaryForm suffix, so the two flows keep separate selections.
        if (history) {
            Utilities.commitPrefs("irrationalBelief1", irrationalBelief1, this);
            Utilities.commitPrefs("irrationalBelief2", irrationalBelief2, this);
            Utilities.commitPrefs("irrationalBelief3", irrationalBelief3, this);
            Utilities.commitPrefs("rationalBelief1", rationalBelief1, this);
            Utilities.commitPrefs("rationalBelief2", rationalBelief2, this);
            Utilities.commitPrefs("rationalBelief3", rationalBelief3, this);
        } else {
            Utilities.commitPrefs("irrationalBelief1DiaryForm", irrationalBelief1, this);
            Utilities.commitPrefs("irrationalBelief2DiaryForm", irrationalBelief2, this);
            Utilities.commitPrefs("irrationalBelief3DiaryForm", irrationalBelief3, this);
            Utilities.commitPrefs("rationalBelief1DiaryForm", rationalBelief1, this);
            Utilities.commitPrefs("rationalBelief2DiaryForm", rationalBelief2, this);
            Utilities.commitPrefs("rationalBelief3DiaryForm", rationalBelief3, this);
        }
    }

}
