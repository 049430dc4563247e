/*
 * Android screen that shows a stored test's score for one test instance, one scale per screen. For
 * most tests it pages through the scales listed in R.array.testscales by starting a fresh copy of
 * itself, passing the paging counters next and stop as extras. A test named PHQ9 gets its own
 * layout instead: a total out of 27, a flagged-answer warning and an emergency link. Each score is
 * read through an Answers object built from the shared DataBase for the current testInstanceID and
 * scaleName, so scaleName must be set before any score is read. The screen can also share results
 * as plain text through a chooser, or delete the test after two confirmations.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Results extends ResultsActivity implements OnClickListener {
	
	/**
	 * Band keys for scoreIs, compared by reference (==), so scoreIs only matches when it holds one
	 * of these exact constants, not an equal string built elsewhere.
	 */
	private static final String NONE = "none", MILD = "mild", MODERATE = "moderate", HIGH = "high", SEVERE = "severe";
	/**
	 * Starts empty, which matches none of the band constants, so the link getters return 0 and the
	 * launch getters open nothing until this holds one of them.
	 */
	private String scoreIs = "";
	private String scaleName;
	private int score;
	private boolean suicide;
	private String note = "";
	private String testName;
	private String testInstanceID;
	/**
	 * next is the index of the scale to show, already moved one past the shown scale by nextChar;
	 * stop is the number of scales in the test.
	 */
	private int next, stop;
	/**
	 * Only read and written through setScale and getScale.
	 */
	private  Scale scale;
	
	@Override
	protected void onResume() {
		super.onResume();
		initAll();
	}
	
	/**
	 * Reads the paging extras, picks the layout, and calls setContentView before super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getIntent().getExtras()!=null) {
			testInstanceID = getIntent().getExtras().getString("testInstanceID");
			scaleName =  getIntent().getExtras().getString("scaleName");
			testName = getIntent().getExtras().getString("testName");
			// If the key is absent, the field's current value (0 on a new instance) is kept, so
			// the first screen starts at scale index 0.
			next = getIntent().getExtras().getInt("next",next);
			stop = getIntent().getExtras().getInt("stop");
		}
		// testName is not put into the intent by nextScreen, so pages after the first find it null
		// here and take the initTests branch.
		if (testName!=null && testName.equalsIgnoreCase("PHQ9")) {
			initPHQ9();
		}
		else {
			initTests();
		}
		nullCheckAndSetButton(R.id.btnPreviousScore, this);
		nullCheckAndSetButton(R.id.btnNextScore, this);
		nullCheckAndSetButton(R.id.btnMore, this);

		initAll();
		
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Fills the shared description views; both layouts must contain txtDefinition, Bar,
	 * txtYourScoreDescrip, txtLink and txtArticleLink.
	 */
	private void setDescriptions() {
		// Only the paged layout has the scale title and the "n of m" counter.
		if (!testName.equalsIgnoreCase("PHQ9")) {
			TextView txtScaleTitle = (TextView) findViewById(R.id.txtScaleTitle);
			txtScaleTitle.setText(getScaleTitle(scaleName));
			TextView resultNumber = (TextView) findViewById(R.id.resultNumber);
			resultNumber.setText("Result is: "+ next+ " of "+ stop);
		}

		TextView txtResults = (TextView) findViewById(R.id.txtDefinition);
		txtResults.setText(getResultsDefinition(scaleName));
		if (jealousy()) {
			txtResults.setTextColor(getResources().getColor(Constants.TEXTLIGHT));
		}
		
		ImageView Bar = (ImageView) findViewById(R.id.Bar);
		Bar.setBackgroundResource(getBar(scaleName,getMainScore()));
		
		TextView txtResults2 = (TextView) findViewById(R.id.txtYourScoreDescrip);
		txtResults2.setText(getResultsStringRes(score,scaleName));
		// The link text is shown only when a string resource id is found; the click listener below
		// is attached either way.
		if (getResultsLink()!=0) {
			TextView txtLink = (TextView) findViewById(R.id.txtLink);
			txtLink.setVisibility(View.VISIBLE);
			txtLink.setText(getResultsLink());
			
		}
		TextView txtLinkView = (TextView) findViewById(R.id.txtLink);
		txtLinkView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					// getWebLaunch does any launching itself and returns null on every shown path,
					// so this null check keeps a second startActivity from running.
					Intent intentWebLaunch = getWebLaunch();
					if (intentWebLaunch !=null)
						startActivity(intentWebLaunch);
			}	
		});
		
		if (getArticleLink()!=0) {
			TextView txtLink = (TextView) findViewById(R.id.txtArticleLink);
			txtLink.setVisibility(View.VISIBLE);
			txtLink.setText(getArticleLink());
			
		}
		TextView txtArticleLinkView = (TextView) findViewById(R.id.txtArticleLink);
		txtArticleLinkView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intentWebLaunchArticle = getWebLaunchArticle();
					if (intentWebLaunchArticle !=null)
						startActivity(intentWebLaunchArticle);
			}	
		});
	}
	
	/**
	 * testName is replaced here by the app's R.string.testName, so the extra read in onCreate only
	 * chooses the layout.
	 */
	private void setNamesAndScore() {
		testName = getResources().getString(R.string.testName);	
		scaleName = getScaleName();
		score = getMainScore();
	}
	/**
	 * Paged layout: the call order matters, because setNamesAndScore moves next and sets stop
	 * before the button visibility below reads them.
	 */
	private void initTests() {		
		setContentView(R.layout.results);
		setNamesAndScore();
		TextView txtYourScore = (TextView) findViewById(R.id.txtYourScore);
		txtYourScore.setOnClickListener(this);
		txtYourScore.setText(testInstanceID + "\nSCORE = "+ score);
		setDescriptions();
		
		TableLayout nextScore = (TableLayout) findViewById(R.id.tabletwo);
			nextScore.setVisibility(View.VISIBLE);
			// Example with 3 scales: the first screen shows index 0, leaving next=1, so Previous
			// is hidden; the third screen leaves next=3=stop, so More is hidden.
			if (next == stop) {
			Button btnMore = (Button) findViewById(R.id.btnMore);
			btnMore.setVisibility(View.INVISIBLE);
			}
			else {
				Button btnMore = (Button) findViewById(R.id.btnMore);
				btnMore.setVisibility(View.VISIBLE);
			}

			
			if (next == 1) {
				Button previousScore = (Button) findViewById(R.id.btnPreviousScore);
				previousScore.setVisibility(View.INVISIBLE);
			}
			else {
				Button previousScore = (Button) findViewById(R.id.btnPreviousScore);
				previousScore.setVisibility(View.VISIBLE);
			}
	}
	
	private void initPHQ9() {
		setContentView(R.layout.results2);
		setNamesAndScore();
		// The flag is read after setNamesAndScore, because the Answers query needs scaleName to be
		// "PHQ9".
		suicide = getSuicideScore();
		TextView txtYourScore = (TextView) findViewById(R.id.txtYourScore);
		txtYourScore.setOnClickListener(this);
		txtYourScore.setText(testInstanceID + "\nSCORE = "+ score+ " of 27 total");
		
		// With the flag set, txtSuicide keeps its layout text and the emergency link appears;
		// otherwise a score of 5 to 9 reuses txtSuicide for the mild-range note.
		if(suicide) {
			TextView txtSuicide = (TextView) findViewById(R.id.txtSuicide);
			txtSuicide.setVisibility(View.VISIBLE);
			TextView txtEmergencyLink = (TextView) findViewById(R.id.txtEmergencyLink);
			txtEmergencyLink.setVisibility(View.VISIBLE);
		}
		else if (!suicide && score>=5&& score<10) {
			TextView txtSuicide = (TextView) findViewById(R.id.txtSuicide);
			txtSuicide.setVisibility(View.VISIBLE);
			note = "NOTE: A score in the mild range can sometimes be due to other factors such as an illness that causes extreme fatigue and lack of appetite.";
			txtSuicide.setText(note);
		}
		
		TextView txtEmergencyLink = (TextView) findViewById(R.id.txtEmergencyLink);
		txtEmergencyLink.setOnClickListener(this);
		
		setDescriptions();
		
		Button btnGraph = (Button) findViewById(R.id.btnGraph);
		btnGraph.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Results.this, GraphViewTests.class);
				startActivity(intent);
			}
		});
	}
	
/**
 * Stores the chosen scale in the field as well as returning it; for non-PHQ9 tests this moves the
 * paging state through nextChar.
 */
public String getScaleName() {
	if (testName.equalsIgnoreCase("PHQ9")) {
		scaleName = "PHQ9";
	}
	else {
		String[] scaleArray = getResources().getStringArray(R.array.testscales);
		scaleName = nextChar(scaleArray);
	}
	return scaleName;
}

/**
 * Sets stop to the array length, then returns scaleArray[next] and moves next forward one. When
 * next equals the length it starts the test activity named in Constants and returns the existing
 * scaleName unchanged; past the length it changes nothing.
 */
public String nextChar(String[] scaleArray) {
	stop = scaleArray.length;
	
	if (next<scaleArray.length) {
		scaleName = scaleArray[next];
		next = next+1;
	}
	else if (next == scaleArray.length) {
		Intent intent = new Intent();
		intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.TEST));
		startActivity(intent);
	}
	return scaleName;
	}

/**
 * Starts another copy of this screen, which reads the already-advanced next and so shows the
 * following scale; finishing that copy returns here, which is how Previous works.
 */
private void nextScreen() {
	Intent intent = new Intent(Results.this, Results.class);
	intent.putExtra("testInstanceID", testInstanceID);
	intent.putExtra("scaleName", scaleName);
	intent.putExtra("next", next);
	intent.putExtra("stop", stop);
	startActivity(intent);
}

	
/**
 * A new Answers object is built on each call; it is keyed by the current testInstanceID and
 * scaleName fields.
 */
private boolean getSuicideScore() {
	DataInterface dataBase = DataBase.getDataBase();
			Answers answers = new Answers(dataBase, testInstanceID, scaleName);
			return answers.getSuicideScore();
		}

private int getScaleScore() {
	DataInterface dataBase = DataBase.getDataBase();
			Answers answers = new Answers(dataBase, testInstanceID, scaleName);
			return answers.getScore();
		}

public int getMainScore() {
	int score = getScaleScore();
	return score;
	}

/**
 * One handler for every button on both layouts; ids missing from the current layout never reach
 * it.
 */
@Override
public void onClick(View v) {
	int viewId = v.getId();
	if (viewId == R.id.btnHome) {
		 Intent homeIntent = new Intent(this, HomeActivity.class);
		 this.startActivity(homeIntent);
	 } else if (viewId == R.id.btnSend) {
		 // The choice depends on scaleName, which scoreList leaves set to the last scale in the
		 // array after a general email.
		 if (scaleName.equalsIgnoreCase("PHQ9"))
		 emailResultsPHQ9();
		 else
		emailResults(); 
	} else if (viewId == R.id.btnAudios) {
			// selfesteem() decides the audio screen: the self-esteem build is sent to the class
			// named by Constants.AUDIOLIST, others go to Audios directly.
			if (selfesteem()) {
				Intent intent = new Intent(this, Audios.class);
				intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.AUDIOLIST));
	            startActivity(intent);
			}
			else {
				Intent intent = new Intent(this, Audios.class);
				startActivity(intent);
			}
	} else if (viewId == R.id.btnDelete) {
		 openDeleteDialog();
	} else if (viewId == R.id.btnPoints) {
		Intent intent = new Intent(this, PointsForm.class);
		startActivity(intent);
	} else if (viewId == R.id.btnTest) {
		if (selfesteem()) {
			Intent intent = new Intent(this, TestFormName.class);
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(this, TestMain.class);
			startActivity(intent);
		}
	} else if (viewId == R.id.btnArticles) {
		 Intent intent = new Intent(this, ArticleList.class);
		 startActivity(intent);
	 } else if (viewId == R.id.btnSendBar) {
			 if (scaleName.equalsIgnoreCase("PHQ9"))
				 emailResultsPHQ9();
				 else
					 emailResults(); 
	} else if (viewId == R.id.btnDeleteBar) {
		 openDeleteDialog();
	} else if (viewId == R.id.btnHomeBar) {
		 Intent homeIntent = new Intent(this, HomeActivity.class);
		 this.startActivity(homeIntent);
	} else if (viewId == R.id.btnWeb) {
		Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.publisher.example/articles_all.htm"));
		startActivity(intentWebLaunch);
	} else if (viewId == R.id.btnBack) {
		finish();
	} else if (viewId == R.id.txtEmergencyLink) {
		Intent emergencyIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.suicidepreventionlifeline.org"));
		startActivity(emergencyIntent);
} else if (viewId == R.id.btnNextScore) {
	// Guarded so no page is opened past the last scale: with next==stop the last scale is already
	// on screen.
	if (next <stop) {
		nextScreen();
	}
	else {
		Utilities.showToastText(this, "LAST RESULT FOR THIS TEST");
	}
} else if (viewId == R.id.btnPreviousScore) {
	// Previous closes this page and returns to the page that started it.
	finish();
} else if (viewId == R.id.btnMore) {
	if (next <stop) {
		nextScreen();
	}
	else {
		Utilities.showToastText(this, "LAST RESULT FOR THIS TEST");
	}
}
}
	
/**
 * Builds the PHQ9 share text from the score, the optional flagged-answer text, the mild note, and
 * the definition and description strings.
 */
private void emailResultsPHQ9() {
	CharSequence suicideString = "";
	if (suicide)
		suicideString = getString(R.string.suicide);
	CharSequence definition = getString(getResultsDefinition(scaleName));			
	CharSequence description = getString(getResultsStringRes(score,scaleName));
	
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain"); 
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "PHQ-9 Depression Screener: "+ testInstanceID);
    sharingIntent.putExtra(Intent.EXTRA_TEXT, 
    		"Your score is: " + score +" of 27 total for "+ testInstanceID
			+ ".\n\n"
			+ suicideString
			+note+"\n\n"
			+definition
			+"\n\n"
			+description
			+"\n\n"
			+"");

    startActivity(Intent.createChooser(sharingIntent, "Send using:"));
}

/**
 * Uses local next and stop so the paging fields stay as they were, but it overwrites the scaleName
 * and score fields for each scale; on return they hold the last scale's values.
 */
public String scoreList(String[] scaleArray) {
	String scoreList = "";
	int next = 0;
	int stop = scaleArray.length;
	while (next < stop) {
		scaleName = scaleArray[next];
		score = getMainScore();
		String scoreDescription = scoreDescription();
		String resultsLink = "";
		String webLaunch = "";
		CharSequence resultsDefinition = getString(getResultsDefinition(scaleName));			
		CharSequence resultsDescription = getString(getResultsStringRes(score,scaleName));
		// getResultsLink and getWebLaunch are called more than once here; getWebLaunch returns
		// null on every shown path, so webLaunch stays empty, though each offline call shows a
		// toast.
		if (getResultsLink() == 0) {
			resultsLink = "";
		}
		else if (getResultsLink() != 0) {
			resultsLink = getString(getResultsLink());
		}
		if (getWebLaunch() == null) {
			webLaunch = "";
		}
		else if (getWebLaunch() != null) {
			webLaunch = getWebLaunch().toString();
		}
		scoreList = scoreList
				+ "\n\n**************************\n\n"
				+ resultsDefinition
				+ "\n\nScore is "	+ score +" = "+ scoreDescription + "\n\n"
				+ resultsDescription + "\n" + resultsLink + "\n" + webLaunch;
		next++;
	}
	return scoreList;
	}

/**
 * Maps score to one of 13 labels in bands of scoreScale = items*4/12. The score is first lowered
 * by one point per item. Example with 12 items: scoreScale=4, so a score of 12 gives 0 (Extremely
 * Low), 20 gives 8 (Low), and 60 gives 48 (Extremely High). A result below 0 or at 52 or more
 * matches no band and returns an empty string.
 */
public String scoreDescription() {
	int items = getNumberQuestions(scaleName);
    float scoreScale = (float) (items*4)/(float)12; 

    int convertedScore = score - items;
    String scoreDescription = "";
    if (convertedScore == 0) 
        scoreDescription = "Extremely Low";
    else if (convertedScore > 0 && convertedScore < 2*scoreScale)
        scoreDescription = "Very Low";
    else if (convertedScore >= 2*scoreScale && convertedScore < 3*scoreScale)
        scoreDescription = "Low";
        else if (convertedScore >= 3*scoreScale && convertedScore < 4*scoreScale)
            scoreDescription = "Below Average";
        else if (convertedScore >= 4*scoreScale && convertedScore < 5*scoreScale)
            scoreDescription = "Very Low Average";
        else if (convertedScore >= 5*scoreScale && convertedScore < 6*scoreScale)
            scoreDescription = "Low Average";
        else if (convertedScore >= 6*scoreScale && convertedScore < 7*scoreScale)
            scoreDescription = "Average";
        else if (convertedScore >= 7*scoreScale && convertedScore < 8*scoreScale)
            scoreDescription = "High Average";
        else if (convertedScore >= 8*scoreScale && convertedScore < 9*scoreScale)
            scoreDescription = "Very High Average";
        else if (convertedScore >= 9*scoreScale && convertedScore < 10*scoreScale)
            scoreDescription = "Above Average";
        else if (convertedScore >= 10*scoreScale && convertedScore < 11*scoreScale)
        scoreDescription = "High";
        else if (convertedScore >= 11*scoreScale && convertedScore < 12*scoreScale)
            scoreDescription = "Very High";
    else if (convertedScore >= 12*scoreScale && convertedScore < 13*scoreScale)
            scoreDescription = "Extremely High";
    return scoreDescription;
}

/**
 * The test's scales, read without moving the paging state (next, stop) of this screen.
 */
public String[] getCharacteristic() {
	String[] scaleArray = TestFactory.getScaleArray(this);
	return scaleArray;
}

/**
 * Shares the whole test: the app info, a legend of the band labels, and scoreList's block for each
 * scale, followed by the terms. It reads the scales through getCharacteristic so the paging state
 * is left as it was.
 */
private void emailResults() {
	String[] scaleNameList = getCharacteristic();
		String scoreRange = "\nSCORE RANGE FOR SCALES:\n\n" +
				"***Extremely Low\n" +
				"***Very Low\n" +
				"***Low\n" +
				"***Below Average\n" +
				"***Very Low Average\n" +
				"***Low Average\n" +
				"***Average\n" +
				"***High Average\n" +
				"***Very High Average\n" +
				"***Above Average\n" +
				"***High\n" +
				"***Very High\n" +
				"***Extremely High\n" +
				"\n\n";
	
	CharSequence addTerms = getString(R.string.terms);
	CharSequence addInfo = getString(R.string.aboutemail);
	String addBody = scoreList(scaleNameList);
	
	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain"); 
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, testName + " Test Scores");
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, testName + "\n\n" +	addInfo + "\n\n\n"
	    		+ "Install " + getResources().getString(Constants.APP_TITLE) + " from Android Market:\n" +
	    		"https://market.android.com/details?id="+ getResources().getString(Constants.PACKAGE) + "\n\n\n" +
	    		scoreRange	+ "\n" +
				testInstanceID +"'S SCORES FOR TEST: " + testName +
				addBody + "\n\n**************************\n\nTERMS OF USE\n" + addTerms);
	
	    startActivity(Intent.createChooser(sharingIntent, "Send using:"));
	}
	
	/**
	 * PHQ9 uses the score directly as an index into Constants.TEST_RESULTS_BAR, so the score must
	 * be a valid index there. Other scales use the same bands as scoreDescription, and a score
	 * outside every band returns 0.
	 */
	public int getBar (String scaleName, int score) {
	    int bar = 0;
	    if (scaleName.equalsIgnoreCase("PHQ9")){
	    	   bar = Constants.TEST_RESULTS_BAR[score];
	    }
	    else {
		    int items = getNumberQuestions(scaleName);
		    float scoreScale = (float) (items*4)/(float)12;	
		    int convertedScore = score - items;
		    if (convertedScore == 0) 
		        bar = R.drawable.bar1low;
		    else if (convertedScore > 0 && convertedScore < 2*scoreScale)
		        bar = R.drawable.bar2low;
		    else if (convertedScore >= 2*scoreScale && convertedScore < 3*scoreScale)
		        bar = R.drawable.bar3low;
		        else if (convertedScore >= 3*scoreScale && convertedScore < 4*scoreScale)
		            bar = R.drawable.bar4low;
		        else if (convertedScore >= 4*scoreScale && convertedScore < 5*scoreScale)
		            bar = R.drawable.bar5average;
		        else if (convertedScore >= 5*scoreScale && convertedScore < 6*scoreScale)
		            bar = R.drawable.bar6average;
		        else if (convertedScore >= 6*scoreScale && convertedScore < 7*scoreScale)
		            bar = R.drawable.bar7average;
		        else if (convertedScore >= 7*scoreScale && convertedScore < 8*scoreScale)
		            bar = R.drawable.bar8average;
		        else if (convertedScore >= 8*scoreScale && convertedScore < 9*scoreScale)
		            bar = R.drawable.bar9high;
		        else if (convertedScore >= 9*scoreScale && convertedScore < 10*scoreScale)
		            bar = R.drawable.bar10high;
		        else if (convertedScore >= 10*scoreScale && convertedScore < 11*scoreScale)
		        bar = R.drawable.bar11high;
		        else if (convertedScore >= 11*scoreScale && convertedScore < 12*scoreScale)
		            bar = R.drawable.bar12high;
		    else if (convertedScore >= 12*scoreScale && convertedScore < 13*scoreScale)
		            bar = R.drawable.bar13high;
	    }
	    return bar;
	}
	
	public void setScale (Scale scale) {			
		this.scale = scale;
	}


	public Scale getScale() {
		return scale;
	}
	
	
	/**
	 * Returns a string resource id for the result link, or 0 when scoreIs matches no band; all
	 * four bands give the same resource.
	 */
	protected int getResultsLink() {
		int link = 0;
		if (scoreIs != NONE) {
			if (scoreIs == MILD) {
				link = R.string.cbttestapp;
				}
			else if (scoreIs == MODERATE) {
				link = R.string.cbttestapp;
			}
			else if (scoreIs == HIGH) {
				link = R.string.cbttestapp;
			}
			else if (scoreIs == SEVERE) {
				link = R.string.cbttestapp;
				}
		}
		return link;	
		}
		
		/**
		 * Does its work as a side effect: when online and scoreIs matches a band it calls appLink,
		 * otherwise it shows an offline toast. It then returns null on every path.
		 */
		protected Intent getWebLaunch() {
			if (isOnline()) {
				if (scoreIs != NONE) {
					if (scoreIs == MILD) {
						appLink();
					}
					else if (scoreIs == MODERATE ) {
						appLink();
					}
					else if (scoreIs == HIGH) {
						appLink();
					}
					else if (scoreIs == SEVERE) {
						appLink();
					}
				}
			}
			else {
				Toast toast = Toast.makeText(this, "INTERNET ACCESS NOT AVAILABLE", Toast.LENGTH_LONG);
				toast.show();
			}
			return null;
		}
		
		/**
		 * market is set to 0 just above, so the switch opens the link resource from case 0 when
		 * online, or shows a toast when offline.
		 */
		private void appLink() {
	        int market = 0;
	        switch (market) {
		        case 0:	
		        	if (isOnline()) {
		        	Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(Constants.GOOGLEEXCELLINK)));
					startActivity(intentWebLaunch);
		        	}
		        	else 
		        	Utilities.showToastText(this, "NO INTERNET ACCESS");
		        	break;
		        case 1:
		        	if (isOnline()) {
		        	Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(Constants.AMAZONLINK)));
					startActivity(intentWebLaunch);
		        	}
		        	else 
		        	Utilities.showToastText(this, "NO INTERNET ACCESS");
			    	break;
		        case 2:
		        	Utilities.showToastText(this, "LINK IN NEXT UPDATE");
	        }
	        
	}
		
		/**
		 * Same band test as getResultsLink; the mild band gets its own article string, and the
		 * three higher bands share one.
		 */
		protected int getArticleLink() {
			int link = 0;
			if (scoreIs != NONE) {
				if (scoreIs == MILD) {
					link = R.string.depressionsadnesslink;
					}
				else if (scoreIs == MODERATE) {
					link = R.string.depressionlink;
				}
				else if (scoreIs == HIGH) {
					link = R.string.depressionlink;
				}
				else if (scoreIs == SEVERE) {
					link = R.string.depressionlink;
					}
			}
			return link;	
			}
			
			/**
			 * Like getWebLaunch, it opens the band's article page itself and returns null on every
			 * path.
			 */
			protected Intent getWebLaunchArticle() {
				if (isOnline()) {
					if (scoreIs != NONE) {
						if (scoreIs == MILD) {
							Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.publisher.example/articles/depression1.htm"));
							startActivity(intentWebLaunch);
						}
						else if (scoreIs == MODERATE ) {
							Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.publisher.example/articles/whatisdepression.htm"));
							startActivity(intentWebLaunch);
						}
						else if (scoreIs == HIGH) {
							Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.publisher.example/articles/whatisdepression.htm"));
							startActivity(intentWebLaunch);
						}
						else if (scoreIs == SEVERE) {
							Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.publisher.example/articles/whatisdepression.htm"));
							startActivity(intentWebLaunch);
						}
					}
				}
				else {
					Toast toast = Toast.makeText(this, "INTERNET ACCESS NOT AVAILABLE", Toast.LENGTH_LONG);
					toast.show();
				}
				return null;
			}

		public void setScore (int score) {
			this.score = score;
		}
		
		public int getScore() {
			return this.score;
		}
		
		/**
		 * First of two confirmation lists: picking item index 1 of R.array.delete opens the second
		 * list, and any other pick closes it.
		 */
		private void openDeleteDialog() {
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("DELETE TEST: " + testInstanceID);
	        ad.setItems(R.array.delete,
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                    if (which ==1) {
		                    	openDeleteDialog2();
		                     }             
		                }
		            }).show(); 
		}
		
		/**
		 * Picking item index 0 of R.array.delete2 carries out the delete.
		 */
		private void openDeleteDialog2() {
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("DELETE TEST: "+ testInstanceID);
	        ad.setItems(R.array.delete2,
		            new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                    if (which ==0) {
		                    	deleteTest();
		                     }
		                }
		            
		            }).show(); 
		}


		/**
		 * Removes the test instance from the database, and exports the database file when
		 * Settings.save is on. On API level FROYO or later it also runs the backup wrapper, except
		 * on devices whose model matches the string here. It then returns to the test activity
		 * named in Constants.
		 */
		private void deleteTest() {
			DataInterface dataBase = DataBase.getDataBase();
			dataBase.deleteTest(testInstanceID);
			if (Settings.save(getBaseContext())) {			
				new LibraryActivity.ExportDatabaseFileTask().execute();
			}
            if (Build.MODEL.equalsIgnoreCase("Kindle Fire")) {}
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    wrapperBackupManager();
                }
            }
			Intent intent = new Intent();
	        intent.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.TEST));
	        startActivity(intent);
		}
	}
