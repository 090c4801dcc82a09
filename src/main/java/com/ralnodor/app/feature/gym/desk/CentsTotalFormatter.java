/*
 * A no-argument callback over a snapshot list of integer amounts, one cents value and a text
 * state. Variant 0 appends the cents value to the list and writes the list's new sum as a decimal
 * string. Any other variant clears the list and writes the cents value itself in the same format.
 */
package com.ralnodor.app.feature.gym.desk;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CentsTotalFormatter implements Function0 {
    public final int variant;
    public final SnapshotStateList amounts;
    public final int cents;
    public final MutableState totalText;

    public CentsTotalFormatter(SnapshotStateList amounts, int total, MutableState totalText, int i) {
        this.variant = i;
        this.amounts = amounts;
        this.cents = total;
        this.totalText = totalText;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SnapshotStateList amounts = this.amounts;
                int cents = this.cents;
                MutableState totalText = this.totalText;
                // The value is appended before summing, so it is counted in the total. For
                // example, the list [100, 250] plus 75 sums to 425 and shows "4.25".
                amounts.add(cents);
                int intValue = CollectionsKt.sumOfInt(amounts);
                // Integer division by 100 gives the whole part, and the remainder, padded to two
                // digits, gives the fraction: 5 becomes "0.05" and 1200 becomes "12.00".
                String text = String.format("%d.%02d", Integer.valueOf(intValue / 100), Integer.valueOf(intValue % 100));
                totalText.setValue(text);
                return Unit.INSTANCE;
            default:
                SnapshotStateList amounts2 = this.amounts;
                int cents2 = this.cents;
                MutableState totalText2 = this.totalText;
                amounts2.clear();
                // The list is empty after clear, so the text shows the stored cents directly
                // rather than a sum. For example, 0 gives "0.00".
                String text2 = String.format("%d.%02d", Integer.valueOf(cents2 / 100), Integer.valueOf(cents2 % 100));
                totalText2.setValue(text2);
                return Unit.INSTANCE;
        }
    }
}
