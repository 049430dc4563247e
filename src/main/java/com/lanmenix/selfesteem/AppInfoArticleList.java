/*
 * Configures the shared article list with this app's title, definition and article arrays and its
 * header strings. A tapped row then opens its Article screen.
 */
package com.lanmenix.selfesteem;

import android.content.Intent;

import com.lanmenix.generallibrary.Article;
import com.lanmenix.generallibrary.ArticleList;
import com.lanmenix.generallibrary.Constants;
import com.lanmenix.generallibrary.InfoArticleList;

public class AppInfoArticleList extends InfoArticleList {

    @Override
    protected String getListTitle() {
        return "ARTICLES";
    }

    @Override
    protected int getTitleArrayResId() {
        return R.array.infoArticlesTitleArray;
    }

    @Override
    protected int getDefinitionArrayResId() {
        return R.array.infoArticlesDefinitionArray;
    }

    @Override
    protected int getArticleArrayResId() {
        return R.array.infoArticlesArray;
    }

    @Override
    protected String getRead() {
        return "TAP TO READ MORE:";
    }

    @Override
    protected void launchArticleActivity(int position) {
        Intent intent = new Intent(this, Article.class);
        // Rows 0 to 5 each open Article with one Constants id in "titleArticle", while row 6 opens
        // the full ArticleList and still sends 0. Any other row throws, so the title array must
        // not list more rows than are mapped here.
        int titleArticle = 0;
        switch (position) {
            case 0:
                titleArticle = Constants.PILLARS_OF_SELF_CONCEPT;
                break;
            case 1:
                titleArticle = Constants.CBT_ARTICLE;
                break;
            case 2:
                titleArticle = Constants.SELF_ESTEEM_AND_EXERCISE;
                break;
            case 3:
                titleArticle = Constants.MAKING_MISTAKES_TO_ENHANCE_SELF_ESTEEM;
                break;
            case 4:
                titleArticle = Constants.RELAXATION_ARTICLE;
                break;
            case 5:
                titleArticle = Constants.DIARY_ARTICLE;
                break;
            case 6:
                intent = new Intent(this, ArticleList.class);
                break;
            default:
                throw new UnsupportedOperationException("UnKnown Article Title");
        }
        intent.putExtra("titleArticle", titleArticle);
        startActivity(intent);
    }
}
