/*
 * Shows and edits the points recorded for one date: the user picks a date, sees the stored items
 * as a numbered list, can open other screens to pick items, delete the day, or share summaries.
 * onCreate and onResume both run init, which reads the intent extras, wires the buttons and sets
 * the date; updateDisplay then reloads the day from DataBase through getPointsInfoForDate. When
 * extras mark a return from the points list, onResume merges the list kept in the "pointsListTemp"
 * preference, saves it and reloads. The fields dateString, pointsList, pointsText, points and
 * entryId carry state between these methods, so their update order matters.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
THIS CLASS EDITS POINTS ENTRY INFORMATION
 **/
public class PointsForm extends LibraryActivity implements View.OnClickListener {
    private TextView mDateDisplay;
    private Button mPickDate;
    
    /**
     * Instant at which getDate last ran; the date listener rejects any picked date after it.
     */
    private long currentDate;
    private String currentDateString;

    static final int DATE_DIALOG_ID = 0;
    /**
     * Zero means no date was chosen, so getDate falls back to today; saveToDatabase sets it back
     * to zero when there is nothing to save.
     */
    private long dateInMillis = 0;
    private String dateString;
    private int calYear;
    private int calMonth;
    private int calDay;
    /**
     * Row id of the stored entry for dateString, or 0 when none was found.
     */
    private long entryId;

    /**
     * Calendar created in getDate and reused by the date listener, so it keeps that moment's time
     * of day.
     */
    private Calendar c;
    /**
     * Can be null after updateDisplay or a delete; getPointsText treats null as an empty list.
     */
    private ArrayList<String> pointsList = new ArrayList<String>();
    private String pointsText = "";
    public static boolean USE_FLURRY = true;
    private int points = 0;
    private String pointsNumberedText;
    /**
     * True when the extras say the activity is returning from the points list; it makes onResume
     * merge and save, and stops updateDisplay from clearing pointsList.
     */
    private boolean pointsListView = false;
    /**
     * Whether the user expanded the list; showList uses it to show either the list with the hide
     * button or only the view button.
     */
    private boolean view = false;
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	        new DatePickerDialog.OnDateSetListener() {
	            public void onDateSet(DatePicker view, int year, 
	                                  int monthOfYear, int dayOfMonth) {
	                calYear = year;
	                calMonth = monthOfYear;
	                calDay = dayOfMonth;
	                	                
	                // Only the date fields change, so the time of day from getDate is kept:
	                // picking today gives exactly currentDate and passes the check below, while
	                // tomorrow is 86,400,000 ms later and is refused.
	                c.set(calYear, calMonth, calDay);
	                if(c.getTimeInMillis() <= currentDate) {
    					dateInMillis = c.getTimeInMillis();
    					// Cleared so updateDisplay drops the old list and reloads the new date
    					// from the database.
    					pointsListView = false;
	                	updateDisplay();
	                } else {
						new AlertDialog.Builder(PointsForm.this).
						setTitle("Wrong Data Input!").
						setMessage("The selected date cannot be a future date. Please select a different date.").
						setNeutralButton("Ok", new DialogInterface.OnClickListener() {
								
							public void onClick(DialogInterface dialog, int which) {
							}
							}).show();
					}
	            }
	        };    
    
	@Override
	protected void onResume() {
		super.onResume();
		// init runs again so extras from the activity that brought this one back are read before
		// the check below.
		init();
		
		if(pointsListView) {
			// When happiness() is true, the temporary list is joined with the items already stored
			// for dateString and filtered by pointListToBeSaved, which keeps only known item
			// titles, each once; otherwise the temporary list is used as is.
			if (happiness()) {
				String todoList = Utilities.getPrefs("pointsListTemp", this);
				DataInterface dbPoints = DataBase.getDataBase();
				// combine with entries in the points list
				ArrayList<String> datePoints = new ArrayList<String>(
						dbPoints.getPoints(dateString));
				String pointListDB = Utilities.formatList(datePoints);
				// The two texts are joined with a newline so both parse into one array of lines.
				ArrayList<String> pointsArray = Utilities.createArrayFromString(pointListDB + "\n" + todoList);
				String pointsString = Utilities.formatList(pointListToBeSaved(pointsArray));
				pointsList = Utilities.createArrayFromString(pointsString);
			} else
				pointsList = Utilities.createArrayFromString(Utilities.getPrefs("pointsListTemp", this));
			
			points = pointsList.size();
			// Saving comes before the reload so getPointsInfoForDate reads back the row just
			// written.
			saveToDatabase();
			getPointsInfoForDate();
			pointsListView = false;
		}
		if(points == 0) {
			hideList();
		}
		// The extras are taken once: a later resume keeps the date and list chosen here.
		getIntent().replaceExtras((Bundle) null);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics session only when the static flag is set.
		if(USE_FLURRY) {
			FlurryAgent.onEndSession(this);			
		}

	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.pointsform);
		init();
    }
    
    /**
     * Rebuilds the list, count and text from the database row for dateString, then refreshes the
     * list views and the points graphic.
     */
    private void getPointsInfoForDate() {
    	pointsList = new ArrayList<String>();
    	pointsText ="";
    	points = 0;
    	TextView txtPointsList = (TextView)findViewById(R.id.txtPointsList);
    	txtPointsList.setVisibility(View.GONE);
    	
		// entryId is kept only while returning from the list; otherwise it is reset and set again
		// only if a row is found.
		if(!pointsListView) {
			entryId = 0;
		}
		DataInterface db = DataBase.getDataBase();
		ArrayList<String> dates = new ArrayList<String>(db.fetchPointsDates());

    	// Rows are matched by the formatted date string, not by milliseconds.
    	if (dates.contains(dateString)) {
			entryId=db.getPointsID(dateString);
			pointsText = db.getPointsText(dateString);

			if(pointsText != null && !pointsText.equalsIgnoreCase("")) {
				TextView txtPointsListDB = (TextView)findViewById(R.id.txtPointsList);
				txtPointsListDB.setVisibility(View.VISIBLE);
				// Stored text holds one item per line, so splitting on newlines gives the items
				// back.
				String [] pointsTextArray = pointsText.split("\n");
				ArrayList<String> pointsFromDB = new ArrayList<String>(Arrays.asList(pointsTextArray));
				// combine with entries in the points list
				pointsList.addAll(pointsFromDB);
				points = pointsList.size();
				pointsNumberedText = getPointsItems(pointsList);
				showList();
			}

		}  else {
			// pointsList was just replaced by a new empty list, so when no row exists for the date
			// this branch sets it to null and hides the list.
			if (pointsList != null && pointsList.size() != 0) {
				TextView txtPointsListDB = (TextView)findViewById(R.id.txtPointsList);
				txtPointsListDB.setVisibility(View.VISIBLE);
				pointsNumberedText = getPointsItems(pointsList);
				points = pointsList.size();
				showList();
			} else {
				pointsList = null;
				hideList();
			}
		}
    	setGraphic();
	}

	private void hideList() {
    	TextView txtPointsListDB = (TextView)findViewById(R.id.txtPointsList);
    	txtPointsListDB.setVisibility(View.GONE);
    	TextView txtPoints = (TextView)findViewById(R.id.txtPoints);
    	txtPoints.setVisibility(View.GONE);
    	Button btnHideList = (Button)findViewById(R.id.btnHideList);
    	btnHideList.setVisibility(View.GONE);
    	Button btnViewList = (Button)findViewById(R.id.btnViewList);
    	btnViewList.setVisibility(View.GONE);
	}
	
	/**
	 * The list text is filled only when it is expanded; collapsed, only the view button is
	 * visible.
	 */
	private void showList() {
		if (view) {
			TextView txtPoints = (TextView)findViewById(R.id.txtPoints);
			txtPoints.setVisibility(View.VISIBLE);
			Button btnHideList = (Button)findViewById(R.id.btnHideList);
			btnHideList.setVisibility(View.VISIBLE);
			Button btnViewList = (Button)findViewById(R.id.btnViewList);
			btnViewList.setVisibility(View.GONE);
			// isShown is true only when the view and its parents are visible, so text is set only
			// on a shown list.
			if( txtPoints.isShown()) {
				txtPoints.setText(pointsNumberedText);
			}
		} else {
			TextView txtPoints = (TextView)findViewById(R.id.txtPoints);
			txtPoints.setVisibility(View.GONE);
			Button btnHideList = (Button)findViewById(R.id.btnHideList);
			btnHideList.setVisibility(View.GONE);
			Button btnViewList = (Button)findViewById(R.id.btnViewList);
			btnViewList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Numbers the items from 1, one per line: ["Walk", "Read"] gives "1) Walk\n2) Read". It also
	 * stores the result in the pointsNumberedText field.
	 */
	private String getPointsItems(ArrayList<String> pointsListNew) {
		int count = pointsListNew.size();
		pointsNumberedText="";
		
		for(int i=0; i<count; i++){
			if(pointsNumberedText != null && !pointsNumberedText.equalsIgnoreCase("")) {
				pointsNumberedText+="\n"+(i+1)+") "+ pointsListNew.get(i);
			} else {
				pointsNumberedText=(i+1)+") "+ pointsListNew.get(i);
			}
		}
		return pointsNumberedText;
	}
	
	/**
	 * Joins pointsList with newlines, as in ["Walk", "Read"] giving "Walk\nRead"; a null or empty
	 * list gives "".
	 */
	private String getPointsText() {
		String pointsText = "";
		if (pointsList != null) {
			int count = pointsList.size();
			for(int i=0; i<count; i++){
				if (i == 0) {
					pointsText = pointsList.get(i);
				} else {
					pointsText += "\n" + pointsList.get(i);
				}
			}
			return pointsText;
		}
		return pointsText;
	}	

	private void init() {
		setGraphic();
        // Extras must be read before getDate, which uses dateInMillis from them to choose between
        // today and the passed date.
        getExtras();
		nullCheckAndSetButton(R.id.btnSelectPoints, this);
		nullCheckAndSetButton(R.id.btnPointsGraph, this);
		nullCheckAndSetButton(R.id.btnHideList, this);
		nullCheckAndSetButton(R.id.btnViewList, this);
		nullCheckAndSetButton(R.id.btnCustomizePoints, this);
		nullCheckAndSetButton(R.id.btnSuggestionsList, this);
		nullCheckAndSetTxt(R.id.helpPoints, this);
        getDate();
        initAll();		
	}

	/**
	 * Dispatches every click handled by this activity by view id, including the bottom bar
	 * buttons.
	 */
	public void onClick(View v){
		int id = v.getId();
		if (id == R.id.btnInfo) {
			Intent iInfo01 = new Intent(this,Info.class);
			startActivity(iInfo01);
		} else if (id == R.id.btnAbout) {
			Intent iAbout = new Intent(this,About.class);
			startActivity(iAbout);
		} else if (id == R.id.btnHome) {
			Intent iHome = new Intent(this,HomeActivity.class);
			startActivity(iHome);
		} else if (id == R.id.btnTest) {
			Intent iTest = new Intent(this,TestMain.class);
			startActivity(iTest);
		} else if (id == R.id.btnDiary) {
			Intent iDiary = new Intent(this,Diary.class);
			startActivity(iDiary);
		} else if (id == R.id.btnTerms) {
			Intent terms = new Intent(this,TermsOfUse.class);			
			startActivity(terms);
		} else if (id == R.id.btnEmail) {
			sendDialog();
		} else if (id == R.id.btnSuggestionsList) {
			Intent iSuggestions = new Intent(this,SuggestionsList.class);
			// The current list is saved to preferences first so the opened screen can read it.
			putExtras(iSuggestions);
			startActivity(iSuggestions);
		} else if (id == R.id.helpPoints) {
			openHelpPointsDialog();
		} else if (id == R.id.btnSelectPoints) {
			Intent iSuggest = new Intent(this,PointsListView.class);
			putExtras(iSuggest);
			startActivity(iSuggest);
		} else if (id == R.id.btnPointsGraph) {
			Intent iChart = new Intent(this,GraphViewPointsData.class);
			startActivity(iChart);
		} else if (id == R.id.btnCustomizePoints) {
			Intent iCustom = new Intent(this,AddCustomPoints.class);
			startActivity(iCustom);
		} else if (id == R.id.btnDelete) {
			openDeleteDialog();
		} else if (id == R.id.btnHideList) {
			TextView txtPoints = (TextView)findViewById(R.id.txtPoints);
			txtPoints.setVisibility(View.GONE);
			Button btnHideList = (Button)findViewById(R.id.btnHideList);
			btnHideList.setVisibility(View.GONE);
			Button btnViewList = (Button)findViewById(R.id.btnViewList);
			btnViewList.setVisibility(View.VISIBLE);
			view = false;
		} else if (id == R.id.btnViewList) {
			// Set before the reload so showList expands the list.
			view = true;
			getPointsInfoForDate();

			//bottom button bar
		} else if (id == R.id.btnHomeBar) {
			Intent iHomeBar = new Intent(this,HomeActivity.class);
			startActivity(iHomeBar);
		} else if (id == R.id.btnWeb) {
        	Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.articles-site.example/articles_all.htm"));
			startActivity(intentWebLaunch);
		} else if (id == R.id.btnBack) {
			finish();
		} else if (id == R.id.btnSendBar) {
			sendDialog();
		} else if (id == R.id.btnDeleteBar) {
			openDeleteDialog();
		}
	}      


	/**
	 * The list goes through the "pointsListTemp" preference, while date, millis and entry id go as
	 * extras; pointsListView is sent as false.
	 */
	private void putExtras(Intent iSuggest) {
		String pointsText = getPointsText();
		Utilities.commitPrefs("pointsListTemp", pointsText, this);
		iSuggest.putExtra("pointsListView", false);
		iSuggest.putExtra("dateString", dateString);
		iSuggest.putExtra("dateInMillis", dateInMillis);
		iSuggest.putExtra("entryId", entryId);
	}
	
	private void openDeleteDialog() {
		new AlertDialog.Builder(this)
    	.setTitle("DELETE POINTS FOR SELECTED DATE?")
		.setItems(R.array.delete, new DialogInterface.OnClickListener(){
		      public void onClick(DialogInterface dialogInterface, int which) {
			    	// Item index 1 of the delete array confirms; any other choice does nothing.
			    	if (which ==1) {
			    		Utilities.commitPrefs("pointsListTemp",null, PointsForm.this);
						if (happiness()) {
							Utilities.commitPrefs("todoList", null, PointsForm.this);
						}
			    		deletePoints();
			    		points = 0;
			    		pointsText = "";
			    		pointsList = null;
			    		// State is cleared before init so the reload shows an empty day.
			    		init();
			    	}
			  }
		}).show();
	}

	private void deletePoints() {
		DataInterface dbPoints = DataBase.getDataBase();
		dbPoints.deletePoints(dateString);
	}

	/**
	 * Simple dismissable help dialog; the inner listener can use dialog because the local is
	 * effectively final.
	 */
	private void openHelpPointsDialog() {
	    Dialog dialog = new Dialog(this);
	    dialog.setContentView(R.layout.dialog);
	    dialog.setTitle("SELECTING POINTS");
	    dialog.setCancelable(true);
	    TextView text = (TextView) dialog.findViewById(R.id.TextView01);
	    text.setText(R.string.selectpoints);
	    Button button = (Button) dialog.findViewById(R.id.Button01);
	    button.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	    
	    dialog.show();
	}
		
	private void getDate() {
        mDateDisplay = (TextView) findViewById(R.id.dateDisplay);
        mPickDate = (Button) findViewById(R.id.pointsPickDate);
        mPickDate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });
        
		c= Calendar.getInstance();
		calYear =  c.get(Calendar.YEAR);
		calMonth = c.get(Calendar.MONTH);
		calDay = c.get(Calendar.DAY_OF_MONTH);
        currentDate = c.getTimeInMillis();
		// Kept to compare with dateString in setGraphic, which picks a different image for today.
		currentDateString = Utilities.getMonth(calMonth)+" "+calDay+", "+calYear;

		// dateInMillis comes from the extras; zero means today, anything else restores that date
		// into the calendar fields.
		if(dateInMillis == 0) {
			//use current date since it's from clicking on the main menu
			dateInMillis = currentDate;
			updateDisplay();
		} else {
			//use the selected date since user clicked on a calendar date
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(dateInMillis);
			calMonth = cal.get(Calendar.MONTH);
			calDay = cal.get(Calendar.DAY_OF_MONTH);
			calYear = cal.get(Calendar.YEAR);
			updateDisplay();
		}
    }
		
    /**
     * Unless returning from the list, the old list is dropped; dateString is rebuilt from the
     * calendar fields, so those must be set before calling.
     */
    private void updateDisplay() {
		if (!pointsListView) {
			pointsList = null;
		}
		
		dateString = Utilities.getMonth(calMonth)+" "+calDay+", "+calYear;
        mDateDisplay.setText(dateString);
		getPointsInfoForDate();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Android calls this only on the first showDialog for an id and reuses that dialog later,
        // so its starting date is the one current at that first call.
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        calYear, calMonth, calDay);
        }
        return null;
    }
    
    private void getExtras() {
        //get past info
        Bundle extras = getIntent().getExtras(); 
        // Bundle getters give false, null or 0 for missing keys, which leaves dateInMillis at 0
        // and so means today.
        if(extras !=null)
        {
            pointsListView = extras.getBoolean("pointsListView");
            dateString = extras.getString("dateString");
            dateInMillis = extras.getLong("dateInMillis");
            entryId = extras.getLong("entryId");
        }    	
    }
    
    protected boolean saveToDatabase() {
		Entry happinessEntry;
		// The row's date text is built from the calendar fields, while the lookup below uses
		// dateString.
		String date = Utilities.getMonth(calMonth)+" "+calDay+", "+calYear;
		// make sure that you don't save empty entries into history.
		entryId = getEntryIdByDateString(dateString);
		pointsText = getPointsText();
		// Parsing and formatting again normalises the text and gives the item count.
		ArrayList<String> pointsList = Utilities.createArrayFromString(pointsText);
		happinessEntry = new Entry();
		pointsText = Utilities.formatList(pointsList);
		points = pointsList.size();

		// An empty list writes no row and resets dateInMillis so the next getDate uses today.
		if (points == 0) {			
			dateInMillis = 0;
			return true;
		} else {
			happinessEntry.id = entryId;
			happinessEntry.date = date;
			happinessEntry.points = points;
			happinessEntry.pointsText = pointsText;
			happinessEntry.dateMillis = dateInMillis;

			DataInterface db1 = DataBase.getDataBase();
			// A return of -1 means the insert failed; the method then returns before closing the
			// database.
			if(db1.createEntry(happinessEntry) == -1) {
				Toast toast = Toast.makeText(this, "Failed to save to database.", Toast.LENGTH_SHORT);
				toast.show();
				return false;
			} else {
				Utilities.showToastText(this, "SAVED TO HISTORY");	    		
			}
			db1.close();
			// Export of the database file runs in a background task only when the setting is on.
			if (Settings.save(getBaseContext())) 
				new ExportDatabaseFileTask().execute();
			
			 //android 2.2 or above backup
			if(!Build.MODEL.equalsIgnoreCase("Kindle Fire") && Build.VERSION.SDK_INT >=Build.VERSION_CODES.FROYO){ 
				wrapperBackupManager();
			}
				return true;
		}
    }
    
	/**
	 * Returns the row id for the current dateString when the date has a stored row; otherwise
	 * entryId is returned unchanged.
	 */
	private long getEntryIdByDateString(String date) {
		DataInterface db1 = DataBase.getDataBase();
		ArrayList<String> dates = new ArrayList<String>(db1.fetchPointsDates());

		if (dates.contains(dateString)) {
			entryId=db1.getPointsID(dateString);
			db1.getPoints(dateString);
		}
		return entryId;
	}
	
	private void sendDialog() {
		new AlertDialog.Builder(this)
	    	.setTitle("CHOOSE POINTS TO EMAIL")
			.setItems(R.array.sendpoints, new DialogInterface.OnClickListener(){
			      public void onClick(DialogInterface dialogInterface, int which) {
				    	// Option 0 shares today's count and text; options 1 to 3 share a week,
				    	// month or full summary.
				    	if (which ==0) {
						    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						    sharingIntent.setType("text/plain");
						    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Points for: "+dateString);
						    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Total points for: "+dateString+" is "+points+".\n\nThe following items were completed:\n"+
						    pointsText+"\n\n");
						    startActivity(Intent.createChooser(sharingIntent, "Send using:"));
						}
						if (which==1) {
					    	String dateChoice = "week";
					    	sendEmail(dateChoice);
						}
						
						if (which==2) {
					    	String dateChoice = "month";
					    	sendEmail(dateChoice);
						}
						if (which==3) {
					    	String dateChoice = "all";
					    	sendEmail(dateChoice);
						}
			  }
			  // Dates and points come from two separate queries and are paired by index, so both
			  // must return the same rows in the same order.
			  private void sendEmail(String dateChoice) {
				    String emailList;
					ArrayList<String> dates = dateChoice(dateChoice);
					ArrayList<Integer> points = dateChoicePoints(dateChoice);
					int size = dates.size();
					
				    emailList =  "";
				    for (int index = 0; index < size; index++) {
						// Entries after the first start with a newline and each ends with one,
						// leaving a blank line between them.
						if (index >0) {
							emailList = emailList + "\n"+dates.get(index) +":  " +points.get(index)+" points\n";
						} else {
							emailList = dates.get(index)+":  " +points.get(index)+" points\n";
						}
				    }
				    

				    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				    sharingIntent.setType("text/plain");
				    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Points for: "+dateChoice.toUpperCase());
				    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "DATE               \n\n"+emailList);
				    
				    startActivity(Intent.createChooser(sharingIntent, "Send using:"));
			  }
			  
    	}).show();
	}
	
	private ArrayList<String> dateChoice(String dateChoice) {
		ArrayList<String> dates = new ArrayList<String>();
	    Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		long currentDate = cal.getTimeInMillis();
		
	    if(dateChoice.equalsIgnoreCase("week")) {
	    	//seven days * 24 hours * 60 min * 60 sec * 1000 millis
	    	long startDate = currentDate - (7L * 24 * 60 * 60 * 1000); 
	    	DataInterface db1 = DataBase.getDataBase();
			Collection<? extends String> lis = db1.fetchDates(startDate, currentDate);					
			dates = new ArrayList<String>(lis);
		} else if (dateChoice.equalsIgnoreCase("all")) {
			DataInterface db1 = DataBase.getDataBase();
			// "all" covers epoch zero up to now.
			Collection<? extends String> lis = db1.fetchDates(0, currentDate);	
					
			dates = new ArrayList<String>(lis);
		} else if (dateChoice.equalsIgnoreCase("month") || dateChoice.equals("")|| dateChoice == null) {
	    	//one day * 24 hours * 60 min * 60 sec * 1000 millis * 30 days
	    	long startDate = currentDate - (30L * 24 * 60 * 60 * 1000); 
	    	DataInterface db1 = DataBase.getDataBase();
			Collection<? extends String> lis = db1.fetchDates(startDate, currentDate);
			dates = new ArrayList<String>(lis);
		} 
		return dates;
	}
	
	/**
	 * Same ranges as dateChoice, but returns the point counts so sendEmail can pair them with the
	 * dates.
	 */
	private ArrayList<Integer> dateChoicePoints(String dateChoice) {
		ArrayList<Integer> points = new ArrayList<Integer>();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		long currentDate = cal.getTimeInMillis();
	    Collection<? extends Integer> lis;

	    if(dateChoice.equalsIgnoreCase("week")) {
	    	//one day * 24 hours * 60 min * 60 sec * 1000 millis * 7 days
	    	long startDate = currentDate - (7L * 24 * 60 * 60 * 1000); 
	    	DataInterface db1 = DataBase.getDataBase();
			 lis = db1.fetchPoints(startDate, currentDate);
			points = new ArrayList<Integer>(lis);
		} else if (dateChoice.equalsIgnoreCase("all")) {
			DataInterface db1 = DataBase.getDataBase();
			// For "all", the upper bound is a fixed large constant instead of the current time.
			lis = db1.fetchPoints(0, 99999999999999999L);//only up to 19 digits accepted
			points = new ArrayList<Integer>(lis);
		} else if (dateChoice.equalsIgnoreCase("month") || dateChoice.equals("")|| dateChoice == null) {
	    	//one day * 24 hours * 60 min * 60 sec * 1000 millis * 30 days
	    	long startDate = currentDate - (30L * 24 * 60 * 60 * 1000); 
	    	DataInterface db1 = DataBase.getDataBase();
			lis = db1.fetchPoints(startDate, currentDate);
			points = new ArrayList<Integer>(lis);
		} 
		return points;
	}
	
	public void setGraphic() {
		String backgroundPref = getBackgroundPrefs();
		Resources res = getResources();
		TextView topGraphic;
		topGraphic = (TextView)findViewById(R.id.dayspoints);
		// In the app whose package string matches, the background follows the background
		// preference ("2", "3", else the default); otherwise it shows one sign for today and
		// another for any other date.
		if(res.getString(Constants.PACKAGE).equalsIgnoreCase("com.lanmenix.happiness")) {
			TextView graphic = (TextView)findViewById(R.id.dayspoints);

			if(backgroundPref.equals("2")) {
				graphic.setBackgroundResource(R.drawable.pointsfireworks);
			} else if(backgroundPref.equals("3")) {
				graphic.setBackgroundResource(R.drawable.pointsspiral);
			} else {
				graphic.setBackgroundResource(R.drawable.pointsflowers);
			}
		} else if(dateString==null || !currentDateString.equalsIgnoreCase(dateString)) {
			topGraphic.setBackgroundResource(R.drawable.pointssignday);
		} else {
			topGraphic.setBackgroundResource(R.drawable.pointssign);
		}
		
		//add text of points
		if(topGraphic != null) {
			// The count shown is the points field, so callers must update points before calling.
			topGraphic.setText(""+points);
		}		
	}
	
	/**
	 * Keeps only items that match a known title (custom points, suggestion titles or the three
	 * extra-point titles), in that title order and each once. The passed list is changed, since
	 * stored pointsText items are added to it. Example: input ["Read", "Read", "Walk"] with titles
	 * ordered ["Walk", "Read"] gives ["Walk", "Read"]; an item matching no title is dropped.
	 */
	protected ArrayList<String> pointListToBeSaved(ArrayList<String> pointsFromListView) {
		if(pointsFromListView==null) {
			pointsFromListView = pointsList;
		}
		// add to an existing list as a string
		List<String> pointsCustomArray = getCustomPoints();
		String[] points = getResources().getStringArray(R.array.suggestionsTitleArray);
		ArrayList<String> pointsArrayList = Utilities.createArrayFromStringList(points);
		ArrayList<String> pointsListToDisplay = new ArrayList<String>();
		pointsListToDisplay.addAll(pointsCustomArray);
		pointsListToDisplay.addAll(pointsArrayList);
		pointsListToDisplay.add("Extra Point!");
		pointsListToDisplay.add("Another Extra Point!");
		pointsListToDisplay.add("One More Extra Point!");

		ArrayList<String> pointsAlreadySaved = Utilities.createArrayFromString(pointsText);
		pointsFromListView.addAll(pointsAlreadySaved);
		ArrayList<String> listToBeSaved = new ArrayList<String>();

		//compare to a list and check which ones exist -- these are what will be selected
		int size = pointsListToDisplay.size();
		for (int i=0;i<size;i++) {
			String compare = pointsListToDisplay.get(i);
			if (pointsFromListView.contains(compare)) {
				listToBeSaved.add(compare);
			}
			//delete this from list... for possibility of duplicate items
			while (pointsFromListView.contains(compare)) {
				pointsFromListView.remove(compare);
			}
		}
		return listToBeSaved;
	}	
}
