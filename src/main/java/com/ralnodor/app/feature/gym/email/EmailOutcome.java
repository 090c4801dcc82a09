/*
 * Immutable holder of three integer counts, sent, failed and overCap, whose equals, hashCode and
 * toString all use every field.
 */
package com.ralnodor.app.feature.gym.email;

public final class EmailOutcome {
    public final int sent;
    public final int failed;
    public final int overCap;

    public EmailOutcome(int sent, int failed, int overCap) {
        this.sent = sent;
        this.failed = failed;
        this.overCap = overCap;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null, and because the class is final no
        // subclass can add fields that would make equality one-sided.
        if (!(o instanceof EmailOutcome)) return false;
        EmailOutcome other = (EmailOutcome) o;
        if (this.sent != other.sent) return false;
        if (this.failed != other.failed) return false;
        return this.overCap == other.overCap;
    }

    @Override
    public final int hashCode() {
        // Folds sent, failed and overCap in that order with multiplier 31, so (1, 0, 0) hashes to
        // 961 while (0, 0, 1) hashes to 1.
        int result = Integer.hashCode(this.sent);
        result = result * 31 + Integer.hashCode(this.failed);
        result = result * 31 + Integer.hashCode(this.overCap);
        return result;
    }

    @Override
    public final String toString() {
        return "EmailOutcome(sent=" + this.sent + ", failed=" + this.failed + ", overCap=" + this.overCap + ")";
    }
}
