/*
 * Starts a drag of one TVPart. invoke ignores its argument and rebuilds the editable part list
 * from the TVLayout currently held in layoutState, storing it in partsState. It then records this
 * part as the dragged one, resets the drag offset to zero and plays a haptic tick.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.TVLayout;
import com.ralnodor.app.feature.social.data.TVLayoutKt;
import com.ralnodor.app.feature.social.data.TVPart;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TvPartListUpdater implements Function1 {
    public final TVPart part;
    public final Haptics haptics;
    public final androidx.compose.runtime.State layoutState;
    public final androidx.compose.runtime.MutableState partsState;
    public final androidx.compose.runtime.MutableState draggedPartState;
    public final androidx.compose.runtime.MutableFloatState dragOffsetState;

    public TvPartListUpdater(TVPart part, Haptics haptics, androidx.compose.runtime.State layoutState, androidx.compose.runtime.MutableState partsState, androidx.compose.runtime.MutableState draggedPartState, androidx.compose.runtime.MutableFloatState dragOffsetState) {
        this.part = part;
        this.haptics = haptics;
        this.layoutState = layoutState;
        this.partsState = partsState;
        this.draggedPartState = draggedPartState;
        this.dragOffsetState = dragOffsetState;
    }

    @Override
    public final Object invoke(Object obj) {
        int marker = SocialScreenLayouts.initMarker;
        // Because layoutState is read at invoke time, each new drag starts from the latest layout
        // and overwrites any order left in partsState from an earlier drag.
        ArrayList parts = TVLayoutKt.toPartList(((TVLayout) this.layoutState.getValue()).parts);
        this.partsState.setValue(parts);
        this.draggedPartState.setValue(this.part);
        // Resetting to 0 means the half-size swap thresholds in PartDragGestureHandler are
        // measured from where this drag began.
        SocialScreenLayouts.setDragOffset(this.dragOffsetState, 0.0F);
        this.haptics.tick();
        return Unit.INSTANCE;
    }
}
