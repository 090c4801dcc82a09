/*
 * Calls GroupSection again with a stored title, item list, mark and selection callback when
 * invoked with a Composer and a flags integer. Both variant branches do the same work. The
 * incoming flags value is discarded, and the stored changed flags, with the lowest bit set, go
 * through c_2.U before the call.
 */
package com.ralnodor.app.feature.social.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SocialSectionContent implements Function2 {
    public final int variant;
    public final String title;
    public final List items;
    public final CalloutMark mark;
    public final Function1 onSelect;
    /**
     * Change flags from the original call; for example 2 is sent to U as 3, while 3 stays 3
     * because that bit is already set.
     */
    public final int changed;

    public SocialSectionContent(String title, List items, CalloutMark mark, Function1 onSelect, int changed,
            int variant) {
        this.variant = variant;
        this.title = title;
        this.items = items;
        this.mark = mark;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Integer) o1).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(changed | 1);
                    SocialComposablesKt.GroupSection(title, items, mark, onSelect, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Integer) o1).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(changed | 1);
                    SocialComposablesKt.GroupSection(title, items, mark, onSelect, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
