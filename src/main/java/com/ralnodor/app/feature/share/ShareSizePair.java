/*
 * Holds two Fitted values and a float gap in final fields, with no behaviour of its own.
 */
package com.ralnodor.app.feature.share;

public final class ShareSizePair {
    public final Fitted first;
    public final Fitted second;
    public final float gap;

    public ShareSizePair(Fitted first, Fitted second, float gap) {
        this.first = first;
        this.second = second;
        this.gap = gap;
    }
}
