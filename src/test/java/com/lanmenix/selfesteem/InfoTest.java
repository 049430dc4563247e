/*
 * Walks the information screens reached from the home: about, info, article lists, FAQs, terms,
 * suggestions, referrals and the reward dialogs. Tests open a screen, click a button or list row,
 * and read where the next started intent points. open() then builds that screen from the same
 * intent, so extras such as titleArticle reach the next screen as they would on a device. target()
 * and targets() turn intents into short strings, simple class names or link addresses, so whole
 * menus can be compared in one assertion. home() stores the started home in a field, which later
 * calls on shadowOf(home) rely on.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmenix.generallibrary.AboutList;
import com.lanmenix.generallibrary.Article;
import com.lanmenix.generallibrary.HomeActivity;
import com.lanmenix.generallibrary.Info;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

public class InfoTest extends AppTestCase {
	/**
	 * Set by home(); tests that read it must call home() first.
	 */
	private HomeActivity home;

	@Before
	public void agreed() {
		// Skips the terms dialog so it does not stand in front of the dialogs these tests check.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pAgree", true).commit();
	}

	private HomeActivity home() {
		return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Returns null when the click started nothing, which tests use to show that a row opened a
		// dialog or toast instead.
		return shadowOf(a).getNextStartedActivity();
	}

	private static Intent row(Activity a, int position) {
		ListView list = a.findViewById(R.id.list);
		// No row view is passed; the position doubles as the id, so the list's click listener must
		// not need the view.
		list.performItemClick(null, position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// Unchecked cast: the intent must name an Activity class or the cast fails when the class
		// is built.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String target(Intent i) {
		// Intents without a component are link intents, so their data string stands for the
		// target.
		if (i.getComponent() == null) return i.getDataString();
		String name = i.getComponent().getClassName();
		// Keeps the simple name, e.g. a.b.About gives About.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	private static String targets(Activity list, int rows) {
		StringBuilder all = new StringBuilder();
		for (int p = 0; p < rows; p++) {
			Intent i = row(list, p);
			// A missing extra and an article id of 0 both read as 0 and add no suffix, so the two
			// cannot be told apart.
			int article = i.getIntExtra("titleArticle", 0);
			// Row entries look like Article:8 or Settings, joined by single spaces; trim drops the
			// trailing one.
			all.append(target(i)).append(article == 0 ? "" : ":" + article).append(' ');
		}
		return all.toString().trim();
	}

	@Test
	public void aboutAndInfoOpenTheirTargets() throws Exception {
		Activity about = open(click(home(), R.id.btnInfoMain));
		assertEquals("com.lanmenix.generallibrary.About", about.getClass().getName());
		assertTrue(text(about, R.id.btnRead).contains("READ ARTICLES ABOUT"));
		assertEquals("AppInfoArticleList", target(click(about, R.id.btnRead)));
		assertEquals("market://details?id=com.lanmenix.cbttest", target(click(about, R.id.txtRead2)));
		assertEquals("TermsOfUse", target(click(about, R.id.btnTerms)));
		assertEquals("AppAudioList", target(click(about, R.id.btnAudios)));
		// The about screen reached from this home has no btnEntry button.
		assertNull(about.findViewById(R.id.btnEntry));

		// Info is started directly rather than through the home.
		Activity info = Robolectric.buildActivity(Info.class).setup().get();
		assertEquals("AppInfoArticleList", target(click(info, R.id.btnArticles)));
		assertEquals("About", target(click(info, R.id.btnAbout)));
		assertEquals("SuggestionsList", target(click(info, R.id.btnSuggestions)));
		assertEquals("http://www.selfhelp.example/articles_all.htm", target(click(info, R.id.btnWeb)));
	}

	@Test
	public void articleListsOpenArticleWithTitleTextAndLink() throws Exception {
		Activity list = open(click(open(click(home(), R.id.btnInfoMain)), R.id.btnRead));
		assertEquals("ARTICLES", text(list, R.id.listTitle));
		Activity article = open(row(list, 0));
		assertEquals("The Pillars of Self-Concept", text(article, R.id.txtTitle));
		// The article text must match the string resource exactly, not just start with it.
		assertEquals(article.getString(R.string.selfesteemarticle), text(article, R.id.txtArticle));
		assertEquals("http://www.selfhelp-library.example/articles/selfesteem.htm", target(click(article, R.id.btnWeb)));

		// Row 6 of the article list opens the complete article list rather than a single article.
		Activity all = open(row(list, 6));
		assertEquals("com.lanmenix.generallibrary.ArticleList", all.getClass().getName());
		article = open(row(all, 3));
		assertEquals("Catastrophic Thinking", text(article, R.id.txtTitle));
		assertEquals("http://www.selfhelp-library.example/articles/catastrophe.htm", target(click(article, R.id.btnWeb)));

		// Set before building the next article so its layout applies the visually impaired
		// colours.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("visuallyimpaired", true).commit();
		// titles, texts and links share the article ids: 21 is the rejection article
		article = Robolectric.buildActivity(Article.class, new Intent().putExtra("titleArticle", 21)).setup().get();
		assertEquals("Fear of Rejection", text(article, R.id.txtTitle));
		// the title takes the theme's text colour; visually impaired mode paints the screen colour 6
		int color = ((TextView) article.findViewById(R.id.txtTitle)).getCurrentTextColor();
		float screen = Color.luminance(((ColorDrawable) article.findViewById(R.id.ll).getBackground()).getColor());
		// Blends the title luminance with the screen by the text alpha, then requires a contrast
		// ratio of at least 3; e.g. an opaque title of luminance 1.0 on a screen of 0.2 gives 1.05
		// / 0.25 = 4.2.
		float title = Color.luminance(color) * Color.alpha(color) / 255f + screen * (1 - Color.alpha(color) / 255f);
		assertTrue((Math.max(title, screen) + 0.05f) / (Math.min(title, screen) + 0.05f) >= 3);
		assertEquals("http://www.selfhelp-library.example/articles/fear_of_rejection.htm", target(click(article, R.id.btnWeb)));
	}

	@Test
	public void faqsOpenWhatTheirSwitchNames() throws Exception {
		shadowOf(home()).clickMenuItem(R.id.faq);
		Activity faqs = open(shadowOf(home).getNextStartedActivity());
		// The FAQ list has 19 rows, and the expected string below holds one target per row, in row
		// order.
		assertEquals(19, ((ListView) faqs.findViewById(R.id.list)).getCount());
		assertEquals("HomeActivity Article:8 AchieveMintFAQs:17 market://details?id=com.lanmenix.support"
				+ " AppInfoArticleList HomeActivity http://www.selfhelp-apps.example/downloads.htm Article:9"
				+ " ArticleList HomeActivity Settings HomeActivity Settings Settings HomeActivity HomeActivity"
				+ " Settings Settings http://www.selfhelp-apps.example", targets(faqs, 19));

		// AboutList started directly lists different targets from the FAQ screen the menu opens,
		// e.g. row 0 carries article 8 here and none there.
		Activity library = Robolectric.buildActivity(AboutList.class).setup().get();
		assertEquals("HomeActivity:8 Article:8 AchieveMintFAQs:17 market://details?id=com.lanmenix.support"
				+ " Article:10 Article:9 ArticleList HomeActivity Settings Settings Settings HomeActivity"
				+ " HomeActivity Settings CustomizeBeliefs AddChallenges HomeActivity HomeActivity Settings", targets(library, 19));

		shadowOf(home).clickMenuItem(R.id.about);
		assertEquals(home.getString(R.string.updates), text(open(shadowOf(home).getNextStartedActivity()), R.id.txtUpdates));
	}

	@Test
	public void termsReferralsAndSuggestionsShowContentAndOpenTargets() throws Exception {
		Activity about = open(click(home(), R.id.btnInfoMain));
		Activity terms = open(click(about, R.id.btnTerms));
		assertEquals(terms.getString(R.string.terms), text(terms, R.id.terms));
		assertEquals("About", target(click(terms, R.id.btnInfo)));
		assertEquals("http://www.selfhelp-site.example/termsofuse.htm", target(click(terms, R.id.btnWeb)));
		assertNull(terms.findViewById(R.id.btnEntry));

		Activity list = open(click(about, R.id.btnSuggestions));
		// Row 3 is the fourth suggestion, which is why it shows suggestion4.
		assertEquals(50, ((ListView) list.findViewById(R.id.list)).getCount());
		Activity suggestion = open(row(list, 3));
		assertEquals("KNOW THE SIGNS OF DEPRESSION", text(suggestion, R.id.txtSuggestionsTitle));
		assertEquals(suggestion.getString(R.string.suggestion4), text(suggestion, R.id.txtArticle));
		assertEquals(View.VISIBLE, suggestion.findViewById(R.id.txtRead).getVisibility());
		Intent read = click(suggestion, R.id.txtRead);
		assertEquals("Article", target(read));
		// The read link opens the article screen with article id 15.
		assertEquals(15, read.getIntExtra("titleArticle", 0));
		assertEquals("Info", target(click(suggestion, R.id.btnInfo)));
		// Row 6 leads to a suggestion whose bottom button opens the audio list instead of a web
		// page.
		assertEquals("AppAudioList", target(click(open(row(list, 6)), R.id.btnWebBottom)));

		shadowOf(home).clickMenuItem(R.id.referrals);
		Activity referrals = open(shadowOf(home).getNextStartedActivity());
		assertEquals(referrals.getString(R.string.referrals), text(referrals, R.id.txtReferrals));
		assertEquals("http://www.abct.org", target(click(referrals, R.id.txtReferralLink)));
	}

	private static String buttons(AlertDialog dialog) {
		// Joins positive, negative and neutral labels in that order, one space apart.
		return dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()
				+ " " + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText();
	}

	@Test
	public void pendingRewardAsksToSignUp() throws Exception {
		// A pending reward with no sign-up stored makes the home ask to sign up at start.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("rewards", "health_audio").commit();
		home();
		AlertDialog signup = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.dialogtitleachievemint), shadowOf(signup).getTitle());
		assertEquals("Sign me up! Not now. Tell me more.", buttons(signup));
		// The neutral button opens the FAQ screen titled with the reward name.
		signup.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Activity faqs = open(shadowOf(home).getNextStartedActivity());
		assertEquals("AchieveMint", text(faqs, R.id.listTitle));

		// Row 0 starts nothing here; it shows a new sign-up dialog instead.
		assertNull(row(faqs, 0));
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Compares references so a dialog left over from the home cannot pass.
		assertTrue(again != signup && again.isShowing());
		Intent read = row(faqs, 2);
		assertEquals("Article", target(read));
		assertEquals(17, read.getIntExtra("titleArticle", 0));
	}

	@Test
	@Config(instrumentedPackages = "com.lanmenix.generallibrary")
	public void signedUpRewardAsksToSubmit() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("user_signed_up", true).putString("rewards", "health_audio").commit();
		// the submission is weighted: it goes on when new Random(now).nextInt(2) is 0
		while (new Random(ShadowSystem.currentTimeMillis()).nextInt(2) != 0) {
			// Moves the shadow clock one second at a time until the seed used at start gives 0, so
			// the home is sure to ask.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		}
		// The Config line instruments the library package, so its reads of the clock see the same
		// shadowed time the loop checked.
		home();
		AlertDialog submit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.dialogtitlesubmit), shadowOf(submit).getTitle());
		assertTrue(((TextView) submit.findViewById(R.id.terms)).getText().toString().contains("Listened to an audio."));
		assertEquals("Submit. Don't submit. Always submit.", buttons(submit));
		// The neutral button stores always_submit as true.
		submit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("always_submit", false));

		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("rewards", "health_read").commit();
		shadowOf(home).clickMenuItem(R.id.achievemint);
		Activity faqs = open(shadowOf(home).getNextStartedActivity());
		// Opening the FAQ screen with a new reward must not show another dialog; the latest is
		// still the submit one.
		assertEquals(submit, ShadowAlertDialog.getLatestAlertDialog());
		// Row 0 starts nothing when already signed up and reports it in a toast instead.
		assertNull(row(faqs, 0));
		assertEquals("You are already signed up for AchieveMint!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
