package com.lanmenix.generallibrary;

import android.content.Intent;
import android.net.Uri;

/**
 * AudioEmotionList
 * An activity to show a list of emotion training audios.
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


public class AudioEmotionList extends BaseList {
    /**
     * Emotion training audios. Each row maps to a title number and an mp3 address for AudiosPlay.
     */
    @Override
    protected int getArticleArrayResId() {
        return R.array.audiosEmotionTrainingReadArray;
    }

    @Override
    protected int getDefinitionArrayResId() {
        return R.array.audiosEmotionTrainingDefinitionArray;
    }

    @Override
    protected int getTitleArrayResId() {
        return R.array.audiosEmotionTrainingTitleArray;
    }

    /**
     * Audio lists have no read button label.
     */
    @Override
    protected String getRead() {
        return null;
    }

    @Override
    protected void getExtras() {

    }

    /**
     * Titles 10 and 12..19 are used here. 11 is the assistance audio started from Audios, and
     * 12..15 share their URLs with AudioList rows 10..13. Any position above 8 throws, so the
     * arrays can hold at most 9 items.
     */
    @Override
    protected void launchArticleActivity(int position) {
        Intent intent = new Intent(this, AudiosPlay.class);
        int title;
        String address;

        switch (position) {
            case 0:
                title = Constants.RAINBOW;
                // Uri.parse(...).toString() yields a string, which is sent as the "address" extra.
                address = Uri.parse("http://selfhelp.example/mp3/rainbow.mp3").toString();
                break;
            case 1:
                title = Constants.LOVINGKINDNESS;
                address = Uri.parse("http://selfhelp.example/mp3/lovingkindness.mp3").toString();
                break;
            case 2:
                title = Constants.LOVINGKINDNESSMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/lovingkindnessmusic.mp3").toString();
                break;
            case 3:
                title = Constants.COMPASSION;
                address = Uri.parse("http://selfhelp.example/mp3/compassion.mp3").toString();
                break;
            case 4:
                title = Constants.COMPASSIONMUSIC;
                address = Uri.parse("http://selfhelp.example/mp3/compassionmusic.mp3").toString();
                break;
            case 5:
                title = Constants.MINDFULBREATHING;
                address = Uri.parse("http://selfhelp.example/mp3/mindfulbreathing.mp3").toString();
                break;
            case 6:
                title = Constants.TENSEANDRELEASE;
                address = Uri.parse("http://selfhelp.example/mp3/tenseandrelease.mp3").toString();
                break;
            case 7:
                title = Constants.MUSCLESCAN;
                address = Uri.parse("http://selfhelp.example/mp3/musclescan.mp3").toString();
                break;
            case 8:
                title = Constants.STRETCHING;
                address = Uri.parse("http://selfhelp.example/mp3/stretching.mp3").toString();
                break;
            default:
                throw new UnsupportedOperationException("UnKnown Article Title");
        }
        // Same "title"/"address" extra keys as AudioList and the assistance button in Audios.
        intent.putExtra("title", title);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    @Override
    protected String getListTitle() {
        return "AUDIOS";
    }
}
