/*
 * Outcome of video making, kept as a value object whose equality, hash and text all come from the
 * single failed flag.
 */
package com.ralnodor.app.feature.share;

public final class VideoResultState implements ShareVideoState {
    public final boolean failed;

    public VideoResultState(boolean failed) {
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoResultState)) {
            return false;
        }
        VideoResultState state = (VideoResultState) other;
        return failed == state.failed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(failed);
    }

    @Override
    public final String toString() {
        // The text uses the label Video rather than the class name, for example
        // Video(failed=true).
        return "Video(failed=" + failed + ")";
    }
}
