/*
 * Stores a captured GymAnnouncement into a MutableState when invoked as a no-argument callback,
 * and returns Unit. Both kind branches make the same write, so kind changes nothing observable,
 * and invoking it twice writes the same announcement again.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymAnnouncement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnnouncementSelectAction implements Function0 {
    public final int kind;
    public final GymAnnouncement announcement;
    public final androidx.compose.runtime.MutableState selectedState;

    public AnnouncementSelectAction(GymAnnouncement announcement, androidx.compose.runtime.MutableState selectedState, int kind) {
        this.kind = kind;
        this.announcement = announcement;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                selectedState.setValue(announcement);
                return Unit.INSTANCE;
            default:
                selectedState.setValue(announcement);
                return Unit.INSTANCE;
        }
    }
}
