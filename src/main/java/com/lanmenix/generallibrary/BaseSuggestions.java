/*
 * Shows one suggestion screen, chosen by the "title" string extra. onCreate reads the title, and
 * setScreen matches it, ignoring case, against fifty title resources to pick the body text. Along
 * the way setScreen sets up at most one of two optional controls: a tappable read text view or a
 * bottom button. onClickSetTxtRead and onClickWebButton wire those controls so a tap either starts
 * another activity with extras or hands a URI to webLaunch, which opens it only when isOnline
 * reports a connection. onClick handles the navigation buttons by view id.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Implements View.OnClickListener so the navigation buttons can be dispatched by id in onClick.
 */
public abstract class BaseSuggestions extends LibraryActivity implements View.OnClickListener {

    /**
     * Comes from the launching intent and stays null when the intent has no extras. setScreen uses
     * it to select the suggestion, and onCreate shows it upper-cased as the heading.
     */
    protected String title;

    /**
     * init already runs in onCreate, and running it here too means initAll runs again each time
     * the activity comes back to the foreground, for example after the user returns from a screen
     * started here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestions);

        // In landscape the scrollToView text view is made visible; in portrait it keeps whatever
        // visibility the layout gives it.
        if ((getResources().getConfiguration().orientation) ==     Configuration.ORIENTATION_LANDSCAPE) {
            TextView txtBottom = (TextView)findViewById(R.id.scrollToView);
            txtBottom.setVisibility(View.VISIBLE);
        }

        // getExtras returns null when the intent carries no extras, so title is only read when a
        // bundle exists.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        title = extras.getString("title");
        }
        
        // init runs before setScreen, so whatever initAll prepares is already in place when the
        // suggestion controls are set up.
        init();
        
        // setScreen returns the body string resource and also shows and wires the read text or
        // bottom button as a side effect. It therefore has to run after setContentView has
        // inflated those views.
        TextView txtArticle = (TextView)findViewById(R.id.txtArticle);
        if (txtArticle != null) {
        txtArticle.setText(setScreen());
        }
        TextView txtSuggestionsTitle = (TextView)findViewById(R.id.txtSuggestionsTitle);
        if (txtSuggestionsTitle != null) {
        // The heading is the title upper-cased, so a title of "sleep well" is shown as "SLEEP
        // WELL".
        txtSuggestionsTitle.setText(title.toUpperCase());
        }
    }
    
    private void init () {
        initAll();
    }
    
    /**
     * Each navigation button starts its activity on top of this one without finishing it. btnWeb
     * opens the publisher's article list page directly, with no isOnline check, unlike webLaunch.
     * btnBack only finishes this activity. Ids not listed here are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnHome)   {
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
        } else if (id == R.id.btnPoints)     {
                        Intent intent = new Intent(this, PointsForm.class);
                        startActivity(intent);
        } else if (id == R.id.btnDiary)   {
                        Intent intent = new Intent(this, Diary.class);
                        startActivity(intent);
        } else if (id == R.id.btnInfo)   {
                        Intent intent = new Intent(this, Info.class);
                        startActivity(intent);
        } else if (id == R.id.btnTest)   {
                        Intent intent = new Intent(this, TestMain.class);
                        startActivity(intent);
        } else if (id == R.id.btnAudios)   {
                        Intent intent = new Intent(this, Audios.class);
                        startActivity(intent);
        } else if (id == R.id.btnTerms) {
                Intent intent = new Intent(this, TermsOfUse.class);
                startActivity(intent);
        } else if (id == R.id.btnWeb) {
            Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/articles_all.htm"));
            startActivity(intentWebLaunch);
    
        } else if (id == R.id.btnHomeBar)   {
            // btnHomeBar does the same as btnHome and opens HomeActivity.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else if (id == R.id.btnBack)   {        
            // Finishing returns to whatever activity launched this one.
            finish();     
        }
}
    
    /**
     * Compares title, ignoring case, with the fifty title resources in order and stops at the
     * first match. That branch sets up its extra control and picks the matching suggestionN
     * string. Each comparison fetches its resource string again, so a title equal to the tenth
     * entry costs ten lookups. When nothing matches, no control is set up and 0 is returned.
     */
    protected int setScreen() {
        int suggestion = 0;
       if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION1TITLE))) {
           // Arguments 0, null and 0 keep the button's current background and make a tap open the
           // publisher home page through webLaunch, with no extra.
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion1;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION2TITLE))) {
           suggestion = R.string.suggestion2;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION3TITLE))) {
           // The bottom button gets the assistance background, and a tap starts AudiosPlay with
           // the int extra "title" set to Constants.ASSISTANCE.
           onClickWebButton(R.drawable.abtnassistancepress, AudiosPlay.class, Constants.ASSISTANCE);
           suggestion = R.string.suggestion3;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION4TITLE))) {
           // Tapping the read text starts Article with the article id in "titleArticle" and
           // "suggestions" set to true.
           onClickSetTxtRead(R.string.readwhatisdepression, Article.class, Constants.DEPRESSION, null);
           suggestion = R.string.suggestion4;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION5TITLE))) {
           onClickSetTxtRead(R.string.readcbt, Article.class, Constants.CBT_ARTICLE,  null); 
           suggestion = R.string.suggestion5;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION6TITLE))) {
           onClickSetTxtRead(R.string.readrelaxation, Article.class, Constants.RELAXATION_ARTICLE, null); 
           suggestion = R.string.suggestion6;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION7TITLE))) {
           try {
               // The target class name is read from a string resource and loaded by reflection. If
               // no class has that name, the stack trace is printed and the bottom button is not
               // set up, but the suggestion text is still returned.
               onClickWebButton(R.drawable.abtnrelaxationpress, Class.forName(getResources().getString(Constants.AUDIOLIST)), 0);
           } catch (ClassNotFoundException e) {
               e.printStackTrace();
           }
           suggestion = R.string.suggestion7;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION8TITLE))) {
           onClickWebButton(R.drawable.abtntestresultspress, TestMain.class, 0);
           suggestion = R.string.suggestion8;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION9TITLE))) {
           String marketUri = installFromMarket("com.lanmenix.cbttest");
           onClickSetTxtRead(R.string.cbttest, null, 0, marketUri);
           suggestion = R.string.suggestion9;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION10TITLE))) {
           onClickSetTxtRead(R.string.readdiary, Article.class, Constants.DIARY_ARTICLE, null); 
           suggestion = R.string.suggestion10;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION11TITLE))) {
           onClickWebButton(R.drawable.abtndiaryentrypress, Diary.class, 0);
           suggestion = R.string.suggestion11;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION12TITLE))) {
           onClickWebButton(R.drawable.abtndiaryhistorypress, Diary.class, 0);
           suggestion = R.string.suggestion12;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION13TITLE))) {
           // ArticleList is started with a titleArticle extra of 0, plus the suggestions flag.
           onClickSetTxtRead(R.string.readarticles, ArticleList.class, 0, null); 
           suggestion = R.string.suggestion13;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION14TITLE))) {
           String marketUri = installFromMarket("com.lanmenix.selfesteem");
           onClickSetTxtRead(R.string.installselfesteem, null, 0, marketUri);
           suggestion = R.string.suggestion14;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION15TITLE))) {
           String marketUri = installFromMarket("com.lanmenix.worrybox");
           onClickSetTxtRead(R.string.installworrybox, null, 0, marketUri);
           suggestion = R.string.suggestion15;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION16TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion16;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION17TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion17;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION18TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion18;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION19TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion19;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION20TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion20;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION21TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion21;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION22TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion22;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION23TITLE))) {
           onClickSetTxtRead(R.string.shoulds, Article.class, Constants.SHOULDS_ARTICLE, null); 
           suggestion = R.string.suggestion23;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION24TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion24;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION25TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion25;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION26TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion26;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION27TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion27;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION28TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion28;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION29TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion29;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION30TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion30;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION31TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion31;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION32TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion32;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION33TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion33;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION34TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion34;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION35TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion35;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION36TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion36;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION37TITLE))) {
           onClickSetTxtRead(R.string.readrelaxation, Article.class, Constants.RELAXATION_ARTICLE, null); 
           suggestion = R.string.suggestion37;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION38TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion38;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION39TITLE))) {
           onClickSetTxtRead(R.string.control, Article.class, Constants.CONTROL_ARTICLE, null); 
           suggestion = R.string.suggestion39;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION40TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion40;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION41TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion41;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION42TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion42;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION43TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion43;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION44TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion44;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION45TITLE))) {
           onClickWebButton(0, null, 0);
           suggestion = R.string.suggestion45;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION46TITLE))) {
           String marketUri = installFromMarket("com.lanmenix.motivation");
           // The app id and the installqigong text resource are paired as written here.
           onClickSetTxtRead(R.string.installqigong, null, 0, marketUri);
           suggestion = R.string.suggestion46;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION47TITLE))) {
           onClickWebButton(R.drawable.abtndiaryentrypress, Diary.class, 0);
           suggestion = R.string.suggestion47;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION48TITLE))) {
           onClickWebButton(R.drawable.abtnemotiontrainingpress, AudiosPlay.class, Constants.RAINBOW);
           suggestion = R.string.suggestion48;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION49TITLE))) {
           String marketUri = installFromMarket("com.lanmenix.selfesteem");
           onClickSetTxtRead(R.string.installselfesteem2, null, 0, marketUri);
           suggestion = R.string.suggestion49;
       } else if (title.equalsIgnoreCase(getResources().getString(Constants.SUGGESTION50TITLE))) {
           onClickWebButton(0, null, 0);
           // Besides wiring the button, this branch opens the downloads page at once while the
           // screen is being built, not on a tap, and without the isOnline check that webLaunch
           // makes.
           Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/downloads.htm"));
           startActivity(intentWebLaunch);
           suggestion = R.string.suggestion50;
       }
       // Still 0 when title matched none of the fifty resources.
       return suggestion;
       
    }

    
    /**
     * Shows txtRead with textId and sets its tap action. If classToGoTo is non-null, a tap starts
     * it with "titleArticle" set to the int title and "suggestions" set to true. Otherwise a
     * non-null marketUri goes to webLaunch, and if both are null the tap does nothing. The int
     * parameter title shadows the String field, so the int is what gets sent.
     */
    protected void onClickSetTxtRead (final int textId, final Class<?> classToGoTo, final int title, final String marketUri) {
        TextView txtRead = (TextView)findViewById(R.id.txtRead);
        txtRead.setVisibility (View.VISIBLE);
        txtRead.setText(textId);
        txtRead.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The target class is checked first, so marketUri is ignored whenever a class is
                // given.
                if (classToGoTo != null) {
                Intent intent = new Intent(BaseSuggestions.this, classToGoTo);
                intent.putExtra("titleArticle", title);
                intent.putExtra("suggestions", true);
                startActivity(intent);
                } else if (marketUri != null) {
                    webLaunch(marketUri);
                }
            };
        });

    }
    
    /**
     * Shows btnWebBottom and replaces any earlier tap listener. A tap starts classToGoTo when it
     * is non-null, or otherwise opens the publisher home page through webLaunch.
     */
    protected void onClickWebButton (int backgroundId, Class<?> classToGoTo, final int title) {
        Button btnWebBottom = (Button)findViewById(R.id.btnWebBottom);
        btnWebBottom.setVisibility(View.VISIBLE);
        // A backgroundId of 0 means keep the current background; any other value replaces it.
        if (backgroundId != 0) btnWebBottom.setBackgroundResource(backgroundId);
        btnWebBottom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (classToGoTo != null) {
                    Intent intent = new Intent(BaseSuggestions.this, classToGoTo);
                    // The int "title" extra is added only when it is nonzero, so callers passing 0
                    // start the target with no title extra.
                    if (title != 0) intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                webLaunch("http://www.publisher.example");
                }
            };
        });
    }
    
    protected String installFromMarket(String app){
        int MARKET = 0;
        String marketUri = null;
        switch (MARKET){
        case 0:
          marketUri = "market://details?id="+app;
          break;
        case 1:
          marketUri = "http://www.amazon.com/gp/mas/dl/android?p="+app+"&showAll=1";
          break;
        }
        return marketUri;

      }


    /**
     * Opens uri with an ACTION_VIEW intent when isOnline() is true. Otherwise it shows a long
     * toast and starts nothing.
     */
    protected void webLaunch(String uri) {
        if (isOnline()) {
            Intent intentWebLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intentWebLaunch);
        } else {
            Toast toast = Toast.makeText(this,"INTERNET ACCESS NOT AVAILABLE",Toast.LENGTH_LONG);
            toast.show();
        }      
    }
    
}
