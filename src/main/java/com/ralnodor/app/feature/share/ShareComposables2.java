/*
 * Wraps the ContentDialogWrapper block in a composable lambda once, at class load, and keeps it in
 * a static field.
 */
package com.ralnodor.app.feature.share;

public abstract class ShareComposables2 {
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda;

    static {
        // The ContentDialogWrapper value, read through its file facade.
        kotlin.jvm.functions.Function4 contentDialogWrapper = ContentDialogWrapperKt.getContentDialogWrapper();
        final int i = -717638998;
        // Passing false creates the instance without tracking, and the key is a fixed constant.
        composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(i, false, contentDialogWrapper);
    }
}
