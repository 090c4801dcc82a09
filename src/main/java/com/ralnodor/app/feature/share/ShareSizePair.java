package com.ralnodor.app.feature.share;

public final class ShareSizePair {
    public final FittedText first;
    public final FittedText second;
    public final float gap;

    /**
     * Stores the values as given, with no checks.
     */
    public ShareSizePair(FittedText first, FittedText second, float gap) {
        this.first = first;
        this.second = second;
        this.gap = gap;
    }
}
