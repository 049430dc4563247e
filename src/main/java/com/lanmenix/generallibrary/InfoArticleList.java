/*
 * Supplies BaseList with the resource arrays, labels and click handling for the info articles
 * list; tapping a row opens the matching article.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;

public class InfoArticleList extends BaseList {

		@Override
		protected int getArticleArrayResId() {
			return R.array.infoArticlesArray;
		}

		@Override
		protected int getDefinitionArrayResId() {
			return R.array.infoArticlesDefinitionArray;
		}

		@Override
		protected int getTitleArrayResId() {
			return R.array.infoArticlesTitleArray;
		}

		@Override
		protected String getRead() {
			return "TAP TO READ MORE:";
		}

		@Override
		protected void getExtras() {
		}

		@Override
		protected void launchArticleActivity(int position) {
			Intent intent=new Intent(this, Article.class);
			int articleTitle = 0;
            switch (position) {
                case 0:
                    articleTitle = Constants.PANIC_ARTICLE;
                   break;
                case 1:
                    articleTitle = Constants.EFFECTIVENESS_ARTICLE;
                    break;
                case 2:
                    articleTitle = Constants.RELAXATION_ARTICLE;
                    break;
                case 3:
                    articleTitle = Constants.CBT_ARTICLE;
                    break;
                case 4:
                    articleTitle = Constants.DIARY_ARTICLE;
                    break;
                case 5:
                    intent=new Intent(this, ArticleList.class);
                    break;
                default:
                    throw new UnsupportedOperationException("UnKnown Article Title");
            }
            intent.putExtra("titleArticle", articleTitle);
			startActivity(intent);
		}

		@Override
		protected String getListTitle() {
			return "ARTICLES";
		}

}
