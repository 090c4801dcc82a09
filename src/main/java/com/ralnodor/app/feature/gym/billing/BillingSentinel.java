package com.ralnodor.app.feature.gym.billing;

/**
 * The marker of the checkout that belongs to no plan and no charge: the payment page that fixes
 * how a member pays. One shared instance; while it is the busy marker, that action shows as working.
 */
public final class BillingSentinel implements BillingMarker {
    public static final BillingSentinel instance = new BillingSentinel();

    private BillingSentinel() {
    }
}
