/*
 * Immutable value of five boolean access flags describing what the user may use, with equality
 * over every flag, a hash built from the same flags, and a readable State(...) text. All fields
 * are final, so a changed state means a new instance.
 */
package com.ralnodor.app.backend;

import util.HashCombiner;

public final class AccessState {
    public final boolean hasRenewingSubscription;
    public final boolean hasSubscription;
    public final boolean isGymMember;
    public final boolean isLifetime;
    public final boolean isUnlocked;

    public AccessState(boolean isUnlocked, boolean isGymMember, boolean hasSubscription, boolean isLifetime, boolean hasRenewingSubscription) {
        this.isUnlocked = isUnlocked;
        this.isGymMember = isGymMember;
        this.hasSubscription = hasSubscription;
        this.isLifetime = isLifetime;
        this.hasRenewingSubscription = hasRenewingSubscription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, since instanceof is false for it.
        if (!(obj instanceof AccessState)) {
            return false;
        }
        AccessState accessState = (AccessState) obj;
        // Equal only when all five flags match, which keeps equals consistent with hashCode below.
        return this.isUnlocked == accessState.isUnlocked && this.isGymMember == accessState.isGymMember && this.hasSubscription == accessState.hasSubscription && this.isLifetime == accessState.isLifetime && this.hasRenewingSubscription == accessState.hasRenewingSubscription;
    }

    @Override
    public final int hashCode() {
        // Folds isUnlocked, isGymMember, hasSubscription and isLifetime in that order through
        // HashCombiner.mixBoolean, passing 31 each time, then adds the hash of
        // hasRenewingSubscription; only the five flags feed in, so equal states hash alike.
        return Boolean.hashCode(this.hasRenewingSubscription) + HashHelper.HashCombiner.mixBoolean(HashHelper.HashCombiner.mixBoolean(HashHelper.HashCombiner.mixBoolean(Boolean.hashCode(this.isUnlocked) * 31, 31, this.isGymMember), 31, this.hasSubscription), 31, this.isLifetime);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(isUnlocked=");
        sb.append(this.isUnlocked);
        sb.append(", isGymMember=");
        sb.append(this.isGymMember);
        sb.append(", hasSubscription=");
        sb.append(this.hasSubscription);
        sb.append(", isLifetime=");
        sb.append(this.isLifetime);
        sb.append(", hasRenewingSubscription=");
        // The last flag and the closing parenthesis go through appendAndBuild, whose result is
        // returned as the text.
        return HashCombiner.appendAndBuild(sb, this.hasRenewingSubscription, ")");
    }
}
