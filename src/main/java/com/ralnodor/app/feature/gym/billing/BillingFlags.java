/*
 * Holds two independent mutable booleans, both false until a caller sets them.
 */
package com.ralnodor.app.feature.gym.billing;

public final class BillingFlags {
    public boolean isFirstFlag;
    public boolean isSecondFlag;
}
