package com.ralnodor.app.feature.share;

public abstract class ShareComposables2 {
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda;

    static {
        ContentDialogWrapper contentDialogWrapper = ContentDialogWrapper.instance;
        final int i = -717638998;
        // Built once at class load, so every reader shares this single lambda.
        composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(i, false, contentDialogWrapper);
    }
}
