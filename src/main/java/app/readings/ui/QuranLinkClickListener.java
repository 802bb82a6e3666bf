package app.readings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.Reading;

import b1.z_2;

/**
 * Opens a Quran verse in an app handling the quran scheme, or on the website.
 */
public final class QuranLinkClickListener implements View.OnClickListener {

    public final QuranAdapter fragment;
    public final Reading item;

    public QuranLinkClickListener(QuranAdapter owner, Reading readings) {
        fragment = owner;
        item = readings;
    }

    @Override
    public final void onClick(View v) {
        QuranAdapter fragment = this.fragment;

        Intent intent = new Intent("android.intent.action.VIEW");
        Reading reading = item;
        intent.setData(Uri.parse((new StringBuilder()).append("quran://").append(reading.sura).append("/").append(reading.verse).toString()));
        z_2 basefragment = fragment.fragment;
        // Falls back to the website when no app handles the quran scheme
        int size = basefragment.O().getPackageManager().queryIntentActivities(intent, 0).size();
        if (size == 0)
            intent.setData(Uri.parse((new StringBuilder()).append("https://quran.com/").append(reading.sura).append("/").append(reading.verse).toString()));
        basefragment.U(intent);
    }
}
