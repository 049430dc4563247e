/*
 * Declares the storage calls used across the library. These cover diary entries, users, points,
 * questionnaire questions with their answers and scores, and date lookups, many limited to a start
 * and end time. The list screens get an instance from DataBase.getDataBase. CompleteToDoListView
 * reads an entry's to do text with getToDoList, writes it back with createEntry, and then calls
 * close.
 */
package com.lanmenix.generallibrary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;

public interface DataInterface {
	public void close();

	public void createUser(String username);

	/**
	 * CompleteToDoListView takes a return of -1 as a failed save.
	 */
	public long createEntry(DiaryEntry diary);

	public void deleteEntry(long diaryEntryId);

	public long createEntry(Entry entry);
	
	public ArrayList<DiaryEntry> getRecord(int orderChoice, long startDate, long endDate);

	public Collection<? extends String> fetchDates(long startDate, long endDate);

	public Collection<? extends Integer> fetchPoints(long startDate,	long endDate);
	
	public Cursor fetchAllNames();

	public Cursor fetchAllDates();

	public int getPointsID(String date);

	public int getUserID(String username);

	public void deletePoints(String date);

	public int getPoints(String date);

	public int getQuestionsID(String questions);

	public Collection<? extends Question> getQuestionList(String type);

	public Collection<? extends Integer> fetchScores(long startDate, long endDate);
	
	public ArrayList<String> fetchDates();
	
	public void saveScore(int userID, long date, int score);

	public void saveAnswer(int questionID, int answer, int userID);

	/**
	 * The text returned here is split into list items by createCustomArrayList before it is shown.
	 */
	public String getToDoList(long id);

	public SQLiteDatabase getReadableDatabase();

	public Collection<? extends String> fetchPointsDates();

	public Collection<? extends Long> fetchDatesInMillisPoints();

	public Collection<? extends Long> fetchDatesInMillis(long startDate, long endDate);
	
	public int fetchScore(String userName);
	
	public int getScaleID(SQLiteDatabase readableDB, String type);
	
	public int getScaleID(String type);
	
	public Collection<? extends Long> fetchDatesInMillis();
	
	public String getPointsText(String date);
	
	public void deleteTest(String userName);
	
	public ArrayList<Integer> getAnsweredQuestion(int id);
	
	public ArrayList<Question> getQuestionAnswerList(int scaleID, int userID);
	
	public boolean getSuicideAnswer(int scaleID, int answer);
	
	public Collection<? extends Long> fetchDatesInMillisPoints(long startDate, long endDate);
}
