/*
 * Composable content lambda that serves three kinds of content, chosen by which. Case 0 shows a
 * segmented picker over Lb and Kg, and case 1 shows one app tab's content at the current bottom
 * bar height. The default case provides two composition locals around content built from payload
 * by LambdaAdapter. Each case first skips to the group end when the second argument's low two bits
 * are 2 and the composer reports skipping.
 */
package com.ralnodor.app.feature.tools.ui;

import sheets.PlateSelectorSheetCallbacks;

import android.view.Window;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidedValue;

import com.ralnodor.app.LambdaAdapter;
import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.nav.AppTab;
import com.ralnodor.app.nav.RootScreenKt;
import com.ralnodor.app.ui.components.AppComponents;
import com.ralnodor.app.ui.components.ComposeWindowEffect;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * subject and payload change type with which. 0 takes a LoadUnit and a PlateSelectorSheetCallbacks; 1 takes an
 * AppTab and a state read as l0_2. Any other value takes a Window and a payload for LambdaAdapter.
 * A wrong pairing fails with ClassCastException.
 */
public final class ToolsContentLambda implements Function2 {
    public final int which;
    public final Object subject;
    public final Object payload;

    public ToolsContentLambda(int i, Object s, Object s2) {
        this.which = i;
        this.subject = s;
        this.payload = s2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (which) {
            case 0: {
                androidx.compose.runtime.Composer current = (androidx.compose.runtime.Composer) object;
                androidx.compose.runtime.Composer skipping;
                if ((((Number) object2).intValue() & 3) == 2 && (skipping = (androidx.compose.runtime.Composer) current).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    // Lb comes before Kg, which fixes the order passed to the picker; subject is
                    // cast to LoadUnit as the selected value.
                    List units = CollectionsKt.listOf(LoadUnit.Lb, LoadUnit.Kg);
                    PlateSelectorSheetCallbacks host = (PlateSelectorSheetCallbacks) this.payload;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) current;
                    composer.startReplaceGroup(1110691810);
                    Object rememberedValue = composer.rememberedValue();
                    // PlateCaseLambda(11) is built only when the stored slot holds Composer.Empty; later
                    // calls reuse the stored instance.
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new PlateCaseLambda(11);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // The host's getOnUnitChanged result is cast to Function1, and null fills the
                    // fifth parameter.
                    AppComponents.SegmentedPicker(units, (LoadUnit) this.subject, (Function1) host.getOnUnitChanged(), function, null, composer, 3078, 16);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.runtime.Composer current = (androidx.compose.runtime.Composer) object;
                androidx.compose.runtime.Composer skipping;
                if ((((Number) object2).intValue() & 3) == 2 && (skipping = (androidx.compose.runtime.Composer) current).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    // The bottom bar height is read as an int on each call, so the content
                    // follows the current value.
                    int bottomBarHeight = ((MutableIntState) (androidx.compose.runtime.MutableIntState) payload).getIntValue();
                    // subject goes to RootScreenKt.TabContent as an AppTab, together with the
                    // height just read and 0 as the last argument.
                    RootScreenKt.TabContent((AppTab) this.subject, bottomBarHeight, current, 0);
                }
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer current = (androidx.compose.runtime.Composer) object;
                androidx.compose.runtime.Composer skipping;
                if ((((Number) object2).intValue() & 3) == 2 && (skipping = (androidx.compose.runtime.Composer) current).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    // isAttachedLocal is provided as false and isPreviewLocal as the subject
                    // Window. The inner content is a LambdaAdapter built from payload and 8,
                    // wrapped by f_2.c under a fixed key.
                    androidx.compose.runtime.c_2.b(new ProvidedValue[]{ComposeWindowEffect.isAttachedLocal.provides(Boolean.FALSE), ComposeWindowEffect.isPreviewLocal.provides((Window) subject)}, androidx.compose.runtime.internal.f_2.c(186378147, new LambdaAdapter(payload, 8), current), current, 56);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
