package com.ralnodor.app.feature.share;

public abstract class ShareComposables2 {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        ContentDialogWrapper contentDialogWrapper = ContentDialogWrapper.instance;
        final int i = -717638998;
        // Built once at class load, so every reader shares this single lambda.
        composableLambda = new androidx.compose.runtime.internal.a_2(contentDialogWrapper, false, i);
    }
}
