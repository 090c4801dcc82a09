/*
 * Wrapper that repeats one ShareSheet.shareModeContent call with the arguments captured at
 * construction, taking the Composer from its first argument. The fields are final and set once, so
 * every invocation passes the same values and masks it was built with.
 */
package com.ralnodor.app.feature.share;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShareContentComposable implements Function2 {
    public final boolean $enabled;
    public final ShareMode $mode;
    public final String $link;
    public final Function1 $onAction;
    public final Function0 $onClose;
    public final int $count;
    public final Function0 $onDismiss;
    public final Function0 $onShare;
    public final String $caption;
    public final Function1 $onModeSelected;
    public final Function1 $onOptionChanged;
    public final ShareAssets $shareContext;
    public final Function1 $onTextChanged;
    public final ArrayList $items;
    public final WorkoutShareContent $shareData;
    public final boolean $showWatermark;
    public final WorkoutShareStyle $style;
    public final Function1 $onStyleSelected;
    /**
     * These three masks are passed through c_2.U as the last three ints of shareModeContent, after
     * the Composer.
     */
    public final int $$changed;
    public final int $$changed1;
    public final boolean $isLoading;
    public final int $$changed2;
    public final String $subtitle;
    public final ArrayList $options;
    public final String $title;
    public final ShareVideoState $videoState;

    /**
     * The parameter order differs from the field order, and currentMode and currentStyle land in
     * $mode and $style. invoke forwards the values in this constructor's order.
     */
    public ShareContentComposable(ShareMode currentMode, Function1 onModeSelected, WorkoutShareContent shareData, ShareAssets shareContext, ArrayList items, WorkoutShareStyle currentStyle, Function1 onStyleSelected, boolean isLoading, Function1 onAction, String title, ShareVideoState videoState, Function0 onDismiss, String subtitle, ArrayList options, int count, String caption, String link, boolean showWatermark, Function0 onShare, Function1 onTextChanged, Function1 onOptionChanged, Function0 onClose, boolean enabled, int $changed, int $changed1, int $changed2) {
        this.$mode = currentMode;
        this.$onModeSelected = onModeSelected;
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
        this.$subtitle = subtitle;
        this.$options = options;
        this.$count = count;
        this.$caption = caption;
        this.$link = link;
        this.$showWatermark = showWatermark;
        this.$onShare = onShare;
        this.$onTextChanged = onTextChanged;
        this.$onOptionChanged = onOptionChanged;
        this.$onClose = onClose;
        this.$enabled = enabled;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
        this.$$changed2 = $changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer local$composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Only the first mask gets bit 0 set before it goes through c_2.U. The other two are
        // passed to the helper as stored.
        int $changed$iv = androidx.compose.runtime.c_2.U($$changed | 1);
        int $changed$iv2 = androidx.compose.runtime.c_2.U($$changed1);
        int $changed$iv3 = androidx.compose.runtime.c_2.U($$changed2);
        // The argument order must match shareModeContent's parameter list. onTextChanged and
        // onOptionChanged are adjacent Function1 callbacks, and caption and link are adjacent
        // Strings, so a swap of either pair would still compile.
        ShareSheet.shareModeContent(this.$mode, this.$onModeSelected, this.$shareData, this.$shareContext, this.$items, this.$style, this.$onStyleSelected, this.$isLoading, this.$onAction, this.$title, this.$videoState, this.$onDismiss, this.$subtitle, this.$options, this.$count, this.$caption, this.$link, this.$showWatermark, this.$onShare, this.$onTextChanged, this.$onOptionChanged, this.$onClose, this.$enabled, local$composer, $changed$iv, $changed$iv2, $changed$iv3);
        return Unit.INSTANCE;
    }
}
