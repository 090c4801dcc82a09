/*
 * A no-argument callback that passes its stored context and sale to AppHelpers.printReceipt and
 * returns Unit. Both variant branches make the same call, so the variant has no effect on
 * behaviour.
 */
package com.ralnodor.app.feature.gym.desk;

import android.content.Context;

import app.support.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaleReceiptPrinter implements Function0 {
    public final int variant;
    public final Context context;
    public final Sale sale;

    public SaleReceiptPrinter(Context context, Sale sale, int i) {
        this.variant = i;
        this.context = context;
        this.sale = sale;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Context ctx = this.context;
                Sale tmp = this.sale;
                // The context and sale are the ones captured at construction, so the call uses
                // that Sale instance even if the screen has moved on to another.
                AppHelpers.printReceipt(ctx, tmp);
                return Unit.INSTANCE;
            default:
                Context ctx2 = this.context;
                Sale tmp2 = this.sale;
                AppHelpers.printReceipt(ctx2, tmp2);
                return Unit.INSTANCE;
        }
    }
}
