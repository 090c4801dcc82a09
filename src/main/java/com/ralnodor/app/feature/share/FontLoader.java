/*
 * Loads a font resource, and returns the supplied fallback typeface if loading throws or yields no
 * Typeface.
 */
package com.ralnodor.app.feature.share;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Result;
import kotlin.ResultKt;

public final class FontLoader {
    public static final Typeface loadTypefaceOrDefault(Context context, int i, Typeface typeface) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // Any Throwable is caught and wrapped as a failure value. Both that value and a null
            // result fail the instanceof check below, so no exception from getFont reaches the
            // caller.
            result = ResourcesCompat.getFont(context, i);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        Typeface loaded = (Typeface) (result instanceof Typeface ? result : null);
        return loaded != null ? loaded : typeface;
    }
}
