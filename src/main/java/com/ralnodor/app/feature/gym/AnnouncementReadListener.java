package com.ralnodor.app.feature.gym;

import android.content.SharedPreferences;

import kotlin.text.StringsKt;

public final class AnnouncementReadListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AnnouncementCallback onRead;

    public AnnouncementReadListener(AnnouncementCallback announcementCallback) {
        this.onRead = announcementCallback;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        AnnouncementCallback annouincement = this.onRead;
        // A null key, which Android sends after clear(), reaches the callback as null; keys
        // failing the prefix check are ignored.
        if (str == null) {
            annouincement.invoke(null);
        } else if (StringsKt.k0(str, "gym.announcements.read.")) {
            annouincement.invoke(StringsKt.R(str, "gym.announcements.read."));
        }
    }
}
