package com.lanmenix.selfesteem;

import android.content.Intent;

import com.lanmenix.generallibrary.Article;
import com.lanmenix.generallibrary.ArticleList;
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

    /**
     * Positions follow R.array.infoArticlesTitleArray. Each of the first six maps to a fixed
     * article index, and reordering that array requires updating this table.
     */
    @Override
    protected void launchArticleActivity(int position) {
        Intent intent = new Intent(this, Article.class);
        int titleArticle = 0;
        switch (position) {
            case 0:
                titleArticle = 26;
                break;
            case 1:
                titleArticle = 8;
                break;
            case 2:
                titleArticle = 27;
                break;
            case 3:
                titleArticle = 28;
                break;
            case 4:
                titleArticle = 11;
                break;
            case 5:
                titleArticle = 9;
                break;
            // Opens the full article list. The titleArticle extra stays 0.
            case 6:
                intent = new Intent(this, ArticleList.class);
                break;
            // Positions past 6 throw, so adding a title to the array needs a case here.
            default:
                throw new UnsupportedOperationException("UnKnown Article Title");
        }
        intent.putExtra("titleArticle", titleArticle);
        startActivity(intent);
    }
}
