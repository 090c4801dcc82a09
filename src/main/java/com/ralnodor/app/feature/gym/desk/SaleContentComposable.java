/*
 * A two-argument callback that calls one of two composables with the stored sale and its confirm
 * and dismiss callbacks. Variant 0 calls DeskScreensKt.RefundSheet, and any other value calls
 * receipt.SaleEmailDialogKt.SaleEmailDialog. The first argument is passed on as the Composer, and
 * the second is unboxed as an Integer and then discarded. The stored changed value, OR-ed with 1,
 * goes through c_2.U and is passed as the last argument.
 */
package com.ralnodor.app.feature.gym.desk;

import androidx.compose.runtime.Composer;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaleContentComposable implements Function2 {
    public final int variant;
    public final Sale sale;
    /**
     * onConfirm takes one argument and onDismiss takes none. Both are forwarded unchanged, and
     * this class never invokes either itself.
     */
    public final Function1 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public SaleContentComposable(Sale sale, Function1 function1, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.sale = sale;
        this.onConfirm = function1;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                Sale sale = this.sale;
                Function1 function1 = this.onConfirm;
                Function0 function0 = this.onDismiss;
                int updateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                DeskScreensKt.RefundSheet(sale, function1, function0, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                Sale sale2 = this.sale;
                Function1 function12 = this.onConfirm;
                Function0 function02 = this.onDismiss;
                int updateChangedFlags2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                receipt.SaleEmailDialogKt.SaleEmailDialog(sale2, function12, function02, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
