package com.lanmenix.selfesteem;

import android.content.Intent;
import android.net.Uri;

import com.lanmenix.generallibrary.BaseList;
import com.lanmenix.generallibrary.Constants;

public class AppAboutList extends BaseList {
    /**
     * Indexed by the list position passed to launchArticleActivity. The entry order must stay
     * aligned with the case numbers in that switch. Entries 3, 6 and 18 are never used as targets,
     * because those cases replace the intent.
     */
    private Object[] FAQSCLASS_STRINGS =
            {com.lanmenix.generallibrary.HomeActivity.class,                     //0: self-affirmations
                    com.lanmenix.generallibrary.Article.class,                   //1: AchieveMint Description
                    com.lanmenix.generallibrary.AchieveMintFAQs.class,           //2: AchieveMint FAQs
                    com.lanmenix.generallibrary.HomeActivity.class,              //3: send your own goal
                    AppInfoArticleList.class,                                       //4: Info About this app
                    com.lanmenix.generallibrary.HomeActivity.class,              //5: domore
                    com.lanmenix.generallibrary.HomeActivity.class,              //6: other apps
                    com.lanmenix.generallibrary.Article.class,                   //7:     goalachieve
                    com.lanmenix.generallibrary.ArticleList.class,               //8:     self esteem mission / definitions
                    com.lanmenix.generallibrary.HomeActivity.class,              //9: how it helps
                    com.lanmenix.generallibrary.Settings.class,                  //10:     list of articles
                    com.lanmenix.generallibrary.HomeActivity.class,              //11: your privacy
                    com.lanmenix.generallibrary.Settings.class,                  //12:     notifications off
                    com.lanmenix.generallibrary.Settings.class,                  //13:     comments ok
                    com.lanmenix.generallibrary.HomeActivity.class,              //14: reset application
                    com.lanmenix.generallibrary.HomeActivity.class,              //15: how to use
                    com.lanmenix.generallibrary.Settings.class,                  //16:   notifications
                    com.lanmenix.generallibrary.Settings.class,                  //17:     self affirmations
                    com.lanmenix.generallibrary.HomeActivity.class               //18: website
            };

    /**
     * Nothing to read from the launching intent; the body is intentionally empty.
     */
    protected void getExtras() {
    }

    protected int getArticleArrayResId() {return R.array.faqsReadArray;}
    /**
     * Returns null for this list.
     */
    protected String getRead() {return null;}
    protected int getDefinitionArrayResId() {return R.array.faqsDefinitionArray;}
    protected int getTitleArrayResId() {return R.array.faqsTitleArray;}
    protected String getListTitle() {return "FAQs";}

    protected void launchArticleActivity(int pos) {
        // The array lookup runs before the switch. A position outside 0..18 fails here with
        // ArrayIndexOutOfBoundsException, so the default case below is not reached.
        Intent intent = new Intent(this, (Class) FAQSCLASS_STRINGS[pos]);
        // Positions that do not set it keep 0.
        int titleArticle = 0;
        switch(pos) {
            case 1:  //  AchieveMint Description
                titleArticle=Constants.CBT_ARTICLE;
                break;
            case 2: // AchieveMint FAQs
                titleArticle=Constants.REWARDS_ARTICLE;
                break;
            case 3: // send your own goal
                // This is a store link handled by ACTION_VIEW, so the class in entry 3 is dropped.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanmenix.support"));
                break;
            case 6: // other apps
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp-apps.example/downloads.htm"));
                break;
            case 7: // goal achieve
                titleArticle=Constants.DIARY_ARTICLE;
                break;
            case 4: // info about this app
            case 5: // Do more
            case 8:  // self confidence self-esteem
            case 9:  // How it helps
            case 10:  // list of articles
            case 11:  // Privacy
            case 12:  // Notifications about your week turned of
            case 13:  // Comments ok
            case 14:  // reset app
            case 15:  // How to use
            case 16:  // Notifications
            case 17:  // Setup notification day / time
            case 0:  // Affirmations
                break;
            case 18: // website
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.selfhelp-apps.example"));
                break;
            default:
                throw new UnsupportedOperationException("UnKnown Article Type");
        }
        // Every branch reaches this line, the ACTION_VIEW intents included, so each one carries
        // the extra. For example, position 2 sends 17 and position 0 sends 0.
        intent.putExtra("titleArticle", titleArticle);
        startActivity(intent);
    }
}
