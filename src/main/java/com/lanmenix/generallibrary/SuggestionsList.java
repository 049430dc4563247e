/*
 * Shows a fixed list of fifty suggestions, built from string resources, and opens a detail screen
 * for the row the user taps. onCreate loads the list layout and runs init, which calls the
 * inherited initAll, sets the heading and builds the rows in listView. onResume calls initAll
 * again whenever the screen returns to the foreground. listView fills the list field with one map
 * per row, binds it through a SimpleAdapter whose getView restyles the text lines, and installs a
 * click listener. That listener starts an activity named by resource strings and passes the chosen
 * title. onClick handles the navigation buttons.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onClick is the View.OnClickListener callback for this screen; it acts only on the four button
 * ids it tests and ignores any other view.
 */
public class SuggestionsList extends LibraryActivity implements View.OnClickListener{
	/**
	 * Map keys for one row. TITLE, DEFINITION and READ are filled in listView and bound by the
	 * adapter to topLine, middleLine and middleLine2. TITLE is also the extra name under which the
	 * click handler passes the chosen title.
	 */
	private static final String TITLE= "title";
    private static final String DEFINITION = "definition";
    private static final String READ = "read";
    /**
     * ARTICLE is in the adapter's key array and mapped to bottomLine, but no row map holds it, so
     * SimpleAdapter binds an empty string to that view.
     */
    private static final String ARTICLE = "article";
    /**
     * Row data for the adapter, replaced with a new list on every listView call. Its order is the
     * position order that the click handler uses to index the title array.
     */
    private ArrayList<HashMap<String, Object>> list;
    /**
     * Same third-line label shown on every row.
     */
    private static final String TAP_TO_READ_MORE = "TAP TO READ MORE";
    
    @Override
    protected void onResume(){
    	super.onResume();
        // onResume also runs right after onCreate, so on first launch initAll runs once from init
        // and once more here; on later returns it runs only here.
        initAll();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init and listView look up listTitle and list
        // in it; without it findViewById returns null and the setText or setAdapter calls throw.
        setContentView(R.layout.articlelistview);
        init();
    }
    
    private void init(){
    	// The inherited initAll runs before the title and list are set up.
    	initAll();
    	((TextView) findViewById(R.id.listTitle)).setText("SUGGESTIONS");
        listView();
    }
    
    /**
     * Builds the fifty rows, attaches the adapter and styling to the ListView, and wires row taps.
     * Row n, counting from zero, takes its title and definition from the SUGGESTION(n+1)
     * resources, so hm9 holds the tenth suggestion and shows at position 9.
     */
    private void listView(){
    	((TextView) findViewById(R.id.listTitle)).setText("SUGGESTIONS");
        // Cast to ListView; the list id in articlelistview must be a ListView or this throws
        // ClassCastException.
        ListView lv = (ListView) findViewById(R.id.list);		    	
        // A new list each call; the adapter created below keeps a reference to this one, so later
        // changes to it would need the adapter to be notified.
        list = new ArrayList<HashMap<String, Object>>();
        // Every row map follows the same pattern: title, definition, the fixed READ label, then
        // add. The order of the add calls fixes each row's position.
        HashMap<String, Object> hm = new HashMap<String, Object>();
        hm.put(TITLE, getResources().getString(Constants.SUGGESTION1TITLE));
        hm.put(DEFINITION, getResources().getString(Constants.SUGGESTION1DEFINITION));
        hm.put(READ, TAP_TO_READ_MORE);
        // First row, position 0; a tap on it passes SUGGESTIONS_TITLE_STRINGS[0].
        list.add(hm);
        HashMap<String, Object> hm1 = new HashMap<String, Object>();
        hm1.put(TITLE, getResources().getString(Constants.SUGGESTION2TITLE));
        hm1.put(DEFINITION,getResources().getString(Constants.SUGGESTION2DEFINITION));
        hm1.put(READ, TAP_TO_READ_MORE);
    	list.add(hm1);
        HashMap<String, Object> hm2 = new HashMap<String, Object>();
        hm2.put(TITLE, getResources().getString(Constants.SUGGESTION3TITLE));
        hm2.put(DEFINITION,getResources().getString(Constants.SUGGESTION3DEFINITION));
        hm2.put(READ, TAP_TO_READ_MORE);
    	list.add(hm2);
        HashMap<String, Object> hm3 = new HashMap<String, Object>();
        hm3.put(TITLE, getResources().getString(Constants.SUGGESTION4TITLE));
        hm3.put(DEFINITION,getResources().getString(Constants.SUGGESTION4DEFINITION));
        hm3.put(READ, TAP_TO_READ_MORE);
    	list.add(hm3);
        HashMap<String, Object> hm4 = new HashMap<String, Object>();
        hm4.put(TITLE, getResources().getString(Constants.SUGGESTION5TITLE));
        hm4.put(DEFINITION,getResources().getString(Constants.SUGGESTION5DEFINITION));
        hm4.put(READ, TAP_TO_READ_MORE);
    	list.add(hm4);
        HashMap<String, Object> hm5 = new HashMap<String, Object>();
        hm5.put(TITLE, getResources().getString(Constants.SUGGESTION6TITLE));
        hm5.put(DEFINITION,getResources().getString(Constants.SUGGESTION6DEFINITION));
        hm5.put(READ, TAP_TO_READ_MORE);
    	list.add(hm5);
        HashMap<String, Object> hm6 = new HashMap<String, Object>();
        hm6.put(TITLE, getResources().getString(Constants.SUGGESTION7TITLE));
        hm6.put(DEFINITION,getResources().getString(Constants.SUGGESTION7DEFINITION));
        hm6.put(READ, TAP_TO_READ_MORE);
    	list.add(hm6);
        HashMap<String, Object> hm7 = new HashMap<String, Object>();
        hm7.put(TITLE, getResources().getString(Constants.SUGGESTION8TITLE));
        hm7.put(DEFINITION,getResources().getString(Constants.SUGGESTION8DEFINITION));
        hm7.put(READ, TAP_TO_READ_MORE);
    	list.add(hm7);
        HashMap<String, Object> hm8 = new HashMap<String, Object>();
        hm8.put(TITLE, getResources().getString(Constants.SUGGESTION9TITLE));
        hm8.put(DEFINITION,getResources().getString(Constants.SUGGESTION9DEFINITION));
        hm8.put(READ, TAP_TO_READ_MORE);
    	list.add(hm8);
        HashMap<String, Object> hm9 = new HashMap<String, Object>();
        hm9.put(TITLE, getResources().getString(Constants.SUGGESTION10TITLE));
        hm9.put(DEFINITION,getResources().getString(Constants.SUGGESTION10DEFINITION));
        hm9.put(READ, TAP_TO_READ_MORE);
    	list.add(hm9);
        HashMap<String, Object> hm10 = new HashMap<String, Object>();
        hm10.put(TITLE, getResources().getString(Constants.SUGGESTION11TITLE));
        hm10.put(DEFINITION,getResources().getString(Constants.SUGGESTION11DEFINITION));
        hm10.put(READ, TAP_TO_READ_MORE);
    	list.add(hm10);
        HashMap<String, Object> hm11 = new HashMap<String, Object>();
        hm11.put(TITLE, getResources().getString(Constants.SUGGESTION12TITLE));
        hm11.put(DEFINITION,getResources().getString(Constants.SUGGESTION12DEFINITION));
        hm11.put(READ, TAP_TO_READ_MORE);
    	list.add(hm11);
        HashMap<String, Object> hm12 = new HashMap<String, Object>();
        hm12.put(TITLE, getResources().getString(Constants.SUGGESTION13TITLE));
        hm12.put(DEFINITION,getResources().getString(Constants.SUGGESTION13DEFINITION));
        hm12.put(READ, TAP_TO_READ_MORE);
    	list.add(hm12);
        HashMap<String, Object> hm13 = new HashMap<String, Object>();
        hm13.put(TITLE, getResources().getString(Constants.SUGGESTION14TITLE));
        hm13.put(DEFINITION,getResources().getString(Constants.SUGGESTION14DEFINITION));
        hm13.put(READ, TAP_TO_READ_MORE);
    	list.add(hm13);
        HashMap<String, Object> hm14 = new HashMap<String, Object>();
        hm14.put(TITLE, getResources().getString(Constants.SUGGESTION15TITLE));
        hm14.put(DEFINITION,getResources().getString(Constants.SUGGESTION15DEFINITION));
        hm14.put(READ, TAP_TO_READ_MORE);
    	list.add(hm14);
        HashMap<String, Object> hm15 = new HashMap<String, Object>();
        hm15.put(TITLE, getResources().getString(Constants.SUGGESTION16TITLE));
        hm15.put(DEFINITION,getResources().getString(Constants.SUGGESTION16DEFINITION));
        hm15.put(READ, TAP_TO_READ_MORE);
    	list.add(hm15);
        HashMap<String, Object> hm16 = new HashMap<String, Object>();
        hm16.put(TITLE, getResources().getString(Constants.SUGGESTION17TITLE));
        hm16.put(DEFINITION,getResources().getString(Constants.SUGGESTION17DEFINITION));
        hm16.put(READ, TAP_TO_READ_MORE);
    	list.add(hm16);
        HashMap<String, Object> hm17 = new HashMap<String, Object>();
        hm17.put(TITLE, getResources().getString(Constants.SUGGESTION18TITLE));
        hm17.put(DEFINITION,getResources().getString(Constants.SUGGESTION18DEFINITION));
        hm17.put(READ, TAP_TO_READ_MORE);
    	list.add(hm17);
        HashMap<String, Object> hm18 = new HashMap<String, Object>();
        hm18.put(TITLE, getResources().getString(Constants.SUGGESTION19TITLE));
        hm18.put(DEFINITION,getResources().getString(Constants.SUGGESTION19DEFINITION));
        hm18.put(READ, TAP_TO_READ_MORE);
    	list.add(hm18);
        HashMap<String, Object> hm19 = new HashMap<String, Object>();
        hm19.put(TITLE, getResources().getString(Constants.SUGGESTION20TITLE));
        hm19.put(DEFINITION,getResources().getString(Constants.SUGGESTION20DEFINITION));
        hm19.put(READ, TAP_TO_READ_MORE);
    	list.add(hm19);
        // hm20 is the twenty-first row, position 20; tapping it passes
        // SUGGESTIONS_TITLE_STRINGS[20], so rows and that array must stay in the same order.
        HashMap<String, Object> hm20 = new HashMap<String, Object>();
        hm20.put(TITLE, getResources().getString(Constants.SUGGESTION21TITLE));
        hm20.put(DEFINITION,getResources().getString(Constants.SUGGESTION21DEFINITION));
        hm20.put(READ, TAP_TO_READ_MORE);
    	list.add(hm20);
        HashMap<String, Object> hm21 = new HashMap<String, Object>();
        hm21.put(TITLE, getResources().getString(Constants.SUGGESTION22TITLE));
        hm21.put(DEFINITION,getResources().getString(Constants.SUGGESTION22DEFINITION));
        hm21.put(READ, TAP_TO_READ_MORE);
    	list.add(hm21);
        HashMap<String, Object> hm22 = new HashMap<String, Object>();
        hm22.put(TITLE, getResources().getString(Constants.SUGGESTION23TITLE));
        hm22.put(DEFINITION,getResources().getString(Constants.SUGGESTION23DEFINITION));
        hm22.put(READ, TAP_TO_READ_MORE);
    	list.add(hm22);
        HashMap<String, Object> hm23 = new HashMap<String, Object>();
        hm23.put(TITLE, getResources().getString(Constants.SUGGESTION24TITLE));
        hm23.put(DEFINITION,getResources().getString(Constants.SUGGESTION24DEFINITION));
        hm23.put(READ, TAP_TO_READ_MORE);
    	list.add(hm23);
        HashMap<String, Object> hm24 = new HashMap<String, Object>();
        hm24.put(TITLE, getResources().getString(Constants.SUGGESTION25TITLE));
        hm24.put(DEFINITION,getResources().getString(Constants.SUGGESTION25DEFINITION));
        hm24.put(READ, TAP_TO_READ_MORE);
    	list.add(hm24);
        HashMap<String, Object> hm25 = new HashMap<String, Object>();
        hm25.put(TITLE, getResources().getString(Constants.SUGGESTION26TITLE));
        hm25.put(DEFINITION,getResources().getString(Constants.SUGGESTION26DEFINITION));
        hm25.put(READ, TAP_TO_READ_MORE);
    	list.add(hm25);
        HashMap<String, Object> hm26 = new HashMap<String, Object>();
        hm26.put(TITLE, getResources().getString(Constants.SUGGESTION27TITLE));
        hm26.put(DEFINITION,getResources().getString(Constants.SUGGESTION27DEFINITION));
        hm26.put(READ, TAP_TO_READ_MORE);
    	list.add(hm26);
        HashMap<String, Object> hm27 = new HashMap<String, Object>();
        hm27.put(TITLE, getResources().getString(Constants.SUGGESTION28TITLE));
        hm27.put(DEFINITION,getResources().getString(Constants.SUGGESTION28DEFINITION));
        hm27.put(READ, TAP_TO_READ_MORE);
    	list.add(hm27);
        HashMap<String, Object> hm28 = new HashMap<String, Object>();
        hm28.put(TITLE, getResources().getString(Constants.SUGGESTION29TITLE));
        hm28.put(DEFINITION,getResources().getString(Constants.SUGGESTION29DEFINITION));
        hm28.put(READ, TAP_TO_READ_MORE);
    	list.add(hm28);
        HashMap<String, Object> hm29 = new HashMap<String, Object>();
        hm29.put(TITLE, getResources().getString(Constants.SUGGESTION30TITLE));
        hm29.put(DEFINITION,getResources().getString(Constants.SUGGESTION30DEFINITION));
        hm29.put(READ, TAP_TO_READ_MORE);
    	list.add(hm29);
        // hm30 is the thirty-first row, position 30, drawn from the SUGGESTION31 resources.
        HashMap<String, Object> hm30 = new HashMap<String, Object>();
        hm30.put(TITLE, getResources().getString(Constants.SUGGESTION31TITLE));
        hm30.put(DEFINITION,getResources().getString(Constants.SUGGESTION31DEFINITION));
        hm30.put(READ, TAP_TO_READ_MORE);
    	list.add(hm30);
        HashMap<String, Object> hm31 = new HashMap<String, Object>();
        hm31.put(TITLE, getResources().getString(Constants.SUGGESTION32TITLE));
        hm31.put(DEFINITION,getResources().getString(Constants.SUGGESTION32DEFINITION));
        hm31.put(READ, TAP_TO_READ_MORE);
    	list.add(hm31);
        HashMap<String, Object> hm32 = new HashMap<String, Object>();
        hm32.put(TITLE, getResources().getString(Constants.SUGGESTION33TITLE));
        hm32.put(DEFINITION,getResources().getString(Constants.SUGGESTION33DEFINITION));
        hm32.put(READ, TAP_TO_READ_MORE);
    	list.add(hm32);
        HashMap<String, Object> hm33 = new HashMap<String, Object>();
        hm33.put(TITLE, getResources().getString(Constants.SUGGESTION34TITLE));
        hm33.put(DEFINITION,getResources().getString(Constants.SUGGESTION34DEFINITION));
        hm33.put(READ, TAP_TO_READ_MORE);
    	list.add(hm33);
        HashMap<String, Object> hm34 = new HashMap<String, Object>();
        hm34.put(TITLE, getResources().getString(Constants.SUGGESTION35TITLE));
        hm34.put(DEFINITION,getResources().getString(Constants.SUGGESTION35DEFINITION));
        hm34.put(READ, TAP_TO_READ_MORE);
    	list.add(hm34);
        HashMap<String, Object> hm35 = new HashMap<String, Object>();
        hm35.put(TITLE, getResources().getString(Constants.SUGGESTION36TITLE));
        hm35.put(DEFINITION,getResources().getString(Constants.SUGGESTION36DEFINITION));
        hm35.put(READ, TAP_TO_READ_MORE);
    	list.add(hm35);
        HashMap<String, Object> hm36 = new HashMap<String, Object>();
        hm36.put(TITLE, getResources().getString(Constants.SUGGESTION37TITLE));
        hm36.put(DEFINITION,getResources().getString(Constants.SUGGESTION37DEFINITION));
        hm36.put(READ, TAP_TO_READ_MORE);
    	list.add(hm36);
        HashMap<String, Object> hm37 = new HashMap<String, Object>();
        hm37.put(TITLE, getResources().getString(Constants.SUGGESTION38TITLE));
        hm37.put(DEFINITION,getResources().getString(Constants.SUGGESTION38DEFINITION));
        hm37.put(READ, TAP_TO_READ_MORE);
    	list.add(hm37);
        HashMap<String, Object> hm38 = new HashMap<String, Object>();
        hm38.put(TITLE, getResources().getString(Constants.SUGGESTION39TITLE));
        hm38.put(DEFINITION,getResources().getString(Constants.SUGGESTION39DEFINITION));
        hm38.put(READ, TAP_TO_READ_MORE);
    	list.add(hm38);
        HashMap<String, Object> hm39 = new HashMap<String, Object>();
        hm39.put(TITLE, getResources().getString(Constants.SUGGESTION40TITLE));
        hm39.put(DEFINITION,getResources().getString(Constants.SUGGESTION40DEFINITION));
        hm39.put(READ, TAP_TO_READ_MORE);
    	list.add(hm39);
        HashMap<String, Object> hm40 = new HashMap<String, Object>();
        hm40.put(TITLE, getResources().getString(Constants.SUGGESTION41TITLE));
        hm40.put(DEFINITION,getResources().getString(Constants.SUGGESTION41DEFINITION));
        hm40.put(READ, TAP_TO_READ_MORE);
    	list.add(hm40);
        HashMap<String, Object> hm41 = new HashMap<String, Object>();
        hm41.put(TITLE, getResources().getString(Constants.SUGGESTION42TITLE));
        hm41.put(DEFINITION,getResources().getString(Constants.SUGGESTION42DEFINITION));
        hm41.put(READ, TAP_TO_READ_MORE);
    	list.add(hm41);
        HashMap<String, Object> hm42 = new HashMap<String, Object>();
        hm42.put(TITLE, getResources().getString(Constants.SUGGESTION43TITLE));
        hm42.put(DEFINITION,getResources().getString(Constants.SUGGESTION43DEFINITION));
        hm42.put(READ, TAP_TO_READ_MORE);
    	list.add(hm42);
        HashMap<String, Object> hm43 = new HashMap<String, Object>();
        hm43.put(TITLE, getResources().getString(Constants.SUGGESTION44TITLE));
        hm43.put(DEFINITION,getResources().getString(Constants.SUGGESTION44DEFINITION));
        hm43.put(READ, TAP_TO_READ_MORE);
    	list.add(hm43);
        HashMap<String, Object> hm44 = new HashMap<String, Object>();
        hm44.put(TITLE, getResources().getString(Constants.SUGGESTION45TITLE));
        hm44.put(DEFINITION,getResources().getString(Constants.SUGGESTION45DEFINITION));
        hm44.put(READ, TAP_TO_READ_MORE);
    	list.add(hm44);
        HashMap<String, Object> hm45 = new HashMap<String, Object>();
        hm45.put(TITLE, getResources().getString(Constants.SUGGESTION46TITLE));
        hm45.put(DEFINITION,getResources().getString(Constants.SUGGESTION46DEFINITION));
        hm45.put(READ, TAP_TO_READ_MORE);
    	list.add(hm45);
        HashMap<String, Object> hm46 = new HashMap<String, Object>();
        hm46.put(TITLE, getResources().getString(Constants.SUGGESTION47TITLE));
        hm46.put(DEFINITION,getResources().getString(Constants.SUGGESTION47DEFINITION));
        hm46.put(READ, TAP_TO_READ_MORE);
    	list.add(hm46);
        HashMap<String, Object> hm47 = new HashMap<String, Object>();
        hm47.put(TITLE, getResources().getString(Constants.SUGGESTION48TITLE));
        hm47.put(DEFINITION,getResources().getString(Constants.SUGGESTION48DEFINITION));
        hm47.put(READ, TAP_TO_READ_MORE);
    	list.add(hm47);
        HashMap<String, Object> hm48 = new HashMap<String, Object>();
        hm48.put(TITLE, getResources().getString(Constants.SUGGESTION49TITLE));
        hm48.put(DEFINITION,getResources().getString(Constants.SUGGESTION49DEFINITION));
        hm48.put(READ, TAP_TO_READ_MORE);
    	list.add(hm48);
        // Last row, position 49. A tap on it starts an activity only if SUGGESTIONS_STRINGS has at
        // least fifty entries, because the click loop stops at that array's length.
        HashMap<String, Object> hm49 = new HashMap<String, Object>();
        hm49.put(TITLE, getResources().getString(Constants.SUGGESTION50TITLE));
        hm49.put(DEFINITION,getResources().getString(Constants.SUGGESTION50DEFINITION));
        hm49.put(READ, TAP_TO_READ_MORE);
    	list.add(hm49);
        
        // SimpleAdapter copies each key's value, as text, into the TextView at the same index in
        // the id array: TITLE to topLine, DEFINITION to middleLine, READ to middleLine2 and
        // ARTICLE to bottomLine. The anonymous subclass only adds styling after this binding.
        SimpleAdapter adapter = new SimpleAdapter(this, list,
        		R.layout.listlinelayout,
        		new String[] {TITLE, DEFINITION, READ, ARTICLE},
        		new int[] { R.id.topLine, R.id.middleLine, R.id.middleLine2, R.id.bottomLine}) {
        	
        	@Override 
        	public View getView(int position, View convertView, ViewGroup parent) {
        		// super.getView inflates listlinelayout or reuses convertView and binds the row's
        		// text, so the lookups below find views that already hold this row's data.
        		View view = super.getView(position, convertView, parent);
        		TextView view1 = (TextView) view.findViewById(R.id.topLine);
        		TextView middleLine2 = (TextView) view.findViewById(R.id.middleLine2);
        		TextView middleLine = (TextView) view.findViewById(R.id.middleLine);
        		TextView bottomLine = (TextView) view.findViewById(R.id.bottomLine);
		      	// The inherited setTextView is applied on every call, not only when a view is
		      	// first inflated, so new and recycled row views get the same treatment. topLine is
		      	// looked up but not passed to it.
		      	setTextView(middleLine);
		      	setTextView(middleLine2);
		      	setTextView(bottomLine);
        		return view;
        	}
        };
        
        // The adapter is attached before the styling and listener calls below, which act on the
        // list that now has its rows.
        lv.setAdapter(adapter);
        // Inherited helper, given the ListView and a null second argument.
        setCustomColor(lv, null);
        // With the scrolling cache off, ListView draws rows directly while scrolling instead of
        // from a cached bitmap of them.
        lv.setScrollingCacheEnabled(false);
        // Gap between rows, in raw pixels rather than density-independent units, so it looks
        // smaller on denser screens.
        lv.setDividerHeight(15);
        
        // One listener serves all rows; the tapped row is known only by its position.
        lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
        	public void onItemClick(
        			AdapterView<?> parent, View view,  int position, long id){
		      	Intent intent = new Intent();
				// The target is set from package and class name strings in resources rather than a
				// class literal, so it is resolved at launch. If those strings name no declared
				// activity, startActivity throws ActivityNotFoundException.
				intent.setClassName(getResources().getString(Constants.PACKAGE), getResources().getString(Constants.SUGGESTIONS));

				// Every suggestion string is resolved only so its count can be taken. The loop
				// bound is the length of SUGGESTIONS_STRINGS, not the fifty rows.
				List<String> suggArray = getSuggestions();
				final int listsize = suggArray.size();
				// The loop looks for the index equal to the tapped position, and at most one index
				// matches, so at most one activity starts. Example: tapping the third row gives
				// position 2, and only i == 2 starts the activity with
				// SUGGESTIONS_TITLE_STRINGS[2] as the TITLE extra. A position at or past listsize
				// starts nothing.
				for (int i=0; i<listsize; i++) {
					if (position==i) {	
						// The extra uses the same "title" key as the row maps, and its value is
						// the resolved string, not the resource id.
						intent.putExtra(TITLE,
								getResources().getString(Constants.SUGGESTIONS_TITLE_STRINGS[i]));
						startActivity(intent);
					}
				}
        	}
        });
        
    }
    
	/**
	 * Returns a new list with the resolved text of every id in SUGGESTIONS_STRINGS, in array
	 * order; an empty array gives an empty list.
	 */
	public List<String> getSuggestions() {
		List<String> returnArray = new ArrayList<String>();
		final int sugCount = Constants.SUGGESTIONS_STRINGS.length;
        for (int i=0; i<sugCount; i++)
        {
        	// getString throws Resources.NotFoundException if an id in the array has no string
        	// resource.
        	returnArray.add(getResources().getString(Constants.SUGGESTIONS_STRINGS[i]));
        }
		return returnArray;
	}
    
    public void onClick(View v){
        int id = v.getId();
        // btnHome and btnHomeBar both start HomeActivity with a plain intent and do not finish
        // this screen.
        if (id == R.id.btnHome) {
    	    	Intent intent1 = new Intent(this, HomeActivity.class);
    	        startActivity(intent1);
        } else if (id == R.id.btnWeb) {
        		// Hands a fixed web page to whichever app handles ACTION_VIEW for that link;
        		// startActivity throws ActivityNotFoundException if no app does.
        		Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp-site.example/articles_all.htm"));
                startActivity(intentWebLaunch);
        } else if (id == R.id.btnHomeBar) {
    	    	Intent intent = new Intent(this, HomeActivity.class);
    	        startActivity(intent);
        } else if (id == R.id.btnBack) {
        		// Back closes this screen and returns to the previous one in the task.
        		finish();
        }
    }
}
