/*
 * Defers a SocialComposables.SectionHeader call until Compose invokes it with a Composer. It
 * passes the stored text, the FontScaler and the change mask with its lowest bit set and passed
 * through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both variants show the text as the board's message (SectionHeader).
 */
public final class TextComposableWrapper implements Function2 {
    public final int variant;
    public final String text;
    /**
     * Despite its name, this holds a FontScaler, and it becomes SectionHeader's second argument.
     */
    public final FontScaler content;
    public final int changed;

    public TextComposableWrapper(String text, FontScaler content, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // A non-Integer second argument throws ClassCastException here, before either branch runs.
        Integer num = (Integer) obj2;
        // The branches differ only in which method they call on the Integer, so the header drawn
        // is the same for every variant.
        switch (variant) {
            case 0:
                {
                    num.getClass();
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    SocialComposables.SectionHeader(this.text, this.content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    num.intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    SocialComposables.SectionHeader(this.text, this.content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
