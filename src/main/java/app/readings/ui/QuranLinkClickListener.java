package app.readings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.Reading;

import androidx.fragment.app.Fragment;

public final class QuranLinkClickListener implements View.OnClickListener {

    public final QuranAdapter owner;
    public final Reading item;

    public QuranLinkClickListener(QuranAdapter owner, Reading reading) {
        this.owner = owner;
        item = reading;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Reading reading = item;
        intent.setData(Uri.parse((new StringBuilder()).append("quran://").append(reading.endSura).append("/").append(reading.endAyah).toString()));
        Fragment quranFragment = owner.fragment;
        // Falls back to the website when no app handles the quran scheme
        int size = quranFragment.requireActivity().getPackageManager().queryIntentActivities(intent, 0).size();
        // An empty match list means no app handles the scheme, so the same sura and ayah go to the
        // web page.
        if (size == 0)
            intent.setData(Uri.parse((new StringBuilder()).append("https://quran.com/").append(reading.endSura).append("/").append(reading.endAyah).toString()));
        quranFragment.startActivity(intent);
    }
}
