/*
 * Sets the seventh bit of the second byte of the l() results when the card's expiration date comes
 * before the transaction date, and the step always proceeds.
 */
package com.s.restrictions;

import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.s.binary.BinaryPayload;
import com.s.engine.Dispatcher;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class ExpiryDateCheck implements PaymentSdk {
    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        ProcessingData data = context.getProcessingData();
        com.s.kernel.DateValue kernelTag = data.getExpirationDate();
        boolean expired;
        // A missing expiration date counts as expired, but the step still proceeds rather than
        // rejecting.
        if (kernelTag != null) {
            Date transactionDate = context.getTransactionData().getTransactionDate();
            Date date = kernelTag.getDate();
            // A value without a date is treated as not expired. Since before is strict, expiry on
            // the transaction date itself is not flagged.
            expired = date != null ? date.before(transactionDate) : false;
        } else {
            expired = true;
        }
        context.getProcessingData().l().secondByte.set(BinaryPayload.Bit.SEVENTH, expired);
        context.proceed();
    }
}
