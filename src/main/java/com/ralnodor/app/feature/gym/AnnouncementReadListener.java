/*
 * Forwards SharedPreferences changes to a callback. A key under "gym.announcements.read." yields
 * its suffix, a null key yields null, and other keys are ignored.
 */
package com.ralnodor.app.feature.gym;

import android.content.SharedPreferences;

import kotlin.text.StringsKt;

public final class AnnouncementReadListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final kotlin.jvm.functions.Function1 onRead;

    public AnnouncementReadListener(kotlin.jvm.functions.Function1 announcementCallback) {
        this.onRead = announcementCallback;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        kotlin.jvm.functions.Function1 annouincement = this.onRead;
        // A null key is passed straight through, so the callback must accept null.
        if (str == null) {
            annouincement.invoke(null);
        } else if (StringsKt.startsWith(str, "gym.announcements.read.", false)) {
            // The prefix match is case-sensitive; "gym.announcements.read.a7" hands "a7" to the
            // callback.
            annouincement.invoke(StringsKt.removePrefix(str, "gym.announcements.read."));
        }
    }
}
