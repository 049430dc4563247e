/*
 * List screen of relaxation recordings built on BaseList. The overrides supply three string-array
 * resource ids, the "AUDIOS" title and a null read label. launchArticleActivity turns a selected
 * row into a playback request: it maps the row position to a Constants title id and an mp3
 * address, then starts AudiosPlay with them as the "title" and "address" extras. Positions run
 * from 0 to 15 in pairs, each even one a scene recording and the next its music version. Rows 10
 * to 13 use the same titles and files as rows 1 to 4 of AudioEmotionList.
 */
package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;

/**
 * AudioList
 * An activity to show a list of relaxation audios.
 * - getArticleArrayResId: string array resource Id for this list of audios
 * - getTitleArrayResId: string array resource Id for this list of title audios
 * - getDefinitionArrayResId: string array resource Id for this list of definitions of audios
 * - getListTitle: This is the title of the list, e.g. "AUDIOS"
 * - getRead: returns null, as there is no read button title
 * <p/>
 * - launchArticleActivity
 * returns the id and address required for each audio and launches the audio player
 * <p/>
 */


public class AudioList extends BaseList {
    @Override
    protected int getArticleArrayResId() {
        return R.array.audiosReadArray;
    }

    @Override
    protected int getDefinitionArrayResId() {
        return R.array.audiosDefinitionArray;
    }

    @Override
    protected int getTitleArrayResId() {
        return R.array.audiosTitleArray;
    }

    @Override
    protected String getRead() {
        // Null rather than a label, unlike ArticleList, which returns "READ ARTICLE:".
        return null;
    }

    @Override
    protected void getExtras() {

    }

    @Override
    protected void launchArticleActivity(int position) {
        // Every branch that does not throw assigns both title and address, so both extras are
        // always set before startActivity.
        Intent intent = new Intent(this, AudiosPlay.class);
        int title;
        String address;

        // For example, position 6 picks BEACH with the beach recording, and position 7 picks
        // BEACHMUSIC with its music version.
        switch (position) {
            case 0:
                title = Constants.MEADOW;
                // Parsing into a Uri and back turns the literal into the String extra that
                // AudiosPlay receives.
                address = Uri.parse("http://selfhelp.example/mp3/meadow.mp3").toString();
                break;
            case 1:
                title = Constants.MEADOWMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/meadowmusic.mp3").toString();
                break;
            case 2:
                title = Constants.CABIN;
                address = Uri.parse("http://selfhelp.example/mp3/cabin.mp3").toString();
                break;
            case 3:
                title = Constants.CABINMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/cabinmusic.mp3").toString();
                break;
            case 4:
                title = Constants.FARM;
                address = Uri.parse("http://selfhelp.example/mp3/farm.mp3").toString();
                break;
            case 5:
                title = Constants.FARMMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/farmmusic.mp3").toString();
                break;
            case 6:
                title = Constants.BEACH;
                address = Uri.parse("http://selfhelp.example/mp3/beach.mp3").toString();
                break;
            case 7:
                title = Constants.BEACHMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/beachmusic.mp3").toString();
                break;
            case 8:
                title = Constants.FOREST;
                address = Uri.parse("http://selfhelp.example/mp3/forest.mp3").toString();
                break;
            case 9:
                title = Constants.FORESTMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/forestmusic.mp3").toString();
                break;
            case 10:
                title = Constants.LOVINGKINDNESS;
                address = Uri.parse("http://selfhelp.example/mp3/lovingkindness.mp3").toString();
                break;
            case 11:
                title = Constants.LOVINGKINDNESSMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/lovingkindnessmusic.mp3").toString();
                break;
            case 12:
                title = Constants.COMPASSION;
                address = Uri.parse("http://selfhelp.example/mp3/compassion.mp3").toString();
                break;
            case 13:
                title = Constants.COMPASSIONMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/compassionmusic.mp3").toString();
                break;
            case 14:
                title = Constants.LOTUSFLOWER;
                address = Uri.parse("http://selfhelp.example/mp3/lotus.mp3").toString();
                break;
            case 15:
                title = Constants.LOTUSFLOWERMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/lotusmusic.mp3").toString();
                break;
            default:
                // A position below 0 or above 15 throws UnsupportedOperationException instead of
                // starting the player.
                throw new UnsupportedOperationException("UnKnown Article Title");
        }
        intent.putExtra("title", title);
        // The title is an int constant and the address a String, so each goes through a different
        // putExtra overload.
        intent.putExtra("address", address);
        startActivity(intent);
    }

    @Override
    protected String getListTitle() {
        // Same title as AudioEmotionList, so both audio lists are headed "AUDIOS".
        return "AUDIOS";
    }
}
