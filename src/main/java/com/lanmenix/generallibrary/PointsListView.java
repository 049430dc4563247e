package com.lanmenix.generallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PointsListView extends BaseListView{
	
	/**
	 * Entry id and date values are copied from the incoming intent and, in non-diary mode only,
	 * passed back unchanged.
	 */
	private long entryId;
	private String dateString;
	private long dateInMillis;
	private ArrayList<String> pointsList;
	
	@Override
	protected void checkListItems(ListView lv){
		//FIND ALL CHECK VALUES IN PREFS AND SET UP LIST VIEW WITH CHECKED VALUES
    	if (diaryForm){
    	String todoList = Utilities.getPrefs("todoList", PointsListView.this);
    	// A row is pre-checked only when its text equals a stored item exactly, so a renamed point
    	// comes back unchecked.
    	pointsList = Utilities.createArrayFromString(todoList);
    	}
    	else {
    	String list = Utilities.getPrefs("pointsListTemp", PointsListView.this);
    	pointsList = Utilities.createArrayFromString(list);
    	}
    	if (pointsList!=null){
    	// Index i is used as the list position, so arrayList must be in the same order as the
    	// adapter rows.
    	int size = arrayList.size();
    	for (int i = 0; i<size; i++){
    	String compare = arrayList.get(i);
    	if (pointsList.contains(compare)){
    		lv.setItemChecked(i,true);
    	}}
    	}
	}
	private ArrayList<String> getSavedList(){
	 	//check and add items to list
    	ArrayList<String>savedItems = new ArrayList<String>();
    	// Walks every adapter row and keeps the checked ones in display order; the result also
    	// replaces the pointsList field.
    	final int count = lv.getAdapter().getCount(); 
    	for (int i = 0; i<count; i++){
    		if (lv.isItemChecked(i)){
    			savedItems.add((String) lv.getItemAtPosition(i));
    		}
    	} 
    	this.pointsList = savedItems;
    	return pointsList;
	}
	@Override
	 protected ArrayList<String> arrayList(){
	        //get custom suggestions array list
		List<String>pointsCustomArray = getCustomPoints();
	        //get default suggestion lists:
	        String[] points = getResources().getStringArray(R.array.suggestionsTitleArray);
	        //concatenate arrays
	        final ArrayList<String> pointsArrayList = Utilities.createArrayFromStringList(points);
	        // The order is custom points, then resource suggestions, then the three extras;
	        // checkListItems relies on these positions matching the rows.
	        final ArrayList<String> POINTS = new ArrayList<String>();
	        POINTS.addAll(pointsCustomArray);
	        POINTS.addAll(pointsArrayList); //add arraylists from app + resources
	        POINTS.add("Extra Point!");
	        POINTS.add("Another Extra Point!");
	        POINTS.add("One More Extra Point!");
	        return POINTS;
	 }
	    private List<String> getCustomPoints(){	
	        String pointsList = Utilities.getPrefs("pointsList",PointsListView.this);  
	        List<String>pointsArray = new ArrayList<String>();
	        // A null or empty preference gives an empty list rather than one blank point.
	        if (pointsList != null && !pointsList.equalsIgnoreCase("")){
	        	// For example, "Walk\nRead" becomes the two items "Walk" and "Read".
	        	final String[] pointsSplit = pointsList.split("\n");
	        	Collections.addAll(pointsArray,pointsSplit);
	        }
	        return pointsArray;
	    }
	@Override
	protected void getExtras(){
	    Bundle extras = getIntent().getExtras(); 
	    if(extras !=null)
	    {
	    	entryId = extras.getLong("entryId");
	    	dateString = extras.getString("dateString");
	        dateInMillis = extras.getLong("dateInMillis");
	        diaryForm = extras.getBoolean("diaryForm");	
	    }
	}
	@Override
	protected Class<?> classToReturn(){
		Class<?> mClass = PointsForm.class;
		 return mClass;
	}
	@Override
	protected String text(){
		return "SELECT POINTS\nTO ADD";
	}
	@Override
	protected String button(){
		return "Add";
	}
	@Override
	protected boolean saveAndValidate(ListView lv){
		// No validation is done; the base class is always told the selection is acceptable.
		return true;
	}
	@Override
	protected void putExtras(Intent intent){
    	// Both branches commit the checked items and set "rewards" to "goal_track"; only the key
    	// and the forwarded extras differ.
    	if (diaryForm){
    		ArrayList<String>list = getSavedList();
        	String todoList = Utilities.formatList(list);
        	Utilities.commitPrefs("todoList", todoList, this);
        	Utilities.commitPrefs("rewards","goal_track", this);
    	}
    	else{
        	ArrayList<String>list = getSavedList();
        	String pointsListTemp = Utilities.formatList(list);
        	Utilities.commitPrefs("pointsListTemp", pointsListTemp, this);
        	Utilities.commitPrefs("rewards","goal_track", this);
        	// These extras let PointsForm reopen the same entry after returning from the list.
        	intent.putExtra("entryId", entryId);
        	intent.putExtra("dateString", dateString);
        	intent.putExtra("dateInMillis", dateInMillis);
        	intent.putExtra("pointsListView",true);	
        }
	}
	@Override
	protected boolean exampleListView(){
		return false;
	}
	@Override
	protected boolean pointsListView(){
		return true;
	}

}
