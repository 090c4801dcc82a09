/*
 * Composable body that lays out the TV board screen with a Composer. It extends the caller's
 * modifier with m0_2.c, adds the theme background with a rectangle shape through d_2.g, passes
 * that through w0_2.b with a value read from u0_2.e(composer), and hands the result to c_2.a along
 * with a WorkoutSectionsContent built from the board state, progress, enabled flag, theme and the
 * three callbacks. All inputs are fixed at construction and read again on each invoke.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.foundation.d_2;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.m0_2;
import androidx.compose.foundation.layout.u0_2;
import androidx.compose.foundation.layout.v0_2;
import androidx.compose.foundation.layout.w0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.f_2;
import androidx.compose.ui.Modifier;

import app.theme.AppColors;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Forwards one tv board screen scaffold render. */
public final class FillScaffoldContent implements Function2 {
    public final Modifier modifier;

    public final AppColors theme;

    public final TVBoardState state;

    /**
     * Nullable boxed value handed to WorkoutSectionsContent unchanged.
     */
    public final Float progress;

    public final boolean enabled;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function1 onChange;


    public FillScaffoldContent(Modifier modifier,
                               AppColors theme,
                               TVBoardState state,
                               Float progress,
                               boolean enabled,
                               Function0 onClick,
                               Function0 onLongClick,
                               Function1 onChange) {
        this.modifier = modifier;
        this.theme = theme;
        this.state = state;
        this.progress = progress;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // If the low two bits equal 2 and the composer can skip, the whole layout is skipped and
        // nothing below runs; for example changed 6 gives 6 & 3 = 2, while changed 3 gives 3 and
        // always lays out.
        if ((changed & 3) == 2) {
            Composer impl = (Composer) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier fillElement = m0_2.c;
        // The caller's modifier comes first, so its elements apply before the fill, background and
        // padding added here.
        Modifier filled = modifier.then(fillElement);
        Modifier withBackground = d_2.g(filled, this.theme.getBackground(), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
        WeakHashMap weakMap = v0_2.v;
        Modifier padded = w0_2.b(withBackground, u0_2.e(composer).k);
        TVBoardState boardState = this.state;
        Function0 longClick = this.onLongClick;
        Function1 change = this.onChange;
        Float currentProgress = this.progress;
        boolean isEnabled = this.enabled;
        AppColors appColors = this.theme;
        Function0 click = this.onClick;
        // The content lambda is wrapped by f_2.c with a fixed key and the composer, and captures
        // local copies of the fields taken just above.
        c_2.a(padded, null, false, f_2.c(-1851751429, new WorkoutSectionsContent(boardState, currentProgress, isEnabled, appColors, click, longClick, change), composer), composer, 3072, 6);
        return Unit.INSTANCE;
    }
}
