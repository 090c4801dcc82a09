/*
 * Looks up the effective date in the processing data. If it is missing, the step rejects.
 * Otherwise the sixth bit of the second byte of the l() results records whether that date falls
 * after the transaction date, and the step proceeds.
 */
package com.s.restrictions;

import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.s.binary.BinaryPayload;
import com.s.engine.Dispatcher;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class EffectiveDateCheck implements PaymentSdk {
    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        ProcessingData data = context.getProcessingData();
        com.s.kernel.DateValue kernelTag = data.getEffectiveDate();
        if (kernelTag == null) {
            context.reject();
            return;
        }
        Date transactionDate = context.getTransactionData().getTransactionDate();
        Date date = kernelTag.getDate();
        // A date value that holds no date counts as already effective. Since after is strict, a
        // date equal to the transaction date is not flagged.
        boolean notYetEffective = date != null ? date.after(transactionDate) : false;
        context.getProcessingData().l().secondByte.set(BinaryPayload.Bit.SIXTH, notYetEffective);
        context.proceed();
    }
}
