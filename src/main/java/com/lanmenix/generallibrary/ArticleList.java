package com.lanmenix.generallibrary;

import android.content.Intent;

/**
 * ArticleList
 * An activity to show a list of articles.
 * <p/>
 * - getExtras
 * - getArticleArrayResId: string array resource Id for this list of articles
 * - getTitleArrayResId: string array resource Id for this list of title articles
 * - getDefinitionArrayResId: string array resource Id for this list of definitions of articles
 * - getListTitle: This is the title of the list, e.g. "ARTICLES"
 * - getRead: This is the title of the button at the bottom of the article list, e.g. READ
 * <p/>
 * - launchArticleActivity
 * returns the id required for each article and launches the right article activity
 * <p/>
 */


public class ArticleList extends BaseList {
    /**
     * Supplies the article resource arrays and maps each list row to an article index.
     */
    @Override
    protected int getArticleArrayResId() {
        return R.array.articlesArray;
    }

    @Override
    protected int getDefinitionArrayResId() {
        return R.array.articlesDefinitionArray;
    }

    @Override
    protected int getTitleArrayResId() {
        return R.array.articlesTitleArray;
    }

    @Override
    protected String getRead() {
        // Label for the button under the list.
        return "READ ARTICLE:";
    }

    /**
     * This list reads no intent extras.
     */
    @Override
    protected void getExtras() {

    }

    @Override
    protected String getListTitle() {
        return "ARTICLES";
    }

    @Override
    protected void launchArticleActivity(int position) {
        Intent intent = new Intent(this, Article.class);
        int articleTitle;
        // Several rows open the same article. For example, positions 0, 1, 2, 7 and 8 all open
        // article 0. Results run 0..7 and must stay valid indexes for the Constants arrays used by
        // Article. Any position above 14 throws, so the lists can hold at most 15 items.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 8:
                articleTitle = Constants.NEGATIVITY_ARTICLE;
                break;
            case 3:
                articleTitle = Constants.CATASTROPHE_ARTICLE;
                break;
            case 4:
            case 10:
                articleTitle = Constants.SHOULDS_ARTICLE;
                break;
            case 5:
            case 6:
                articleTitle = Constants.READMINDS_ARTICLE;
                break;
            case 9:
                articleTitle = Constants.GENERALIZING_ARTICLE;
                break;
            case 11:
            case 12:
                articleTitle = Constants.CONTROL_ARTICLE;
                break;
            case 13:
                articleTitle = Constants.PERSONALIZING_ARTICLE;
                break;
            case 14:
                articleTitle = Constants.EMOTION_ARTICLE;
                break;
            default:
                throw new UnsupportedOperationException("UnKnown Article Type");
        }
        intent.putExtra("titleArticle", articleTitle);
        startActivity(intent);
    }
}
