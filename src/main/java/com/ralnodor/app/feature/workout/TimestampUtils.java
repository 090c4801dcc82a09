package com.ralnodor.app.feature.workout;

import java.time.OffsetDateTime;

import kotlin.text.Regex;

public final class TimestampUtils {
    /* Turns a "date time+hh" style timestamp into an ISO instant; on a parse failure the normalized text is returned. */
    public static String toIsoInstant(String timestamp) {
        String normalized = timestamp.replace(' ', 'T');
        Object fallback = normalized;
        if (new Regex("[+-]\\d\\d$").containsMatchIn(normalized)) {
            normalized = fallback + ":00";
            fallback = normalized;
        }
        Object result;
        try {
            result = OffsetDateTime.parse(normalized).toInstant().toString();
        } catch (Throwable th) {
            result = fallback;
        }
        return (String) result;
    }
}
