/*
 * Keeps the shared readByGym state flow in step with stored preferences by reloading the read ids
 * of any gym whose preference changed. Each update reads the current map, builds a new one and
 * retries compareAndSet until it succeeds, so concurrent writers never overwrite each other's
 * changes.
 */
package com.ralnodor.app.feature.social.data;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AnnouncementReadListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Object value;
        MutableStateFlow stateFlow = AnnouncementReadTracker.readByGym;
        // Android sends a null key when preferences are cleared, so every gym already in the map
        // is reloaded; gyms not yet tracked stay absent.
        if (str == null) {
            Map linkedHashMap;
            do {
                value = stateFlow.getValue();
                Map map = (Map) value;
                linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), AnnouncementReadTracker.loadReadIds((String) entry.getKey()));
                }
            } while (!stateFlow.compareAndSet(value, linkedHashMap));
        } else if (StringsKt.startsWith(str, "gym.announcements.read.", false)) {
            String slug = StringsKt.removePrefix(str, "gym.announcements.read.");
            Object value2;
            do {
                value2 = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value2, MapsKt.plus((Map) value2, TuplesKt.to(slug, AnnouncementReadTracker.loadReadIds(slug)))));
        }
    }
}
