/*
 * Plain public-field holder for one stored entry, keeping a millisecond timestamp, a text date,
 * points and generic slots, with no behaviour.
 */
package com.lanmenix.generallibrary;

public class Entry {
	public long id;
	public long dateMillis;	
	public String date;
	public String string1;
	public String string2;
	public String string3;
	public String string4;
	public String affirmation;
	public String feel;
	public int points;
	public String pointsText;
	public int otherInt;
	public String otherString;
	public int nohistory;
}
