/*
 * Lists the rewards-program FAQs and acts on the tapped row. Row 0 starts sign-up unless the
 * stored signed-up flag is already true. Rows 1, 3, 6, 7 and 10 open web pages, row 11 opens
 * Settings, and rows 2 and 4 open Article with the rewards article id. Every other row does
 * nothing.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class AchieveMintFAQs extends BaseList {

	@Override
	protected int getArticleArrayResId() {
		return R.array.faqsAchieveMintReadArray;	
	}

	@Override
	protected int getDefinitionArrayResId() {
		return R.array.faqsAchieveMintDefinitionArray;
	}

	@Override
	protected int getTitleArrayResId() {
		return R.array.faqsAchieveMintTitleArray;
	}

	@Override
	protected void launchArticleActivity(int listPosition) {

		switch (listPosition) {
		case 0:
			// This intent stays in scope for the later cases of the switch, and each of them
			// assigns it before use; in this case it is never started.
			Intent intent = new Intent();
			// sign up for achievemint
			SharedPreferences sharedPrefs;
			sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(AchieveMintFAQs.this);
			// The SDK success callback in AchievemintRewards writes this flag, so it stays false
			// until a sign-up has succeeded.
			boolean userSignedUp = sharedPrefs.getBoolean(AchievemintRewards.USER_SIGNED_UP, false);
			if (userSignedUp) {
				Utilities.showToastText(AchieveMintFAQs.this, 
						"You are already signed up for AchieveMint!");
			} else {
				// Sets the reminder flag back to true, so the next SDK reminder is shown once more
				// after this sign-up attempt.
				sharedPrefs.edit().putBoolean("show_reminder", true).commit();
				AchievemintRewards.signupAchieveMint(AchieveMintFAQs.this);
			}
			break;
		case 1:
			// terms
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.achievemint.com/terms/"));
			startActivity(intent);
			break;
		case 6:
			// privacy
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.achievemint.com/privacy/"));
			startActivity(intent);
			break;
		case 7:
			// app privacy policy
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.publisher.example/privacy.htm"));
			startActivity(intent);
			break;
		case 10:
			// ach link
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.achievemint.com"));
			startActivity(intent);
			break;
		case 11:
			// settings
			intent = new Intent(this, Settings.class);
			startActivity(intent);
			break;
		case 3:
			// ach link
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.achievemint.com"));
			startActivity(intent);
			break;
		case 2: 
			intent = new Intent(this, Article.class);
			int articleTitle = Constants.REWARDS_ARTICLE;
			intent.putExtra("titleArticle", articleTitle);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(this, Article.class);
			// articleTitle is declared in case 2 but is still in scope here, so it is reassigned
			// rather than declared again.
			articleTitle = Constants.REWARDS_ARTICLE;
			intent.putExtra("titleArticle", articleTitle);
			startActivity(intent);
			break;
		default:
			break;
		}		
	}

	@Override
	protected String getRead() {
		return null;
	}

	@Override
	protected String getListTitle() {
		return "AchieveMint";
	}
	
	@Override
	protected void getExtras() {}
}
