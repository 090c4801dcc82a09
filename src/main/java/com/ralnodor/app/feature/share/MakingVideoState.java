/*
 * Progress state of a video being made, kept as a value object whose equality and hash follow its
 * single progress float.
 */
package com.ralnodor.app.feature.share;

public final class MakingVideoState implements ShareVideoState {
    public final float progress;

    public MakingVideoState(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MakingVideoState)) {
            return false;
        }
        MakingVideoState state = (MakingVideoState) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, consistent with
        // Float.hashCode.
        return Float.compare(progress, state.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(progress);
    }

    @Override
    public final String toString() {
        return "MakingVideo(progress=" + progress + ")";
    }
}
