/*
 * Bundles every argument of a BlockReviewContent call so the review content can be invoked again
 * with only a Composer and a flags integer. invoke unboxes the second argument only to check its
 * type. It sets the lowest bit of the stored changed flags and passes both changed and defaults
 * through c_2.U. It forwards the other fields in their original order.
 */
package com.ralnodor.app.feature.social.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SocialInputContent implements Function2 {
    public final String title;
    public final List items;
    public final String subtitle;
    public final boolean editable;
    public final boolean saving;
    public final Function0 onSave;
    public final boolean showScores;
    public final boolean expanded;
    public final Function1 onItemChange;
    public final Function1 onNoteChange;
    public final Function1 onToggle;
    public final Function0 onDismiss;
    /**
     * Change flags from the original caller; invoke sends changed | 1 onward, so a stored 6
     * reaches U as 7.
     */
    public final int changed;
    /**
     * Default-argument mask; unlike changed, it goes through U without any bit being forced.
     */
    public final int defaults;

    public SocialInputContent(String title, List items, String subtitle, boolean editable, boolean saving,
            Function0 onSave, boolean showScores, boolean expanded, Function1 onItemChange, Function1 onNoteChange,
            Function1 onToggle, Function0 onDismiss, int changed, int defaults) {
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.editable = editable;
        this.saving = saving;
        this.onSave = onSave;
        this.showScores = showScores;
        this.expanded = expanded;
        this.onItemChange = onItemChange;
        this.onNoteChange = onNoteChange;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).intValue();
        int updatedChanged = androidx.compose.runtime.c_2.U(changed | 1);
        int updatedDefaults = androidx.compose.runtime.c_2.U(defaults);
        SocialComposablesKt.BlockReviewContent(title, items, subtitle, editable, saving, onSave, showScores, expanded,
                onItemChange, onNoteChange, onToggle, onDismiss, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
