/*
 * Shows the challenge statements for up to six beliefs passed in the launching intent, and records
 * each statement the user picks. getExtras fills the six belief fields and the history flag.
 * arrayList then maps each non-empty belief name to its index in the belief map and joins the
 * challenges that addChallengesToList returns for each one. Picked items are chained into the
 * "statements" preference. classToReturn goes to History when the history flag is set, and to
 * RefuteForm otherwise.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class ChallengeListView extends BaseListView {
	private String irrationalBelief1;
	private String irrationalBelief2;
	private String irrationalBelief3;
	private String rationalBelief1;
	private String rationalBelief2;
	private String rationalBelief3;
	private boolean history;
	
	private ArrayList<String> arrayList;
	
	/**
	 * Does a case-insensitive linear search of the belief map and returns the index of the first
	 * match. "No Irrational Beliefs" is looked up as "Positives". Any name the map does not hold
	 * throws UnsupportedOperationException, so every non-empty belief extra must match a map
	 * entry.
	 */
	private int getSelectedBeliefId(String irrationalBelief){
		for(int i=0;i<BeliefMap.BELIEF_COUNT;i++){
			
			// The name is replaced on the first pass only. On later passes it already reads
			// "Positives", so the check is false.
			if(irrationalBelief.equalsIgnoreCase("No Irrational Beliefs")){
				irrationalBelief="Positives";
			}
			if(irrationalBelief.equalsIgnoreCase(getBeliefMap().get(i))){
				return i;
			}
		}
		throw new UnsupportedOperationException("Belief Not Found");
	}
	
	/**
	 * Fields are read in a fixed order, irrational 1 to 3 and then rational 1 to 3, and the list
	 * keeps that order. Null or empty fields are skipped. If two fields name the same belief, its
	 * challenges are added twice.
	 */
	private ArrayList<String> getChallengesForListView() {
		ArrayList<String> CHALLENGES = new ArrayList<String>();
		int belief;
		if(irrationalBelief1!=null&&!irrationalBelief1.equalsIgnoreCase("")){
			belief = getSelectedBeliefId(irrationalBelief1);
			CHALLENGES.addAll(addChallengesToList(belief));
		}
		if(irrationalBelief2!=null&&!irrationalBelief2.equalsIgnoreCase("")){
			belief = getSelectedBeliefId(irrationalBelief2);
			CHALLENGES.addAll(addChallengesToList(belief));
		}
		if(irrationalBelief3!=null&&!irrationalBelief3.equalsIgnoreCase("")){
			belief = getSelectedBeliefId(irrationalBelief3);
			CHALLENGES.addAll(addChallengesToList(belief));
		}
		if(rationalBelief1!=null&&!rationalBelief1.equalsIgnoreCase("")){
			belief = getSelectedBeliefId(rationalBelief1);
			CHALLENGES.addAll(addChallengesToList(belief));
		}
		if(rationalBelief2!=null&&!rationalBelief2.equalsIgnoreCase("")){
			belief = getSelectedBeliefId(rationalBelief2);
			CHALLENGES.addAll(addChallengesToList(belief));
		}
		if(rationalBelief3!=null&&!rationalBelief3.equalsIgnoreCase("")){
			belief = getSelectedBeliefId(rationalBelief3);
			CHALLENGES.addAll(addChallengesToList(belief));
		}
		return CHALLENGES;
	}

	@Override
	protected void getExtras() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String irrationalBeliefs = extras.getString("irrationalBeliefs");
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
		// The result is also stored in the field, so the base class and savedItemsConcat see the
		// same list.
		arrayList = getChallengesForListView();
		return arrayList;
	}

	@Override
	protected Class<?> classToReturn() {
		Class<?> mClass;
		if(history){
			// Sets the "edit" preference to true before the History screen is chosen.
			Utilities.commitPrefs("edit", true, this);
			mClass = History.class;
		}else{
			mClass = RefuteForm.class;
		}
		return mClass;
	}

	@Override
	protected String text() {
		return "Choose Challenge\nStatements to Add";
	}

	@Override
	protected String button() {
		return "Add";
	}

	@Override
	protected boolean saveAndValidate(ListView lv) {
		return true;
	}

	@Override
	protected void putExtras(Intent intent) {
	}

	/**
	 * Appends the item at position i to the running text. For example, savedItems "A" plus item
	 * "B" gives "A\nB", while a null or empty savedItems gives just "B". Each call overwrites
	 * "statements" with the full text so far.
	 */
	@Override
	protected String savedItemsConcat(String savedItems, int i) {
		String s = null;

		if (savedItems != null && !savedItems.equalsIgnoreCase("")) {
			s = savedItems + "\n" + lv.getItemAtPosition(i);
		} else {
			s = (String) lv.getItemAtPosition(i);
		}

		Utilities.commitPrefs("statements", s, this);
		return s;
	}

	@Override
	protected boolean exampleListView() {
		return false;
	}

	@Override
	protected boolean pointsListView() {
		return false;
	}

}
