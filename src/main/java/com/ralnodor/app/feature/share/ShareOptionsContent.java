/*
 * Wrapper that repeats one ShareSheet.pictureTab call with the arguments captured at construction.
 * It takes the Composer from its first argument and ignores the int in its second, so every call
 * uses the original values and masks.
 */
package com.ralnodor.app.feature.share;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShareOptionsContent implements Function2 {
    public final boolean $enabled;
    /**
     * The two stored masks are passed to pictureTab after c_2.U, and only the first has bit 0 set
     * beforehand.
     */
    public final int $$changed;
    public final int $$changed1;
    public final Function0 $onDismiss;
    public final boolean $showHeader;
    public final ShareAssets $shareContext;
    public final ArrayList $items;
    public final Function1 $onAction;
    public final WorkoutShareContent $shareData;
    public final WorkoutShareStyle $style;
    public final Function1 $onStyleSelected;
    public final boolean $isLoading;
    public final String $title;
    public final ShareVideoState $videoState;

    /**
     * currentStyle is stored as $style, and invoke forwards the fields in this constructor's
     * order.
     */
    public ShareOptionsContent(boolean showHeader, WorkoutShareContent shareData, ShareAssets shareContext, ArrayList items, WorkoutShareStyle currentStyle, Function1 onStyleSelected, boolean isLoading, Function1 onAction, String title, ShareVideoState videoState, Function0 onDismiss, boolean enabled, int $changed, int $changed1) {
        this.$showHeader = showHeader;
        this.$shareData = shareData;
        this.$shareContext = shareContext;
        this.$items = items;
        this.$style = currentStyle;
        this.$onStyleSelected = onStyleSelected;
        this.$isLoading = isLoading;
        this.$onAction = onAction;
        this.$title = title;
        this.$videoState = videoState;
        this.$onDismiss = onDismiss;
        this.$enabled = enabled;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer local$composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        int $changed$iv = androidx.compose.runtime.c_2.U($$changed | 1);
        int $changed$iv2 = androidx.compose.runtime.c_2.U($$changed1);
        // Keep this order aligned with pictureTab's parameters. Several of them share types (three
        // booleans and two Function1 callbacks), so a misordered call could still compile.
        ShareSheet.pictureTab(this.$showHeader, this.$shareData, this.$shareContext, this.$items, this.$style, this.$onStyleSelected, this.$isLoading, this.$onAction, this.$title, this.$videoState, this.$onDismiss, this.$enabled, local$composer, $changed$iv, $changed$iv2);
        return Unit.INSTANCE;
    }
}
