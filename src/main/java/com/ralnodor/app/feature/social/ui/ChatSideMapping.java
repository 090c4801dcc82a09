package com.ralnodor.app.feature.social.ui;

/** Ordinal lookup table for switching on a chat side. */
public abstract class ChatSideMapping {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$social$ui$ChatSide;

    static {
        // Only Me is mapped, to 1; every other side reads 0.
        int[] mapping = new int[ChatSide.values().length];
        try {
            mapping[ChatSide.Me.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$social$ui$ChatSide = mapping;
    }
}
