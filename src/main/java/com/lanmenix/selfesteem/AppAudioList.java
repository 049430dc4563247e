/*
 * Shows a list of audio tracks and, when a row at a given position is chosen, starts AudiosPlay
 * with that track's details. The three array resource ids and the list title feed the list.
 * launchArticleActivity turns a position into a title constant and, for some tracks, a remote mp3
 * address, then passes both as intent extras. Positions 0 to 22 are handled, and any other
 * position throws.
 */
package com.lanmenix.selfesteem;

import android.content.Intent;
import android.net.Uri;

import com.lanmenix.generallibrary.AudiosPlay;
import com.lanmenix.generallibrary.BaseList;
import com.lanmenix.generallibrary.Constants;

public class AppAudioList extends BaseList {
    protected int getArticleArrayResId() {return R.array.audiosReadArray;}
    protected String getRead() {return null;}
    protected int getDefinitionArrayResId() {return R.array.audiosDefinitionArray;}
    protected int getTitleArrayResId() {return R.array.audiosTitleArray;}
    /**
     * Does nothing, because this list reads no extras.
     */
    protected void getExtras() {
    }

    protected void launchArticleActivity(int pos) {
        // Every row launches this same AudiosPlay activity, and only the extras differ.
        Intent intent = new Intent(this, AudiosPlay.class);
        // Stays null for positions 0 to 5 and 22, so those launches send a null "address" extra.
        // Positions 6 to 21 set a URL.
        String address = null;
        int title = 0;
        switch(pos) {
            case 0: // self-esteem
                title=Constants.SELFESTEEMTRAINRIDE;
                break;
            case 1: // self-esteem
                title=Constants.SELFESTEEMTRAINRIDEMUSIC;
                break;
            case 2: // self-confidence
                title=Constants.BLACKBOARD;
                break;
            case 3: // personal power
                title=Constants.SELFESTEEMFULL;
                break;
            case 4: // success
                title=Constants.SELFESTEEMFULLMUSIC;
                break;
            case 5: // personal values
                title=Constants.RAINBOW;
                break;
            // From here to position 21, rows come in pairs: the even position is the "leading"
            // track and the next odd one is its music version. For example, 6 gives MEADOW with
            // meadow.mp3, and 7 gives MEADOWMUSIC with meadowmusic.mp3.
            case 6: // meadow leading
                title=Constants.MEADOW;
                // Parsing and then calling toString keeps the address a String, so the extra is
                // sent as text and not as a Uri object.
                address = (Uri.parse("http://selfhelp-apps.example/mp3/meadow.mp3").toString());
                break;
            case 7: // meadow
                title=Constants.MEADOWMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/meadowmusic.mp3").toString());
                break;
            case 8: // wooden cabin leading
                title=Constants.CABIN;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/cabin.mp3").toString());
                break;
            case 9: // wooden cabin
                title=Constants.CABINMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/cabinmusic.mp3").toString());
                break;
            case 10: // farm leading
                title=Constants.FARM;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/farm.mp3").toString());
                break;
            case 11: // farm
                title=Constants.FARMMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/farmmusic.mp3").toString());
                break;
            case 12: // beach leading
                title=Constants.BEACH;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/beach.mp3").toString());
                break;
            case 13: // beach
                title=Constants.BEACHMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/beachmusic.mp3").toString());
                break;
            case 14: // forest leading
                title=Constants.FOREST;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/forest.mp3").toString());
                break;
            case 15: // forest
                title=Constants.FORESTMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/forestmusic.mp3").toString());
                break;
            case 16: // LK leading
                title=Constants.LOVINGKINDNESS;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/lovingkindness.mp3").toString());
                break;
            case 17: // LK
                title=Constants.LOVINGKINDNESSMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/lovingkindnessmusic.mp3").toString());
                break;
            case 18: // Compassion leading
                title=Constants.COMPASSION;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/compassion.mp3").toString());
                break;
            case 19: // compassion
                title=Constants.COMPASSIONMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/compassionmusic.mp3").toString());
                break;
            case 20: // lotus leading
                title=Constants.LOTUSFLOWER;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/lotus.mp3").toString());
                break;
            case 21: // lotus
                title=Constants.LOTUSFLOWERMUSIC;
                address = (Uri.parse("http://selfhelp-apps.example/mp3/lotusmusic.mp3").toString());
                break;
            case 22: // personal strengths
                title=Constants.STARRYNIGHT;
                break;
            // A position outside 0 to 22, such as -1 or 23, throws here before any intent is sent.
            // A new row added to the list needs its own case.
            default:
                throw new UnsupportedOperationException("UnKnown Article Title");
        }
        // Both extras are written on every launch, even when address is null, so AudiosPlay always
        // receives the "title" and "address" keys.
        intent.putExtra("title", title);
        intent.putExtra("address",address);
        startActivity(intent);
    }

    /**
     * Heading text for this list.
     */
    protected String getListTitle() {return "AUDIOS";}
}
