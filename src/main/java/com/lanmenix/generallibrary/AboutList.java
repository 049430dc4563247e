/*
 * Supplies the FAQ list's title, definition and read array resources to BaseList, and turns a
 * tapped row into a screen launch. The target class comes from FAQSCLASS_STRINGS by position.
 * launchArticleActivity then sets the article id for a few rows, or swaps in a web or store link,
 * before starting the intent.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;

public class AboutList extends BaseList {

	// target activity for each list position
	private Object[] FAQSCLASS_STRINGS = {HomeActivity.class, Article.class,
		AchieveMintFAQs.class, HomeActivity.class, Article.class, Article.class,
		ArticleList.class, HomeActivity.class, Settings.class, Settings.class,
		Settings.class, HomeActivity.class, HomeActivity.class,
		Settings.class, CustomizeBeliefs.class, AddChallenges.class, HomeActivity.class,
		HomeActivity.class,
		Settings.class, Settings.class, HomeActivity.class};

	@Override
	protected int getArticleArrayResId() {
		return R.array.faqsReadArray;	
	}

	@Override
	protected int getDefinitionArrayResId() {
		return R.array.faqsDefinitionArray;
	}

	@Override
	protected int getTitleArrayResId() {
		return R.array.faqsTitleArray;
	}

	@Override
	protected void launchArticleActivity(int listPosition) {
		// Stays 0 for every row that sets no article, including 6 to 18 and 20, and that 0 is
		// still sent as the extra.
		int articleTitle = 0;
		Intent intent = new Intent(this, (Class<?>) FAQSCLASS_STRINGS[listPosition]);
		
		switch (listPosition) {
		case 0:
			articleTitle = Constants.CBT_ARTICLE;
			break;
		case 1:
			articleTitle = Constants.CBT_ARTICLE;
			break;
		case 2:
			// achievemintfaq
			articleTitle = Constants.REWARDS_ARTICLE;
			break;
		case 3:
			// store listing
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.lanmenix.support"));
			break;
		case 4:
			articleTitle = Constants.PANIC_ARTICLE;
			break;
		case 5:
			articleTitle = Constants.DIARY_ARTICLE;
			break;
		case 6:
			break;
		case 7:
			break;
		case 8:
			break;
		case 9:
			break;
		case 10:
			break;
		case 11:
			break;
		case 12:
			break;
		case 13:
			break;
		case 14:
			break;
		case 15:
			break;
		case 16:
			break;
		case 17:
			break;
		case 18:
			break;
		case 20:
			break;
		case 19:
			// website
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.publisher.example"));
			break;
		// Only positions 0 to 20 are handled; any other position throws here.
		default:
			throw new UnsupportedOperationException("UnKnown Article Type");
		}
		
		// Added even to the replaced view intents for rows 3 and 19, where it carries 0.
		intent.putExtra("titleArticle", articleTitle);
		startActivity(intent);		
	}

	@Override
	protected String getRead() {
		return null;
	}

	@Override
	protected String getListTitle() {
		return "FAQs";
	}
	
	@Override
	protected void getExtras() {}
}
