/*
 * Stores the arguments of a titled, clickable row so the row composable can be re-run later
 * through the Function2 shape Compose uses for (Composer, Integer) callbacks. On invoke, kind
 * selects one of two composables. Both get the same title, subtitle, enabled flag, click callback
 * and the current Composer. The flags they receive come from the stored changedFlags rather than
 * from the Integer argument.
 */
package com.ralnodor.app.feature.gym.branding;

import actions.Asn1Utils;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {


    /**
     * 0 calls PlateChip; any other value takes the default branch and calls ActionRow.
     */
    public final int kind;

    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Bit 0 is set before forwarding, e.g. 4 is sent to c_2.U as 5.
     */
    public final int changedFlags;

    public ActionRowLambda(
        final String title,
        final String subtitle,
        final boolean enabled,
        final Function0 onClick,
        final int changedFlags,
        final int kind
    ) {

        this.kind = kind;

        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {

            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LogoStageKt.PlateChip(
                        title,
                        subtitle,
                        enabled,
                        onClick,
                        composer,
                        androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Asn1Utils.ActionRow(
                        title,
                        subtitle,
                        enabled,
                        onClick,
                        composer,
                        androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
        }
        }

    }
}
