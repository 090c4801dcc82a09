/*
 * Captures every argument of one of two large composable calls so the call can be replayed with a
 * fresh Composer on recomposition. The first constructor sets kind 0 and targets PickerOverlays.
 * The second sets kind 1 and targets SocialComposables.pickerLayout. Both share one set of loosely
 * typed fields, and invoke casts each field back to the type its constructor stored, so kind and
 * field contents must stay in step.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.social.ui.FontScaler;
import com.ralnodor.app.feature.social.ui.SocialComposables;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.data2.WorkoutFull;

public final class PickerContentLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * Holds a Function0 for kind 0 and a ComposableLambda for kind 1, hence the general Function
     * type. onDismiss follows the same split.
     */
    public final Function onConfirm;
    public final Function onDismiss;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Reused across kinds: kind 0 stores a BoxWithConstraintsScope and kind 1 a FontScaler. items,
     * selection and title are likewise reused with different types.
     */
    public final Object modifier;
    public final Object items;
    public final boolean enabled;
    public final boolean checked;
    public final Object selection;
    public final Object title;
    public final Function1 onValueChange;
    /**
     * Kind 0 keeps a Function1 here, while kind 1 keeps the selectedItems List.
     */
    public final Object onItemSelected;
    public final Function3 content;

    public PickerContentLambda(androidx.compose.foundation.layout.BoxWithConstraintsScope modifier, WorkoutFull workoutFull, boolean enabled, boolean checked, PickerSearchState pickerSearchState, String title, Function1 onValueChange, Function0 onConfirm, Function1 onItemSelected, Function3 content, Function0 onDismiss, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = workoutFull;
        this.enabled = enabled;
        this.checked = checked;
        this.selection = pickerSearchState;
        this.title = title;
        this.onValueChange = onValueChange;
        this.onConfirm = onConfirm;
        this.onItemSelected = onItemSelected;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Field names follow the kind 0 meaning. This constructor therefore stores confirmContent in
     * onConfirm, dismissContent in onDismiss and selectedItems in onItemSelected.
     */
    public PickerContentLambda(FontScaler fontScaler, List items, List selection, androidx.compose.runtime.internal.ComposableLambda title, boolean enabled, boolean checked, List selectedItems, androidx.compose.runtime.internal.ComposableLambda confirmContent, androidx.compose.runtime.internal.ComposableLambda dismissContent, androidx.compose.runtime.internal.ComposableLambda content, Function1 onValueChange, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.modifier = fontScaler;
        this.items = items;
        this.selection = selection;
        this.title = title;
        this.enabled = enabled;
        this.checked = checked;
        this.onItemSelected = selectedItems;
        this.onConfirm = confirmContent;
        this.onDismiss = dismissContent;
        this.content = content;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0: {
                ((Integer) changedObject).intValue();
                // The first flag word gets bit 0 set before updateChangedFlags, while the second
                // is only normalized. The same split applies in the other branch.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // Each cast must match what the kind 0 constructor stored, or a ClassCastException
                // is thrown at this call.
                PickerScreensKt2.PickerOverlays((androidx.compose.foundation.layout.BoxWithConstraintsScope) this.modifier, (WorkoutFull) this.items, this.enabled, this.checked, (PickerSearchState) this.selection, (String) this.title, this.onValueChange, (Function0) this.onConfirm, (Function1) this.onItemSelected, this.content, (Function0) this.onDismiss, composer, changed, changed2);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, and only the second constructor produces such a
            // kind.
            default: {
                ((Integer) changedObject).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                SocialComposables.pickerLayout((FontScaler) this.modifier, (List) this.items, (List) this.selection, (androidx.compose.runtime.internal.ComposableLambda) this.title, this.enabled, this.checked, (List) this.onItemSelected, (androidx.compose.runtime.internal.ComposableLambda) this.onConfirm, (androidx.compose.runtime.internal.ComposableLambda) this.onDismiss, (androidx.compose.runtime.internal.ComposableLambda) this.content, this.onValueChange, composer, changed3, changed4);
                return Unit.INSTANCE;
            }
        }
    }
}
