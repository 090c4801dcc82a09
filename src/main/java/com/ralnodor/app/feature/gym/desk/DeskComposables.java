package com.ralnodor.app.feature.gym.desk;

public abstract class DeskComposables {
    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        DeskContentLambda lambda = DeskContentLambda.deskContent;
        // Built once when the class loads, so every use shares this single instance wrapping
        // deskContent.
        content = new androidx.compose.runtime.internal.a_2(lambda, false, -1165834169);
    }
}
