/*
 * Recomposes one of three sheet or dialog composables from a stored title, subtitle, item list and
 * click callback: caseIndex 0 calls CalendarComposablesKt.ActionSheet, 1 calls
 * GymUiComponentsKt.ChoiceDialog, and any other value calls SelectionSheets.SelectionSheet. All
 * three get the fields in the same order, followed by the composer and changed | 1 passed through
 * c_2.U.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.ui.GymUiComponentsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sheet.SelectionSheets;

public final class ComposeTextLambda implements Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final int changed;
    public final String title, subtitle;

    /**
     * A raw List handed to every target unchecked, so element types are checked only where the
     * target reads them.
     */
    public final List items;

    public final Function0 onClick;

    public final int caseIndex;

    public ComposeTextLambda(String title, String subtitle, List items, Function0 onClick, int changed, int caseIndex) {
                this.caseIndex = caseIndex;

                this.title = title;
                this.subtitle = subtitle;
                this.items = items;
                this.onClick = onClick;
                this.changed = changed;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer n) {
        switch (this.caseIndex) {
            case 0: {

                androidx.compose.runtime.Composer iVar = composer;
                // The unboxed int is discarded; a null Integer still throws NullPointerException.
                n.intValue();
                int n3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                CalendarComposablesKt.ActionSheet(this.title, this.subtitle, this.items, (Function0<kotlin.Unit>)this.onClick, iVar, n3);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n5 = androidx.compose.runtime.c_2.U(this.changed | 1);
                GymUiComponentsKt.ChoiceDialog(this.title, this.subtitle, this.items, this.onClick, iVar, n5);
                return kotlin.Unit.INSTANCE;
            }

            // Covers 2 and every other index, including negatives.
            default: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n7 = androidx.compose.runtime.c_2.U(this.changed | 1);
                SelectionSheets.SelectionSheet(this.title, this.subtitle, this.items, this.onClick, iVar, n7);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
