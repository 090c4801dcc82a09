/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer,
 * so the call can be run again later. The kind fixed at construction picks which of seven
 * composables invoke() calls. The three Object fields $actions, $timer and $content hold a
 * different argument for each kind and are cast back in the matching case. Every case passes the
 * stored modifier, the changed mask with its lowest bit set and passed through c_2.U, and the
 * stored $$default mask.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.backend.GymHostingLock;
import com.ralnodor.app.feature.gym.ui.GymUiComponents;
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.ui.components.GymHostingLockViewsKt;
import app.util2.AppUtils;
import asn1.Asn1Utils;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CalendarContentLambda2 implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * First argument slot: the list for kinds 0 and 1, the title for kind 2, the first string for
     * kinds 3 to 5, and the GymHostingLock for any other kind.
     */
    public final Object $actions;
    /**
     * Second argument slot: the shape for kind 0, the Color for kind 2, the Function2 for kind 3,
     * and a string for every other kind.
     */
    public final Object $timer;
    public final Object $content;
    public final int $$changed;
    public final int $$default;

    /**
     * Fixes kind to 2, the PlainSection case; the title goes into $actions and the border color
     * into $timer.
     */
    public CalendarContentLambda2(androidx.compose.ui.Modifier $modifier, String $title, androidx.compose.ui.graphics.y $borderColor, androidx.compose.runtime.internal.ComposableLambda $content, int $$changed, int $$default) {
this.kind = 2;
this.$modifier = $modifier;
this.$actions = $title;
this.$timer = $borderColor;
this.$content = $content;
this.$$changed = $$changed;
this.$$default = $$default;
}

    /**
     * The caller-supplied kind must select a case whose casts fit the objects stored here, or
     * invoke() throws ClassCastException.
     */
    public CalendarContentLambda2(Object $subject, Object $label, androidx.compose.ui.Modifier $modifier, Function3 $content, int $$changed, int $$default, int kind) {
this.kind = kind;
this.$actions = $subject;
this.$timer = $label;
this.$modifier = $modifier;
this.$content = $content;
this.$$changed = $$changed;
this.$$default = $$default;
}

    /**
     * Same rule as the constructor above: the kind passed must match a case whose casts fit the
     * stored objects.
     */
    public CalendarContentLambda2(Object $subject, String $label, Object $content, androidx.compose.ui.Modifier $modifier, int $$changed, int $$default, int kind) {
this.kind = kind;
this.$actions = $subject;
this.$timer = $label;
this.$content = $content;
this.$modifier = $modifier;
this.$$changed = $$changed;
this.$$default = $$default;
}

    /**
     * Fixes kind to 0, the SwipeActionsBox case, with the shape stored in $timer.
     */
    public CalendarContentLambda2(List $actions, androidx.compose.ui.Modifier $modifier, Shape $shape, androidx.compose.runtime.internal.ComposableLambda $content, int $$changed, int $$default) {
this.kind = 0;
this.$actions = $actions;
this.$modifier = $modifier;
this.$timer = $shape;
this.$content = $content;
this.$$changed = $$changed;
this.$$default = $$default;
}

    @Override
    public final Object invoke(Object p0, Object p1) {
androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
((Integer) p1).getClass();
// Setting bit 0 of the stored changed mask before c_2.U gives the changed argument that every case
// below receives.
int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
androidx.compose.ui.Modifier modifier = this.$modifier;
int i = this.$$default;
switch(this.kind) {
    case 0:
        {
    CalendarUiKt.SwipeActionsBox((List) this.$actions, modifier, (Shape) this.$timer, (Function2) this.$content, composer, it, i);
    return Unit.INSTANCE;
}
    case 1:
        {
    widgets.WidgetsKt.OptionChips((List) this.$actions, (String) this.$timer, (Function1) this.$content, modifier, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 2:
        {
    GymUiComponents.PlainSection(modifier, (String) this.$actions, (androidx.compose.ui.graphics.Color) this.$timer, (androidx.compose.runtime.internal.ComposableLambda) this.$content, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 3:
        {
    ProgramComposablesKt.FormSectionComposer((String) this.$actions, (Function2) this.$timer, modifier, (androidx.compose.runtime.internal.ComposableLambda) this.$content, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 4:
        {
    PrsComposables.LabeledValueText((String) this.$actions, (String) this.$timer, (androidx.compose.ui.text.TextStyle) this.$content, modifier, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 5:
        {
    com.ralnodor.app.ui.components.AppComponents.LabeledContent((String) this.$actions, (String) this.$timer, modifier, (androidx.compose.runtime.internal.ComposableLambda) this.$content, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    // Any kind outside 0 to 5 lands here, so the objects stored for it must be a GymHostingLock, a
    // String and a Function3.
    default:
        {
    GymHostingLockViewsKt.LockBanner((GymHostingLock) this.$actions, (String) this.$timer, modifier, (Function3) this.$content, composer, it, this.$$default);
    return Unit.INSTANCE;
}
}
}
}
