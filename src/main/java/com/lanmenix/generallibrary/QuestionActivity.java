/*
 * Runs one questionnaire screen. onCreate loads the scale named by R.string.testName, prunes
 * questions already answered for testInstanceID, and hands display to QuestionDisplay. Next and
 * back clicks record the checked radio position (1–5) through QuestionDisplay.saveAnswer, move the
 * shown number sum (1-based) and indexSum (0-based) together, and ask QuestionDisplay to redraw.
 * Separately, onCheckedChanged writes the scored value into the scale's answer list. The radio
 * buttons, testInstanceID and testName are static because QuestionDisplay reads them directly, so
 * they must be set in onCreate before the first displayQuestion call.
 */
package com.lanmenix.generallibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class QuestionActivity extends LibraryActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Once Settings.nodata turns this off, nothing here turns it back on for the life of the
	 * process.
	 */
	public static boolean USE_FLURRY = true;
	protected Button b1;
	/**
	 * 1-based question number shown in the label; onCreate shifts it past questions already
	 * answered.
	 */
	protected int sum = 1;
	/**
	 * 0-based slot into QuestionDisplay's saved choices, kept in step with sum.
	 */
	protected int indexSum;
	static RadioButton rad1;
	static RadioButton rad2;
	static RadioButton rad3;
	static RadioButton rad4;
	static RadioButton rad5;
	private int radioAnswer;
 	private QuestionDisplay questionDisplay;
	static String testInstanceID;
	protected static String testName;
	private Scale test;
	protected TextView t1;
	static int number;
	/**
	 * Child count of the radio group; 4 or 5 selects the scoring scheme in onCheckedChanged.
	 */
	protected static int radioGroupNum;
	
    @Override
    protected void onStart() {
    	super.onStart();
    	if (Settings.nodata(getBaseContext())) {
    		USE_FLURRY = false;
    	}
       if (USE_FLURRY){FlurryAgent.onStartSession(this, getResources().getString(Constants.FLURRY));}
    }
    
	@Override
	protected void onPause(){
		FlurryAgent.onEndSession(this);
		if (Settings.save(getBaseContext())) {
			// The database export runs in the background only when the save setting is on.
			new ExportDatabaseFileTask().execute();
		}
		// Backup is skipped for one device model and below API 8, where the backup manager wrapper
		// is not called.
		if (!Build.MODEL.equalsIgnoreCase("Kindle Fire")){
		    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.FROYO){
		        wrapperBackupManager();
		    }}
		super.onPause();
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
        Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
		    // Static, so without extras the id from the previous launch stays in use.
		    testInstanceID = extras.getString("testInstanceID");
		}
        TextView txtQuestion = (TextView) findViewById(R.id.txtQuestion);
        if (jealousy()) { txtQuestion.setTextColor(getResources().getColor(Constants.TEXTLIGHT)); } 
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.RadioGroup01);
        radioGroup.setOnCheckedChangeListener(this); 
        radioGroupNum = radioGroup.getChildCount();  
        spinnerMenu();
        Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		Button btnBackArrow = (Button) findViewById(R.id.btnBackArrow);
		btnBackArrow.setOnClickListener(this);
        nullCheckAndSetButton(R.id.btnHomeBar,this);
      	nullCheckAndSetButton(R.id.btnWeb,this);
      	nullCheckAndSetButton(R.id.btnBack,this);
      	testName =getResources().getString(R.string.testName);
		test = TestFactory.createScale(testName);
		test.loadQuestions(this);
		// Pruning must follow loading; the pruned list size is what the numbering below depends
		// on.
		test.pruneQuestions(QuestionActivity.this, testInstanceID);
      	rad1 = (RadioButton) findViewById(R.id.rad1); 
    	rad2 = (RadioButton) findViewById(R.id.rad2); 
    	rad3 = (RadioButton) findViewById(R.id.rad3); 
    	rad4 = (RadioButton) findViewById(R.id.rad4);
    	// For PHQ9, rad5 is not looked up here, and QuestionDisplay checks rad5 for null before
    	// clearing it.
    	if(!testName.equalsIgnoreCase("PHQ9")) {
    		rad5 = (RadioButton) findViewById(R.id.rad5);
    	}
    	t1 = (TextView) findViewById(R.id.TextView02);
		b1= (Button) findViewById(R.id.btnBackArrow);
        questionDisplay = new QuestionDisplay(test);
        // Shows the first remaining question; this also moves QuestionDisplay's counter to 1.
        questionDisplay.displayQuestion(indexSum, this);
    	number = TestFactory.getNumberQuestions(getResources().getString(R.string.testName));
    	//the following corrects for prior answered questions.
    	sum = sum + number - test.getQuestionList().size();
		t1.setText("QUESTION NUMBER IS: " + sum + " OF "+ number);
		// Here this is always 1, because sum started at 1, so the back arrow starts hidden.
		if (sum - (number - test.getQuestionList().size()) <= 1){
			b1.setVisibility(View.GONE);		
			}
		else {
			b1.setVisibility(View.VISIBLE);	
		}
	}

    @Override
    public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.btnNext) { 
			clickNext();
		} else if (viewId == R.id.btnBackArrow) {
			clickBack();
		} else if (viewId == R.id.btnHomeBar){
			openHomeDialog();
		} else if (viewId == R.id.btnWeb){
			Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelparticles.example/articles_all.htm"));
	        startActivity(intentWebLaunch);
		} else if (viewId == R.id.btnBack){
			openBackDialog();
		}
	}
	private void clickBack(){  //goes to previous question
		// Saves the current choice before leaving so it is restored on return. With nothing
		// checked, the current radioAnswer is saved, which is 0 after a clickNext.
		saveChanges();	
		sum--;
		indexSum--;
		// Going before the first question clamps both counters and shows an info dialog instead of
		// moving.
		if (sum<1) {
			sum = 1;
			indexSum = 0;
			openBackArrowDialog();}
		else {
			questionDisplay.goBack(indexSum, this);
    		// Uses QuestionDisplay's 1-based counter, already set back by goBack.
    		if (questionDisplay.getQuestionNumber() <= 1){
    			b1.setVisibility(View.GONE);		
    		}
    		else {
    			b1.setVisibility(View.VISIBLE);	
    		}
			t1.setText("QUESTION NUMBER IS: " + sum + " OF "+ number);
		}
	}
	private void saveChanges(){
        RadioGroup group = (RadioGroup)findViewById(R.id.RadioGroup01);
        if (group.getCheckedRadioButtonId() != -1) {
		    if (rad1.isChecked()) {
		    	setRadioAnswer(1);
		    } else if (rad2.isChecked()) {
		    	setRadioAnswer(2);
		    } else if (rad3.isChecked()) {
		    	setRadioAnswer(3);
		    } else if (rad4.isChecked()) {
		    	setRadioAnswer(4);
		    } else if (rad5.isChecked()) {
		    	setRadioAnswer(5);
		    }
		}
		questionDisplay.saveAnswer(getRadioAnswer(),testInstanceID, indexSum, this);
	}
	private void clickNext(){ //goes to next question: note uses questionDisplay class not Questions class  
        RadioGroup group = (RadioGroup)findViewById(R.id.RadioGroup01);
        // Advancing requires a choice; otherwise only a toast is shown and nothing moves.
        if (group.getCheckedRadioButtonId() != -1) {
		    if (rad1.isChecked()) {
		    	setRadioAnswer(1);
		    } else if (rad2.isChecked()) {
		    	setRadioAnswer(2);
		    } else if (rad3.isChecked()) {
		    	setRadioAnswer(3);
		    } else if (rad4.isChecked()) {
		    	setRadioAnswer(4);
		    } else if (rad5.isChecked()) {
		    	setRadioAnswer(5);
		    }		
		questionDisplay.saveAnswer(getRadioAnswer(),testInstanceID, indexSum, this);
		// clearCheck fires onCheckedChanged with no checked id, which that method ignores;
		// radioAnswer is reset so a stale answer is not carried forward.
		group.clearCheck();
		radioAnswer = 0;
		// sum stops at number so the label never reads past "number OF number". displayQuestion
		// still runs, and past the end it opens the results.
		if (sum<number)	{
			sum++;
			indexSum++;}
		b1.setVisibility(View.VISIBLE);			
		t1.setText("QUESTION NUMBER IS: " + sum + " OF "+ number);
		questionDisplay.displayQuestion(indexSum, this);	
        } else { //no radio button selected
        	Utilities.showToastText(this,"PLEASE SELECT A RESPONSE");
        }
	}	
	/**
	 * radioGroupNum is the number of child views in the group. With 4 choices the scores run 3..0
	 * from top to bottom, and with 5 choices they run 0..4. An answer already in the question's slot
	 * is removed first, so List.add(index, value) replaces it.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Restoring a choice with setChecked(true) in QuestionDisplay also lands here and rewrites
		// the slot with the same score.
		if (group.getCheckedRadioButtonId() != -1) {
			if (test.getAnswerList().size() >= questionDisplay.getQuestionNumber()) {
				// The slot is removed only when the list already reaches this question; otherwise
				// the add below extends the list.
				test.getAnswerList().remove(questionDisplay.getQuestionNumber() - 1);
			}
			if (radioGroupNum ==4) {//normal scales number choices
				
				if (checkedId == R.id.rad1) {
			        test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,3); //questionnumber has already been incremented
				} else if (checkedId == R.id.rad2){
			    	test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,2);		
				} else if (checkedId == R.id.rad3){
			    	test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,1);		
				} else if (checkedId == R.id.rad4) {
				    test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,0);	
				}
			}
			// Example: rad3 scores 2 in a five-choice group but 1 in a four-choice group.
			if (radioGroupNum ==5) {
				if (checkedId == R.id.rad1) {
			        test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,0);	
				} else if (checkedId == R.id.rad2) {
			    	test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,1);		
				} else if (checkedId == R.id.rad3) {
			    	test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,2);		
				} else if (checkedId == R.id.rad4) {
				    test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,3);	
				}
				else if (checkedId == R.id.rad5) {
				    test.getAnswerList().add(questionDisplay.getQuestionNumber() - 1 ,4);	
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    // Only the first press of back is caught, and it opens the confirm dialog instead of
	    // closing the screen; other keys go to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	openBackDialog();
	        handled = true;
	    }
	    if (!handled) {
	      handled = super.onKeyDown(keyCode, event);
	    }
	    return handled;
	}
	 /**
	  * Choosing item 0 restarts the activity named by the Constants package and class strings; any
	  * other item just closes the dialog.
	  */
	 public void openBackDialog() {
	       	new AlertDialog.Builder(this)
	       		.setTitle(R.string.back)
	       		.setItems(R.array.back, new DialogInterface.OnClickListener() {
		     		public void onClick(DialogInterface dialog, int which) {
		     			if (which == 0) {
		     				startActivity(which);		     		 	  	
		     			}	
		       		}
		     	})
			    .show();	       	
	    }	
	
	 /**
	  * Same choice list as openBackDialog, but item 0 goes to HomeActivity.
	  */
	 public void openHomeDialog() {
	       	new AlertDialog.Builder(this)
	       		.setTitle(R.string.back)
	       		.setItems(R.array.back, new DialogInterface.OnClickListener() {
		     		public void onClick(DialogInterface dialog, int which) {
		     			if (which == 0) {
		     				startActivityHome(which);		     		 	  	
		     			}	
		       		}
		     	})
			    .show();	       	
	    }	

	  /**
	   * Cancelable info dialog whose button only dismisses it; QuestionDisplay.goBack calls it
	   * too.
	   */
	  public void openBackArrowDialog() {
	     	final Dialog dialog = new Dialog(this);
		    dialog.setContentView(R.layout.dialog);
		    dialog.setTitle("NO PRIOR ITEMS AVAILABLE");
		    dialog.setCancelable(true);
		    TextView text = (TextView) dialog.findViewById(R.id.TextView01);
		    text.setText(R.string.backarrow);
		    Button button = (Button) dialog.findViewById(R.id.Button01);
		    button.setOnClickListener
		    (  new View.OnClickListener()
		    	{public void onClick(View v)
				 {dialog.dismiss();}
				}	
		    );
		    dialog.show();
		    
		}  
	/**
	 * Int overload of startActivity; only case 0 does anything, building the intent from package
	 * and class names in resources and finishing this screen.
	 */
	private void startActivity(int i) {
		switch (i) {
			case 0:
				Intent x = new Intent();
		   	    x.setClassName(getResources().getString(Constants.PACKAGE),getResources().getString(Constants.TEST)); 
		   	    startActivity(x);
		   	    finish();
				break;
	 	default:break;
		}
	}	
	/**
	 * The argument is ignored; the screen always goes home and finishes itself.
	 */
	private void startActivityHome(int i) {	
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
		}

	public void setSum(int sum) {
		this.sum = sum;
	}

	public int getSum() {
		return sum;
	}

	public void setRadioAnswer(int radioAnswer) {
		this.radioAnswer = radioAnswer;
	}

	public int getRadioAnswer() {
		return radioAnswer;
	}
	
	
}
