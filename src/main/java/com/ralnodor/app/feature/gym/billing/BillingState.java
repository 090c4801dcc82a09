/*
 * Defines billing status objects: a blocking check, a label, a status match, and a Companion.
 */
package com.ralnodor.app.feature.gym.billing;

import org.jetbrains.annotations.NotNull;

public interface BillingState {
    @NotNull
    JoinOutcome Companion = JoinOutcome.INSTANCE;

    boolean blocks(boolean allowsBilling);

    String label();

    boolean matches(boolean status);
}
