/*
 * An immutable value holding five access flags, with equality, hashing and text all built from
 * those five flags. Two statuses are equal only when every flag matches. equals checks the flags
 * in declaration order and stops at the first difference.
 */
package com.ralnodor.app.feature.settings;

import com.ralnodor.app.feature.calendar.CalendarUtils;

import hashing.HashCombiner;

public final class ToolsStatus {
    public final boolean isGymMember;
    public final boolean isUnlocked;
    public final boolean hasLifetime;
    public final boolean hasSubscription;
    public final boolean hasRenewingSubscription;

    public ToolsStatus(boolean isGymMember, boolean isUnlocked, boolean hasLifetime, boolean hasSubscription, boolean hasRenewingSubscription) {
        this.isGymMember = isGymMember;
        this.isUnlocked = isUnlocked;
        this.hasLifetime = hasLifetime;
        this.hasSubscription = hasSubscription;
        this.hasRenewingSubscription = hasRenewingSubscription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolsStatus)) {
            return false;
        }
        ToolsStatus otherStatus = (ToolsStatus) obj;
        if (this.isGymMember != otherStatus.isGymMember) {
            return false;
        }
        if (this.isUnlocked != otherStatus.isUnlocked) {
            return false;
        }
        if (this.hasLifetime != otherStatus.hasLifetime) {
            return false;
        }
        if (this.hasSubscription != otherStatus.hasSubscription) {
            return false;
        }
        return this.hasRenewingSubscription == otherStatus.hasRenewingSubscription;
    }

    @Override
    public final int hashCode() {
        // The first flag's Boolean.hashCode (1231 for true, 1237 for false) is multiplied by 31.
        // The next three flags are folded in one by one through HashCombiner.combine with 31, and
        // the last flag's hash is added at the end. Because equals uses the same five flags,
        // changing the set of fields means updating both methods together.
        return Boolean.hashCode(this.hasRenewingSubscription) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Boolean.hashCode(this.isGymMember) * 31, 31, this.isUnlocked), 31, this.hasLifetime), 31, this.hasSubscription);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ToolsStatus(isGymMember=");
        sb.append(this.isGymMember);
        sb.append(", isUnlocked=");
        sb.append(this.isUnlocked);
        sb.append(", hasLifetime=");
        sb.append(this.hasLifetime);
        sb.append(", hasSubscription=");
        sb.append(this.hasSubscription);
        sb.append(", hasRenewingSubscription=");
        // The last flag and the closing parenthesis go through CalendarUtils.appendAndBuild, and
        // its result is the returned text.
        return CalendarUtils.appendAndBuild(sb, this.hasRenewingSubscription, ")");
    }
}
