/*
 * Stores a self-esteem questionnaire, diary entries and daily points in one SQLite file and serves
 * them through DataInterface. onCreate builds every table and seeds five scales, 47 questions and
 * one test that groups all five scales. Answers are upserted per user and question, and two counts
 * over them decide whether a test is complete. Scores, diary entries and points rows are saved and
 * read back by id, date or millisecond range. Most methods take AppLock.dbLock, open the helper's
 * database and close it before returning; the methods that return a Cursor leave it open.
 */
package com.lanmenix.selfesteem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanmenix.generallibrary.AppLock;
import com.lanmenix.generallibrary.DataInterface;
import com.lanmenix.generallibrary.DiaryEntry;
import com.lanmenix.generallibrary.Entry;
import com.lanmenix.generallibrary.Question;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * SQLiteOpenHelper calls onCreate when the file does not exist yet and onUpgrade when its stored
 * version is below VERSION, so raising VERSION sends existing installs through onUpgrade.
 */
public class Data extends SQLiteOpenHelper implements DataInterface {

    private final Context ctx;
    /**
     * Passed to the helper as the schema version; changing it makes onUpgrade run on the next
     * open.
     */
    private static final int VERSION = 3;
    public static String[] completeTests;

    /**
     * Opens nothing yet; the file "data.db" is created or upgraded on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public Data(Context ctx) {
        super(ctx, "data.db", null, VERSION);
        this.ctx = ctx;
    }

    /**
     * Drops the listed tables, losing their rows, and then runs onCreate, which creates the tables
     * again and reseeds the scales, questions and test.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            db.execSQL("Drop Table IF EXISTS ScaleTable");
            db.execSQL("Drop Table IF EXISTS QuestionsTable");
            db.execSQL("Drop Table IF EXISTS UserTable");
            db.execSQL("Drop Table IF EXISTS AnswerTable");
            db.execSQL("Drop Table IF EXISTS TestTable");
            db.execSQL("Drop Table IF EXISTS TestScaleListTable");
            db.execSQL("Drop Table IF EXISTS EntryTable");
            onCreate(db);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Java monitors are reentrant, so seeding helpers such as getScaleID can take the same
        // lock again from inside methods that already hold it.
        synchronized (AppLock.dbLock) {
            db.execSQL("Create TABLE EntryTable (_id integer primary key autoincrement, date LONG," +
                    "affirmation STRING, feel STRING, string1 STRING, string2 STRING, string3 STRING, nohistory INTEGER(1), string4 STRING, " +
                    " otherString STRING, otherInt INTEGER)");
            db.execSQL("Create TABLE ScaleTable (_id integer primary key autoincrement, Name STRING)");
            db.execSQL("Create TABLE QuestionsTable (_id integer primary key autoincrement, Question STRING,Keyed INTEGER, ScaleID INTEGER)");
            db.execSQL("Create TABLE UserTable (_id integer primary key autoincrement, UserName STRING,Sex STRING, BirthMonth INTEGER, " +
                    "BirthDay INTEGER, BirthYear INTEGER, Country STRING)");
            db.execSQL("Create TABLE AnswerTable (_id integer primary key autoincrement, QuestionID INTEGER, Answer INTEGER,UserID INTEGER)");
            db.execSQL("Create TABLE ScoreTable (_id integer primary key autoincrement, UserID INTEGER, Date INTEGER, Score INTEGER)");
            db.execSQL("Create TABLE TestTable (_id integer primary key autoincrement, TestName STRING)");
            db.execSQL("Create TABLE TestScaleListTable (ScaleID INTEGER, TestID INTEGER)");
            db.execSQL("Create TABLE PointsTable (_id integer primary key autoincrement, date TEXT, dateMillis INTEGER, points INTEGER, pointsText TEXT)");
            db.execSQL("ALTER TABLE EntryTable ADD COLUMN todo TEXT");
        }
        // Scales must exist before the questions, because createQuestions resolves each scale name
        // to its id; a name that is not found yields id 0 and the question would join no scale.
        // "Self Accepting" and "Self-Acceptance" are separate scales, and lookups need the exact
        // string.
        createScale(db, "Self-Esteem");
        createScale(db, "Self-Acceptance");
        createScale(db, "Perceived Attractiveness");
        createScale(db, "Self Accepting");
        createScale(db, "Self-Efficacy");
        // The 47 seeded questions split as 9, 10, 10, 10 and 8 over the five scales;
        // isTestCompleted compares a user's answer count with this total of 47.
        createQuestions(db, "I am considered attractive by others.", true, "Perceived Attractiveness");
        createQuestions(db, "I attract attention from the opposite sex.", true, "Perceived Attractiveness");
        createQuestions(db, "I have a pleasing physique.", true, "Perceived Attractiveness");
        createQuestions(db, "I like to look at my body.", true, "Perceived Attractiveness");
        createQuestions(db, "I like to look at myself in the mirror.", true, "Perceived Attractiveness");
        createQuestions(db, "I like to show off my body.", true, "Perceived Attractiveness");
        createQuestions(db, "I don't consider myself attractive.", false, "Perceived Attractiveness");
        createQuestions(db, "I dislike looking at myself in the mirror.", false, "Perceived Attractiveness");
        createQuestions(db, "I dislike looking at my body.", false, "Perceived Attractiveness");
        createQuestions(db, "I can handle complex problems.", true, "Self-Efficacy");
        createQuestions(db, "I think quickly.", true, "Self-Efficacy");
        createQuestions(db, "I formulate ideas clearly.", true, "Self-Efficacy");
        createQuestions(db, "I have excellent ideas.", true, "Self-Efficacy");
        createQuestions(db, "I am quick to understand things.", true, "Self-Efficacy");
        createQuestions(db, "I never challenge things.", false, "Self-Efficacy");
        createQuestions(db, "I undertake few things on my own.", false, "Self-Efficacy");
        createQuestions(db, "I let others determine my choices.", false, "Self-Efficacy");
        createQuestions(db, "I let myself be directed by others.", false, "Self-Efficacy");
        createQuestions(db, "I do not have a good imagination.", false, "Self-Efficacy");
        createQuestions(db, "I come up with something new.", true, "Self Accepting");
        createQuestions(db, "I throw a new light on the situation.", true, "Self Accepting");
        createQuestions(db, "I come up with alternatives.", true, "Self Accepting");
        createQuestions(db, "I put a new perspective on things.", true, "Self Accepting");
        createQuestions(db, "I have a vivid imagination.", true, "Self Accepting");
        createQuestions(db, "I would describe my experiences as somewhat dull.", false, "Self Accepting");
        createQuestions(db, "I have little to contribute.", false, "Self Accepting");
        createQuestions(db, "I consider myself an average person.", false, "Self Accepting");
        createQuestions(db, "I say nothing new.", false, "Self Accepting");
        createQuestions(db, "I have difficulty imagining things.", false, "Self Accepting");
        createQuestions(db, "I feel comfortable with myself.", true, "Self-Esteem");
        createQuestions(db, "I just know that I will be a success.", true, "Self-Esteem");
        createQuestions(db, "I seldom feel blue.", true, "Self-Esteem");
        createQuestions(db, "I like to take responsibility for making decisions.", true, "Self-Esteem");
        createQuestions(db, "I know my strengths.", true, "Self-Esteem");
        createQuestions(db, "I dislike myself.", false, "Self-Esteem");
        createQuestions(db, "I am less capable than most people.", false, "Self-Esteem");
        createQuestions(db, "I feel that my life lacks direction.", false, "Self-Esteem");
        createQuestions(db, "I question my ability to do my work properly.", false, "Self-Esteem");
        createQuestions(db, "I feel that I'm unable to deal with things.", false, "Self-Esteem");
        createQuestions(db, "I respect the opinions of others.", false, "Self-Acceptance");
        createQuestions(db, "I take things as they come.", false, "Self-Acceptance");
        createQuestions(db, "I am out for my own personal gain.", true, "Self-Acceptance");
        createQuestions(db, "I see other people as my competitors.", true, "Self-Acceptance");
        createQuestions(db, "I seek status.", true, "Self-Acceptance");
        createQuestions(db, "I look down on any weakness.", true, "Self-Acceptance");
        createQuestions(db, "I am preoccupied with myself.", true, "Self-Acceptance");
        createQuestions(db, "I use flattery to get ahead.", true, "Self-Acceptance");
        // The test row must exist before addScaleToTest runs, since that method looks up the test
        // id by name.
        createTest(db, "What Is Your Self-Concept?");
        addScaleToTest(db, "What Is Your Self-Concept?", "Perceived Attractiveness");
        addScaleToTest(db, "What Is Your Self-Concept?", "Self-Efficacy");
        addScaleToTest(db, "What Is Your Self-Concept?", "Self Accepting");
        addScaleToTest(db, "What Is Your Self-Concept?", "Self-Esteem");
        addScaleToTest(db, "What Is Your Self-Concept?", "Self-Acceptance");
    }

    /**
     * Inserts one scale row; a failed insert is only printed, so seeding continues.
     */
    public void createScale(SQLiteDatabase db, String name) {
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("Name", name);
            db.insertOrThrow("ScaleTable", null, contentvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createTest(SQLiteDatabase db, String name) {
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("TestName", name);
            db.insertOrThrow("TestTable", null, contentvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one scale-to-test link. Both ids are looked up by name first; a name that is not
     * found stores 0, which matches no autoincrement id.
     */
    private void addScaleToTest(SQLiteDatabase db, String test, String scale) {
        int scaleID = getScaleID(db, scale);
        int testID = getTestID(db, test);
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("TestID", testID);
            contentvalues.put("ScaleID", scaleID);
            db.insertOrThrow("TestScaleListTable", null, contentvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyed is stored as 1 or 0, and the reading methods turn it back into a boolean with != 0.
     */
    public void createQuestions(SQLiteDatabase db, String s, boolean keyed, String scale) {
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("Question", s);
            contentvalues.put("Keyed", keyed ? 1 : 0);
            contentvalues.put("ScaleID", getScaleID(db, scale));
            db.insertOrThrow("QuestionsTable", null, contentvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Creates a new user
    public void createUser(String username) {
        // No uniqueness check is made, so the same name can be stored twice; getUserID then
        // returns the id of the first returned row.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("UserName", username);
            db.insertOrThrow("UserTable", null, contentvalues);
        } catch (Exception e) {

        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Works on the caller's open database and does not close it, so onCreate and getQuestionList
     * can keep using that handle afterwards. Returns 0 when no scale has the name, because SQLite
     * autoincrement ids start at 1.
     */
    public int getScaleID(SQLiteDatabase db, String name) {
        int id = 0;
        synchronized (AppLock.dbLock) {
            try {
                String sql = "select _id from ScaleTable where Name = \"" + name + "\"";
                Cursor c = db.rawQuery(sql, null);
                if (c.moveToNext()) {
                    id = c.getInt(0);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Same lookup as getScaleID on the caller's handle, used during seeding; the public overload
     * opens and closes its own database.
     */
    private int getTestID(SQLiteDatabase db, String name) {
        synchronized (AppLock.dbLock) {
            int id = 0;
            try {
                String sql = "select _id from TestTable where TestName = \"" + name + "\"";
                Cursor c = db.rawQuery(sql, null);
                if (c.moveToNext()) {
                    id = c.getInt(0);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return id;
        }
    }

    /**
     * Resolves the scale name to an id on the same handle, then returns every question of that
     * scale. An unknown name gives id 0 and so an empty list; errors are swallowed and also give
     * whatever was collected.
     */
    public ArrayList<Question> getQuestionList(String scale) {
        ArrayList<Question> list = new ArrayList<Question>();
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getReadableDatabase();
                String sql;
                sql = "select Question, Keyed, _id from QuestionsTable where ScaleID = "
                        + Integer.toString(getScaleID(db, scale));
                Cursor c = db.rawQuery(sql, null);
                while (c.moveToNext()) {
                    Question q = new Question(c.getString(0), (c.getInt(1) != 0), c.getInt(2));
                    list.add(q);
                }
                c.close();
            } catch (Exception e) {
            } finally {
                db.close();
            }
            return list;
        }
    }

    /**
     * Returns only the questions of the scale that this user has answered, each with its stored
     * answer attached.
     */
    public ArrayList<Question> getQuestionAnswerList(int scale, int userID) {
        ArrayList<Question> list = new ArrayList<Question>();
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getReadableDatabase();
                String sql;
                // The unqualified userID resolves to AnswerTable.UserID, because QuestionsTable
                // has no such column and SQLite column names are case-insensitive.
                sql = "select Q.Question,  Q.Keyed, Q._id, A.Answer from AnswerTable as A, QuestionsTable as Q where A.QuestionID = Q._id AND Q.ScaleID = "
                        + Integer.toString(scale) + " AND userID = " + Integer.toString(userID);
                Cursor c = db.rawQuery(sql, null);
                while (c.moveToNext()) {
                    Question q = new Question(c.getString(0), (c.getInt(1) != 0), c.getInt(2));
                    q.setAnswer(c.getInt(3));
                    list.add(q);
                }
                c.close();
            } catch (Exception e) {
            } finally {
                db.close();
            }
            return list;
        }
    }

    /**
     * Upserts: an existing row for this question and user is updated in place, otherwise a new row
     * is inserted. This keeps at most one answer per question and user, and the answer counts in
     * fetchCompletedTests and isTestCompleted rely on that.
     */
    public void saveAnswer(int qid, int answer, int userID) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (AppLock.dbLock) {
            try {
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("QuestionID", qid);
                contentvalues.put("Answer", answer);
                contentvalues.put("UserID", userID);
                String[] id = new String[]{"_id"};
                // Looks for the row to update; with no match the else branch inserts instead.
                Cursor c = db.query("AnswerTable", id, "QuestionID = " + qid + " AND UserID = " + userID, null, null, null, null);
                if (c.moveToNext()) {
                    db.update("AnswerTable", contentvalues, "_id = " + Integer.toString(c.getInt(0)), null);
                } else {
                    db.insertOrThrow("AnswerTable", null, contentvalues);
                }
                c.close();
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    //Fetch all the user names and ID
    public Cursor fetchAllNames() {
        // The database is left open because the returned Cursor still reads from it; the caller
        // must close the Cursor.
        Cursor c = this.getReadableDatabase().rawQuery("SELECT _id, UserName from UserTable", null);
        return c;
    }

    /**
     * Returns the id and name of every scale; as with fetchAllNames, the caller closes the Cursor
     * and the database stays open.
     */
    public Cursor fetchScaleID() {
        Cursor c = this.getReadableDatabase().rawQuery("SELECT _id, Name from ScaleTable", null);
        return c;
    }

    /**
     * True when at least one answer row exists for this user and question; with saveAnswer's
     * upsert there is at most one.
     */
    public boolean isAsked(int userID, int questionID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT _id from AnswerTable where userID = " + userID + " AND QuestionID = " + questionID, null);
        int count = c.getCount();
        if (count > 0) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }
    }

    public void deleteUser(String name) {
        // The id is resolved first, because getUserID opens and closes the database itself. An
        // unknown name gives 0, so both deletes match no rows.
        int userID = getUserID(name);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.execSQL("DELETE from UserTable where _id = " + userID);
            // Removes the user's answers along with the user row, so no answers are left for an id
            // that no longer exists.
            db.execSQL("DELETE from AnswerTable where userID = " + userID);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Binds the name as a parameter and returns the first matching id, or 0 when the name is
     * unknown.
     */
    public int getUserID(String UserName) {
        SQLiteDatabase db = this.getReadableDatabase();
        synchronized (AppLock.dbLock) {
            int userID = 0;
            try {
                String sql = "select _id from UserTable where UserName = ?";
                Cursor c = db.rawQuery(sql, new String[]{UserName});
                if (c.moveToNext()) {
                    userID = c.getInt(0);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
            return userID;
        }
    }

    /**
     * Returns the question ids this user has answered, one per answer row.
     */
    public ArrayList<Integer> getAnsweredQuestion(int userID) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getReadableDatabase();
                String sql;
                sql = "select QuestionID from AnswerTable where userID = " + Integer.toString(userID);
                Cursor c = db.rawQuery(sql, null);
                while (c.moveToNext()) {
                    list.add(c.getInt(0));
                }
                c.close();
            } catch (Exception e) {
            } finally {
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    //fetch the names of the completed tests, or null when nothing has been answered
    public ArrayList<String> fetchCompletedTests(int userID) {
        ArrayList<String> completeTests = new ArrayList<String>();
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getReadableDatabase();
                // Counts the user's answers per test: each answer is joined through its question
                // and scale to every test that lists that scale. For the seeded test, a user who
                // answered 30 questions gets one row with TestID 1 and count 30.
                String sql = "select T.TestID, count(T.TestID) from " +
                        "TestScaleListTable As T, AnswerTable As A, QuestionsTable As Q, ScaleTable As S where " +
                        "S._id = T.ScaleID and Q.ScaleID = S._id AND A.QuestionID = Q._id " +
                        "AND A.UserID = " + userID + " group by T.TestID";

                Cursor answeredQuestions = db.rawQuery(sql, null);
                // Counts every question per test in the same way, and also returns the test name.
                // For the seeded test this gives 47, the sum of its five scales.
                String sql2 = "select T.TestID, count(T.TestID), TT.TestName from TestTable As TT, TestScaleListTable As T, QuestionsTable As Q, ScaleTable As S " +
                        "where S._id = T.ScaleID and Q.ScaleID = S._id and TT._id = T.TestID group by T.TestID";
                Cursor totalQuestions = db.rawQuery(sql2, null);
                // A user with no answers at all gets null; a user with answers but no finished
                // test gets an empty list.
                if (answeredQuestions.moveToNext()) {
                    if (totalQuestions != null && answeredQuestions != null) {
                        while (totalQuestions.moveToNext()) {
                            boolean found = false;
                            // For each test, the answered cursor is rewound and scanned until it
                            // finds the same TestID or runs out, which handles tests the user has
                            // not started.
                            answeredQuestions.moveToFirst();
                            while (!found) {
                                if (totalQuestions.getInt(0) == answeredQuestions.getInt(0)) {
                                    // A test counts as complete only when the answered count
                                    // equals the total count. With the seeded data, 47 of 47 adds
                                    // "What Is Your Self-Concept?" and 46 of 47 adds nothing.
                                    if (totalQuestions.getInt(1) == answeredQuestions.getInt(1)) {
                                        completeTests.add(totalQuestions.getString(2));
                                    }
                                    found = true;
                                }
                                if (!found) {
                                    if (!answeredQuestions.moveToNext()) {
                                        found = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Replaces the list with null, which callers must check before using the
                    // result.
                    completeTests = null;
                }
            } catch (Exception e) {
            } finally {
                if (db != null)
                    db.close();
            }
            return completeTests;
        }
    }

    /**
     * Opens and closes its own database. The lower-case table and column names still match,
     * because SQLite identifiers are case-insensitive. Returns 0 when no test has the name.
     */
    public int getTestID(String test) {
        SQLiteDatabase db = this.getReadableDatabase();
        synchronized (AppLock.dbLock) {
            int testID = 0;
            try {
                String sql = "select _id from testTable where testName = \"" + test + "\"";
                Cursor c = db.rawQuery(sql, null);
                if (c.moveToNext()) {
                    testID = c.getInt(0);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
            return testID;
        }
    }

    /**
     * Public overload that opens and closes its own database; it returns 0 for an unknown scale
     * name, like the seeding version.
     */
    public int getScaleID(String scale) {
        SQLiteDatabase db = this.getReadableDatabase();
        synchronized (AppLock.dbLock) {
            int scaleID = 0;
            try {
                String sql = "select _id from scaleTable where Name = \"" + scale + "\"";
                Cursor c = db.rawQuery(sql, null);
                if (c.moveToNext()) {
                    scaleID = c.getInt(0);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
            return scaleID;
        }
    }

    /**
     * Decides completeness by the user's total number of answer rows across all scales, not by
     * test.
     */
    public boolean isTestCompleted(int userID) {
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            boolean complete = false;
            try {
                db = this.getReadableDatabase();
                String sql = "select Answer from AnswerTable where UserID = " + userID;

                Cursor answeredQuestions = db.rawQuery(sql, null);
                int rowCount = answeredQuestions.getCount();
                // 47 is the number of questions seeded in onCreate. Exactly 47 rows gives true;
                // any other count leaves complete false, which is also the result after an
                // exception.
                if (rowCount == 47) {
                    complete = true;
                }
                if (rowCount < 47) {
                    complete = false;
                }
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return complete;
        }
    }

    //fetches all the names that are stored in the database
    public ArrayList<String> fetchNames() {
        // Returns the user names sorted in String natural order, which is case-sensitive: "Zoe"
        // sorts before "bob".
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = this.getReadableDatabase().rawQuery("select UserName from UserTable", null);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        Collections.sort(list);
        return list;
    }

    @Override
    public long createEntry(DiaryEntry data) {
        SQLiteDatabase db = this.getWritableDatabase();
        long recordNumber = -1;
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("Date", data.date);
            if (data.affirmation != null) {
                contentvalues.put("Affirmation", data.affirmation);
            }
            if (data.feel != null) {
                contentvalues.put("Feel", data.feel);
            }
            if (data.string1 != null) {
                contentvalues.put("String1", data.string1);
            }
            if (data.string2 != null) {
                contentvalues.put("String2", data.string2);
            }
            if (data.string3 != null) {
                contentvalues.put("String3", data.string3);
            }
            if (data.string4 != null) {
                contentvalues.put("String4", data.string4);
            }
            if (data.otherString != null) {
                contentvalues.put("OtherString", data.otherString);
            }
            if (data.todo != null) {
                contentvalues.put("todo", data.todo);
            }
            contentvalues.put("otherInt", data.otherInt);
            // an id of 0 marks an entry that is not stored yet
            if (data.id == 0L) {
                recordNumber = db.insertOrThrow("EntryTable", null, contentvalues);
            } else {
                contentvalues.put("_id", data.id);
                // On update the result is the number of rows changed (1, or 0 if the id no longer
                // exists), not the row id. Failures leave -1.
                recordNumber = db.update("EntryTable", contentvalues, "_id = " + Long.toString(data.id), null);
            }
        } catch (Exception e) {
            Log.d("test", e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return recordNumber;
    }

    @Override
    public void deleteEntry(long id) {
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getWritableDatabase();
                db.execSQL("DELETE from EntryTable where _id = "+id);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
        }
    }

    @Override
    public ArrayList<String> fetchDates() {
        return null;
    }

    // orderChoice 1 sorts newest first, 2 oldest first
    @Override
    public ArrayList<DiaryEntry> getRecord(int orderChoice, long newStartDate, long newEndDate) {
        ArrayList<DiaryEntry> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (AppLock.dbLock) {
            try {
                String sql = null;
                // Both bounds are inclusive. For a range of 1000 to 2000, an entry dated 2000 is
                // included, and with orderChoice 1 it comes first.
                if (orderChoice == 1) {
                    sql = "select * from EntryTable where date >= " + newStartDate + " AND date <= " + newEndDate + " ORDER BY date DESC";
                }
                if (orderChoice == 2) {
                    sql = "select * from EntryTable where date >= " + newStartDate + " AND date <= " + newEndDate + " ORDER BY date";
                }
                // Only orderChoice 1 or 2 sets sql; any other value reaches rawQuery with sql
                // still null.
                Cursor c = db.rawQuery(sql, null);
                while (c.moveToNext()) {
                    DiaryEntry d = dataToGet(c);
                    list.add(d);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * The indexes follow the column order of the EntryTable definition, because the callers use
     * select *.
     */
    private DiaryEntry dataToGet(Cursor c) {
        DiaryEntry d = new DiaryEntry();
        d.id = c.getLong(0);
        d.date = c.getLong(1);
        d.affirmation = c.getString(2);
        d.feel = c.getString(3);
        d.string1 = c.getString(4);
        d.string2 = c.getString(5);
        d.string3 = c.getString(6);
        d.nohistory = c.getInt(7);
        d.string4 = c.getString(8);
        d.otherString = c.getString(9);
        d.otherInt = c.getInt(10);
        return d;
    }


    /**
     * Returns every diary entry with no date filter and no ORDER BY, so rows come in whatever
     * order SQLite returns them.
     */
    public ArrayList<DiaryEntry> getTotalRecord() {
        ArrayList<DiaryEntry> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (AppLock.dbLock) {
            try {
                String sql = "select * from EntryTable ";
                Cursor c = db.rawQuery(sql, null);
                while (c.moveToNext()) {
                    DiaryEntry d = dataToGet(c);
                    list.add(d);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    @Override
    public int getQuestionsID(String question) {
        return 0;
    }

    /**
     * Saves the points of one day: an id of 0 inserts a row, any other id updates that row.
     * Returns the new row id or the number of updated rows, and -1 when the save fails.
     */
    @Override
    public long createEntry(Entry entry) {
        SQLiteDatabase db = this.getWritableDatabase();
        long recordNumber = -1;
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("date", entry.date);
            contentvalues.put("dateMillis", entry.dateMillis);
            contentvalues.put("points", entry.points);
            contentvalues.put("pointsText", entry.pointsText);
            if (entry.id == 0L) {
                recordNumber = db.insertOrThrow("PointsTable", null, contentvalues);
            } else {
                // The id is bound as a parameter here, while the DiaryEntry overload builds its
                // where clause by concatenation.
                recordNumber = db.update("PointsTable", contentvalues, "_id = ?", new String[]{Long.toString(entry.id)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return recordNumber;
    }

    /**
     * Runs a query with ? parameters and returns its first column, one string per row.
     */
    private ArrayList<String> queryColumn(String sql, String... args) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getReadableDatabase();
                // Cursor.getString returns null for a NULL cell, so the list can hold null
                // entries.
                Cursor c = db.rawQuery(sql, args);
                while (c.moveToNext()) {
                    list.add(c.getString(0));
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    // Points rows within [startDate, endDate] in millis, oldest first, so that the points, dates
    // and millis of one range match by index.
    private ArrayList<String> pointsInRange(String column, long startDate, long endDate) {
        // The column name is spliced into the SQL, so callers pass only fixed column names. The
        // bounds are bound as text, and SQLite applies the INTEGER affinity of dateMillis so they
        // compare as numbers.
        return queryColumn("select " + column + " from PointsTable where dateMillis >= ? AND dateMillis <= ? ORDER BY dateMillis",
                Long.toString(startDate), Long.toString(endDate));
    }

    // The first row's value for the day, or 0 when the day has no points
    private int pointsValue(String column, String date) {
        ArrayList<String> list = queryColumn("select " + column + " from PointsTable where date = ?", date);
        // With several rows for the same date, only the first returned row counts.
        // Integer.parseInt reads back the text that queryColumn produced.
        return list.isEmpty() ? 0 : Integer.parseInt(list.get(0));
    }

    @Override
    public boolean getSuicideAnswer(int userID, int questionID) {
        return false;
    }

    @Override
    public void saveScore(int userID, long date, int score) {
        // Appends a new row on each call, so earlier scores for the user stay stored. The database
        // is not closed here.
        this.getWritableDatabase().execSQL("insert into ScoreTable (UserID, Date, Score) values (?, ?, ?)", new Object[]{userID, date, score});
    }

    /**
     * The argument is resolved as a user name, so this removes that user and their answers as
     * deleteUser does, and their stored score too.
     */
    @Override
    public void deleteTest(String userName) {
        int userID = getUserID(userName);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.execSQL("DELETE from UserTable where _id = " + userID);
            db.execSQL("DELETE from AnswerTable where userID = " + userID);
            // Unlike the two deletes above, this one binds the id as a parameter, and it also
            // clears every stored score of the user.
            db.execSQL("DELETE from ScoreTable where UserID = ?", new Object[]{userID});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    @Override
    public Collection<? extends String> fetchDates(long startDate, long endDate) {
        // Returns the date text of each points row in the range, oldest first, so it pairs by
        // index with fetchPoints and fetchDatesInMillisPoints over the same range.
        return pointsInRange("date", startDate, endDate);
    }

    @Override
    public Cursor fetchAllDates() {
        return null;
    }

    @Override
    public Collection<? extends Integer> fetchPoints(long startDate, long endDate) {
        ArrayList<Integer> list = new ArrayList<>();
        // Integer.valueOf parses the text that queryColumn returned for the integer points column.
        for (String points : pointsInRange("points", startDate, endDate)) {
            list.add(Integer.valueOf(points));
        }
        return list;
    }

    @Override
    public Collection<? extends Integer> fetchScores(long startDate, long endDate) {
        ArrayList<Integer> list = new ArrayList<>();
        Cursor c = fetchScoreRows(startDate, endDate);
        while (c.moveToNext()) list.add(c.getInt(1));
        c.close();
        return list;
    }

    @Override
    public Collection<? extends Long> fetchDatesInMillis(long startDate, long endDate) {
        ArrayList<Long> list = new ArrayList<>();
        Cursor c = fetchScoreRows(startDate, endDate);
        while (c.moveToNext()) list.add(c.getLong(0));
        c.close();
        return list;
    }

    // date and score of each stored test score in the range, oldest first
    private Cursor fetchScoreRows(long startDate, long endDate) {
        return this.getReadableDatabase().rawQuery("select Date, Score from ScoreTable where Date >= ? AND Date <= ? ORDER BY Date",
                new String[]{Long.toString(startDate), Long.toString(endDate)});
    }

    @Override
    public Collection<? extends Long> fetchDatesInMillis() {
        return fetchDatesInMillis(0L, Long.MAX_VALUE);
    }

    @Override
    public int getPoints(String date) {
        return pointsValue("points", date);
    }

    @Override
    public void deletePoints(String date) {
        SQLiteDatabase db = null;
        synchronized (AppLock.dbLock) {
            try {
                db = this.getWritableDatabase();
                db.execSQL("DELETE from PointsTable where date = ?", new Object[]{date});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
        }
    }

    @Override
    public int getPointsID(String date) {
        return pointsValue("_id", date);
    }

    @Override
    public Collection<? extends Long> fetchDatesInMillisPoints(long startDate, long endDate) {
        ArrayList<Long> list = new ArrayList<>();
        for (String millis : pointsInRange("dateMillis", startDate, endDate)) {
            list.add(Long.valueOf(millis));
        }
        return list;
    }

    @Override
    public Collection<? extends Long> fetchDatesInMillisPoints() {
        return fetchDatesInMillisPoints(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    // The to do items of a diary entry, one per line, or null when it has none
    @Override
    public String getToDoList(long id) {
        ArrayList<String> list = queryColumn("select todo from EntryTable where _id = ?", Long.toString(id));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public String getPointsText(String date) {
        ArrayList<String> list = queryColumn("select pointsText from PointsTable where date = ?", date);
        return list.isEmpty() ? null : list.get(0);
    }

    // the stored score of the test taken under this name, or -1 when none is stored
    @Override
    public int fetchScore(String userName) {
        // Joins scores to users by name. With several scores or duplicate names, the first
        // returned row wins. The Cursor is closed but the database is left open.
        Cursor c = this.getReadableDatabase().rawQuery("select S.Score from ScoreTable as S, UserTable as U where S.UserID = U._id AND U.UserName = ?", new String[]{userName});
        int score = c.moveToNext() ? c.getInt(0) : -1;
        c.close();
        return score;
    }

    @Override
    public Collection<? extends String> fetchPointsDates() {
        return queryColumn("select date from PointsTable");
    }
}
