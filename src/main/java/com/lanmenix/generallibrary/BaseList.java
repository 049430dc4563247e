/*
 * Shows a scrollable list of articles built from three parallel string-array resources that a
 * subclass supplies, and hands the tapped row's index back to the subclass to open that article.
 * onCreate inflates the layout, sets the title text and builds the list through getArticlesMap and
 * a SimpleAdapter. The last visible row is saved in the instance state, read back into
 * currentPosition and used as the list's selection when the list is built. Buttons in the layout
 * open a web page, go to HomeActivity or close this screen.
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

	public abstract class BaseList extends LibraryActivity implements
		View.OnClickListener {
	
		private ListView lv;
	
		private static final String DEFINITION = "definition";
		private static final String READ = "read";
		private static final String TITLE = "title";
		private static final String ARTICLE = "article";
		/**
		 * Row index passed to setSelection when the list is built; it stays 0, the top row, until
		 * a saved state is restored.
		 */
		private int currentPosition;
		
		protected abstract void getExtras();// must implement
	
		protected abstract void launchArticleActivity(int i);// must implement
	
		@Override
		protected abstract int getTitleArrayResId();// must implement
	
		protected abstract int getDefinitionArrayResId();// must implement
	
		protected abstract int getArticleArrayResId();// must implement
		
		protected abstract String getListTitle();
	
		protected abstract String getRead();
		
		@Override
		public void onSaveInstanceState (Bundle savedInstanceState) {
			super.onSaveInstanceState(savedInstanceState);
			// The last visible row is saved rather than the first, so restoring it through
			// setSelection brings that row into view.
			savedInstanceState.putInt("currentPosition", lv.getLastVisiblePosition());
		}
		
		@Override
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			currentPosition = savedInstanceState.getInt("currentPosition");
		}
	
		@Override
		protected void onResume() {
			super.onResume();
			// init also calls initAll during onCreate, so on a first start it runs once from
			// onCreate and again here.
			initAll();
		}

		@Override
		protected void onPause() {
			super.onPause();
		}
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.articlelistview);
			init();
		}
	
		private void init() {
			initAll();
			String text = getListTitle();
			TextView listTitle = (TextView) findViewById(R.id.listTitle);
			listTitle.setText(text);
			listView();
		}
		
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.btnWeb) {
				Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.selfhelp-library.example/articles_all.htm"));
				startActivity(intentWebLaunch);
			} else if (viewId == R.id.btnHomeBar) {
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
			} else if (viewId == R.id.btnBack) {
				finish();
			}
		}
	
		private void listView() {
			lv = (ListView) findViewById(R.id.list);
	
			// Each map key fills one line of listlinelayout: title to topLine, definition to
			// middleLine, the read label to middleLine2 and the article text to bottomLine.
			SimpleAdapter adapter = new SimpleAdapter(this, getArticlesMap(),
					R.layout.listlinelayout, new String[] { TITLE,
							DEFINITION, READ, ARTICLE }, new int[] { R.id.topLine,
							R.id.middleLine, R.id.middleLine2, R.id.bottomLine }) {
				@Override
				// Apply the activity's text styling to the detail lines
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// Styling is applied on every call, including rows recycled through
					// convertView, so reused rows get the styling again.
					View view = super.getView(position, convertView, parent);
					TextView middleLine2 = (TextView) view
							.findViewById(R.id.middleLine2);
					TextView middleLine = (TextView) view
							.findViewById(R.id.middleLine);
					TextView bottomLine = (TextView) view
							.findViewById(R.id.bottomLine);
					setTextView(middleLine);
					setTextView(middleLine2);
					setTextView(bottomLine);
					return view;
				}
			};
			lv.setAdapter(adapter);
			setCustomColor(lv, null);
			lv.setScrollingCacheEnabled(false);
			lv.setDividerHeight(10);
			lv.setSelection(currentPosition);
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position equals the resource array index because getArticlesMap adds
					// rows in array order.
					launchArticleActivity(position);
				}
			});
		}
		 
		public ArrayList<HashMap<String, String>> getArticlesMap() {
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			String[] titleArray;
			String[] definitionArray;
			String[] articleArray;
			titleArray = getResources().getStringArray(getTitleArrayResId());
			definitionArray = getResources().getStringArray(getDefinitionArrayResId());
			articleArray = getResources().getStringArray(getArticleArrayResId());
			// The article array sets the row count, so the title and definition arrays need at
			// least as many entries or indexing throws.
			for (int i = 0; i < articleArray.length; i++) {
				HashMap<String, String> articlesMap = new HashMap<String, String>();
				articlesMap.put(TITLE, titleArray[i]);
				articlesMap.put(DEFINITION, definitionArray[i]);
				// Every row shows the same read label.
				articlesMap.put(READ, getRead());
				articlesMap.put(ARTICLE, articleArray[i]);
				list.add(articlesMap);
			}
			return list;
		}
	}
