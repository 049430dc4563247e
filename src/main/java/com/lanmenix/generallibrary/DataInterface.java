package com.lanmenix.generallibrary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Database operations used by the list screens and forms. Callers get an instance from
 * DataBase.getDataBase().
 */
public interface DataInterface {
	public void close();

	public void createUser(String username);

	/**
	 * CompleteToDoListView treats a return of -1 as a failed save.
	 */
	public long createEntry(DiaryEntry diary);

	public void deleteEntry(long diaryEntryId);

	public long createEntry(Entry entry);
	
	public ArrayList<DiaryEntry> getRecord(int userId, long startDate, long endDate);

	public Collection<? extends String> fetchDates(long startDate, long endDate);

	public Collection<? extends Integer> fetchPoints(long startDate,	long endDate);
	
	public Cursor fetchAllNames();

	public Cursor fetchAllDates();

	public int getPointsID(String points);

	public int getUserID(String username);

	public void deletePoints(String customPoints);

	public int getPoints(String points);

	public int getQuestionsID(String questions);

	public Collection<? extends Question> getQuestionList(String type);

	public Collection<? extends Integer> fetchScores(long startDate, long endDate);
	
	public ArrayList<String> fetchDates();
	
	public void saveScore(int scaleID, long date, int score);

	public void saveAnswer(int scaleID, int questionID, int value);

	public String getToDoList(long id);

	public SQLiteDatabase getReadableDatabase();

	public Collection<? extends String> fetchPointsDates();

	public Collection<? extends Long> fetchDatesInMillisPoints();

	public Collection<? extends Long> fetchDatesInMillis(long startDate, long endDate);
	
	public int fetchScore(String date);
	
	/**
	 * This overload reads through a database the caller has already opened; the other overload
	 * takes only the type.
	 */
	public int getScaleID(SQLiteDatabase readableDB, String type);
	
	public int getScaleID(String type);
	
	public Collection<? extends Long> fetchDatesInMillis();
	
	public String getPointsText(String pointsID);
	
	public void deleteTest(String type);
	
	public ArrayList<Integer> getAnsweredQuestion(int id);
	
	public ArrayList<Question> getQuestionAnswerList(int scaleID, int position);
	
	public boolean getSuicideAnswer(int scaleID, int answer);
	
	public Collection<? extends Long> fetchDatesInMillisPoints(long startDate, long endDate);
}
