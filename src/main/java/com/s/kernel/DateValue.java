package com.s.kernel;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date data object, YYMMDD in BCD (n6); years 00 to 49 are 2000 to 2049, 50 to 99 are 1950 to
 * 1999.
 */
public final class DateValue {
    private final byte[] content;

    public DateValue(byte[] content) {
        this.content = content;
    }

    /** The date at midnight UTC, or null when the content is not a valid n6 date. */
    public Date getDate() {
        if (content == null || content.length != 3) {
            return null;
        }
        int[] parts = new int[3];
        for (int i = 0; i < 3; i++) {
            int high = (content[i] >> 4) & 0x0F;
            int low = content[i] & 0x0F;
            if (high > 9 || low > 9) {
                return null;
            }
            parts[i] = high * 10 + low;
        }
        int year = parts[0] < 50 ? 2000 + parts[0] : 1900 + parts[0];
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(year, parts[1] - 1, parts[2]);
        try {
            return calendar.getTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
