package com.ralnodor.app.feature.gym.desk;

public abstract class DeskComposablesAlt {
    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        DeskContentLambda lambda = DeskContentLambda.deskAltContent;
        // Built once when the class loads, so every use shares this single instance wrapping
        // deskAltContent.
        content = new androidx.compose.runtime.internal.a_2(lambda, false, 1472437308);
    }
}
