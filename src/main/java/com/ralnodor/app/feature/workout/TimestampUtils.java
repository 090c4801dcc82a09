package com.ralnodor.app.feature.workout;

import java.time.OffsetDateTime;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TimestampUtils {
    /* Turns a "date time+hh" style timestamp into an ISO instant; on a parse failure the normalized text is returned. */
    public static String toIsoInstant(String timestamp) {
        String normalized = StringsKt.X(timestamp, ' ', 'T');
        Object fallback = normalized;
        if (new Regex("[+-]\\d\\d$").containsMatchIn(normalized)) {
            normalized = fallback + ":00";
            fallback = normalized;
        }
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(OffsetDateTime.parse(normalized).toInstant().toString());
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (String) (!Result.isFailure_impl(result) ? result : fallback);
    }
}
