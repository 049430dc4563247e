/*
 * Shows the user's recorded points as a bar chart for the last week, the last 30 days, or all
 * history averaged into week-long windows. onCreate reads the period from the launching intent's
 * "dateChoice" extra and asks dateChoice() for the bar values; that call also fills the horlabels
 * and numlabels fields. All three are then handed to a GraphViewPoints view. Picking a period in
 * the spinner relaunches this activity with the new extra rather than redrawing in place. Each
 * navigation button and the back key first call prefsRewards, which can record a reward once
 * non-empty data has been on screen for over ten seconds.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class GraphViewPointsData extends LibraryActivity implements View.OnClickListener {


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graphview);

		// Marks when viewing began; prefsRewards measures time on screen from this value.
		startTime = System.currentTimeMillis();

		initAll();
		spinnerCalendar();
		((TextView) findViewById(R.id.txtTitle)).setText("POINTS GRAPH");

		// A relaunch from the spinner carries the chosen period; with no extras the field keeps
		// its default of month.
		if (getIntent().getExtras() != null)
		{dateChoice = getIntent().getExtras().getString("dateChoice");}
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
		
		// Must run before the graph is built, because it also sets horlabels and numlabels, which
		// the view constructor reads.
		values = dateChoice(dateChoice);

		// An empty period gets only a toast and no graph view, and prefsRewards will then never
		// commit the reward.
		if( values.size() == 0)
		{
			Utilities.showToastText(this, "NO POINTS AVAILABLE FOR SELECTED TIME PERIOD");
		}
		else
		{
			String[] verlabels = new String[] { "AMAZING!", "TERRIFIC!", "WOW!", "GREAT!", "GOOD JOB!", "NONE" };
			GraphViewPoints graphView = new GraphViewPoints(this, values, "", horlabels, numlabels, verlabels, GraphView.BAR, density);
			LinearLayout ll = (LinearLayout) findViewById(R.id.graphLayout);

			ll.addView(graphView);
		}

	}

	private String dateChoice = "month";
	private ArrayList<Integer> values = null;
	/**
	 * Time stamps for the horizontal axis, set as a side effect of dateChoice(); in all mode this
	 * is every stored date, not one per averaged window.
	 */
	private ArrayList<Long> horlabels = null;
	/**
	 * Counts the window boundaries crossed in all mode; it stays 0 for week and month.
	 */
	private int numlabels = 0;
	private long startTime = 0;
	
	private void spinnerCalendar() 
{Spinner spinner = (Spinner) findViewById(R.id.calendar);
if (spinner != null) 
{
	ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,R.layout.spinner_transparent, R.id.spinnertext);
	spinner = setupSpinner(adapter,spinner,R.id.calendar,R.array.calendarArray);
	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
		{	
			final String spinnerStr = parent.getSelectedItem().toString();
			
			// Each matching branch stores the choice and starts a new instance of this activity
			// with it as an extra, so that instance's onCreate draws the graph; any other spinner
			// text does nothing.
			if (spinnerStr.equalsIgnoreCase("month")) 
			{	Utilities.showToastText(GraphViewPointsData.this, "MONTH HISTORY BY DAY");
				dateChoice = "month";
				values = dateChoice(dateChoice);
				Intent intent = new Intent(GraphViewPointsData.this, GraphViewPointsData.class);
				intent.putExtra("dateChoice", dateChoice);
				startActivity(intent);
			}
			else if (spinnerStr.equalsIgnoreCase("all")) 
			{	Utilities.showToastText(GraphViewPointsData.this, "ALL HISTORY AVERAGED BY WEEK");
				dateChoice = "all";
				values = dateChoice(dateChoice);
				Intent intent = new Intent(GraphViewPointsData.this, GraphViewPointsData.class);
				intent.putExtra("dateChoice", dateChoice);
				startActivity(intent);
			}
			else if (spinnerStr.equalsIgnoreCase("week")) 
			{	Utilities.showToastText(GraphViewPointsData.this, "WEEK HISTORY BY DAY");
				dateChoice = "week";
				values = dateChoice(dateChoice);
				Intent intent = new Intent(GraphViewPointsData.this, GraphViewPointsData.class);
				intent.putExtra("dateChoice", dateChoice);
				startActivity(intent);
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{
		}
	});
}

}

	@Override
	public void onClick(View v)
	{
	// Every branch that leaves the screen calls prefsRewards first, so time spent here counts
	// toward the reward whichever exit is used.
	int id = v.getId();
	//bottom navigation
	if (id == R.id.btnHome) { prefsRewards();
	Intent home =  new Intent(this, HomeActivity.class);
	startActivity(home);
	}
	
	else if (id == R.id.btnPoints) {  prefsRewards();
	Intent Points =  new Intent(this, PointsForm.class);
	startActivity(Points);
	}
	
	else if (id == R.id.btnTest) {  prefsRewards();
	    Intent tests =  new Intent(this, TestMain.class);
		startActivity(tests);
	}
	    
	else if (id == R.id.btnArticles) {  prefsRewards();
		Intent intentInfoList = new Intent();
		// The articles screen is reached by a package and class name read from string resources,
		// not by a class reference.
		intentInfoList.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.INFOARTICLELIST));
   	 	startActivity(intentInfoList);
	}
   	    
	else if (id == R.id.btnDiary) {  prefsRewards();
     	 Intent intentDiary = new Intent(this, Diary.class);
     	 startActivity(intentDiary);
	}
     	 
	//bottom black bar options
	    else if (id == R.id.btnHomeBar) { prefsRewards();
     	 Intent homeBar = new Intent(this, HomeActivity.class);
     	 startActivity(homeBar);
	    }
     	 
	    else if (id == R.id.btnWeb) {  prefsRewards();
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.wellbeing-articles.example/articles_all.htm"));
			startActivity(intentWebLaunch);
	    }
			
	    else if (id == R.id.btnBack) { prefsRewards();
	    finish();
	    }
	
	}
	
	/**
	 * Commits goal_track under rewards only when the period had data and more than 10000 ms have
	 * passed since onCreate; leaving after 8 seconds records nothing.
	 */
	private void prefsRewards(){
		long stopTime = System.currentTimeMillis();
		if ((values.size() > 0) &&((stopTime-startTime)>10000))
		{
		Utilities.commitPrefs("rewards", "goal_track",this);}
	}

	/**
	 * Returns the scores for the period and sets horlabels as a side effect. Week is WEEK_IN_MILLIS
	 * (7 days) back from now; month is 2592000000 ms (30 days).
	 */
	private ArrayList<Integer> dateChoice(String dateChoice) 
	{
		ArrayList<Integer> scores = new ArrayList<Integer>();
		Calendar cal = Calendar.getInstance();
	    cal.setTimeInMillis(System.currentTimeMillis());
	    long currentDate = cal.getTimeInMillis();
		
		if (dateChoice.equalsIgnoreCase("week"))
		{
			long startDate = currentDate - DateUtils.WEEK_IN_MILLIS;
			scores = new ArrayList<Integer>(DataBase.getDataBase().fetchPoints(startDate, currentDate));
			horlabels = new ArrayList<Long>(DataBase.getDataBase().fetchDatesInMillisPoints(startDate, currentDate));
		}
		
		else if (dateChoice.equalsIgnoreCase("all"))
		{   ArrayList<Integer> listScores = new ArrayList<Integer>(DataBase.getDataBase().fetchPoints(1L, 99999999999999999L));
			ArrayList<Long> dateInMillis = new ArrayList<Long>(DataBase.getDataBase().fetchDatesInMillisPoints());
		    ArrayList<Integer> tempScores = new ArrayList<Integer>();
		    int size = dateInMillis.size();
			if(size!=0)
			{
			long start = dateInMillis.get(0);
			// The first window starts at the first listed date and spans one week, with both ends
			// included.
			long end = start + DateUtils.WEEK_IN_MILLIS;
			// average the points falling into each week-long window
			for (int i = 0; i < size; i++)
			{	
				long dateValue = dateInMillis.get(i);
				if ((dateValue <= end)&&(dateValue >= start)) 
				{
					tempScores.add(listScores.get(i));
				} 
				else 
				{
					// A date outside the window closes it. The gathered scores are averaged, i is
					// stepped back so the same date is read again as the start of a new window,
					// and numlabels counts the boundary. For dates 0, 2 and 9 days, the first two
					// fill window 0–7 days, and day 9 flushes their mean and opens window 9–16
					// days.
					averageScores (scores, tempScores);	
					i = i-1;
					start = dateInMillis.get(i+1);
					end = start+ DateUtils.WEEK_IN_MILLIS;
					numlabels = numlabels+1;
				}
				// After the last date the open window is flushed. In the example, day 9's score
				// becomes the second bar, so scores holds two values and numlabels is 1.
				if(i+1 == size)
				{
					averageScores (scores, tempScores);
				}
			}
			if(dateInMillis.size() != 0)
			{horlabels = dateInMillis;}
		}}
		else if ((dateChoice.equalsIgnoreCase("month"))||(dateChoice.equals(""))||(dateChoice == null))
		{
			long startDate = currentDate - 2592000000L;
			scores = new ArrayList<Integer>(DataBase.getDataBase().fetchPoints(startDate, currentDate));
			horlabels = new ArrayList<Long>(DataBase.getDataBase().fetchDatesInMillisPoints(startDate, currentDate));
		}
		
		return scores;
	}


	 /**
	  * Appends the integer mean of tempScores to scores, truncating (3 and 4 give 3). An empty
	  * list adds nothing, and tempScores is always cleared for the next window.
	  */
	 private void averageScores (ArrayList<Integer> scores, ArrayList<Integer> tempScores)
		{
			int averageScore = 0;
			int number = tempScores.size();
			if (number != 0)
			{
			for (int i = 0; i < number; i++)
			{
				averageScore = averageScore+ tempScores.get(i);
			}
			scores.add(averageScore/number);
			}
			tempScores.clear();
		}
	 
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result;
			// A first back press behaves like the back button, possibly recording the reward
			// before closing; key repeats and other keys get the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//same as pressing back btn
				prefsRewards();
				finish();//close current activity and return to calling activity

				result =  true;
			} else {
				result =  super.onKeyDown(keyCode, event);
			}
			return result;
		}
}
