/*
 * Plain data holder for one diary record, with public fields and no accessors; validate is its
 * only logic.
 */
package com.lanmenix.generallibrary;

public class DiaryEntry {
	public long id;
	public String event;
	public String emotions;
	public int int1;
	public String intensity;
	public String thoughts;
	public String beliefintensity;
	public String irrationalbelief1;
	public String irrationalbelief2;
	public String irrationalbelief3;
	public String challenge;
	public String affirmation;
	public String feel;
	public String notes;
	public long date;
	public String string1;
	public String string2;
	public String string3;
	public String string4;
	public int otherInt;
	public String otherString;
	public String todo;
	public int nohistory;
	public String rationalbelief1;
	public String rationalbelief2;
	public String rationalbelief3;
	public String rationalbeliefintensity;

	/**
	 * Only a null event fails; an empty string still counts as valid.
	 */
	public boolean validate(){
		return event!=null;
		
	}
}
