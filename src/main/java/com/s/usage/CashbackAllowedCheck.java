/*
 * Marks service not allowed when the usage control forbids cashback in the transaction's region,
 * using domestic cashback when the data says domestic and international cashback otherwise.
 */
package com.s.usage;

import com.s.engine.Dispatcher;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import org.jetbrains.annotations.NotNull;

public final class CashbackAllowedCheck implements PaymentSdk<UsageCheckData> {
    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        UsageCheckData data = (UsageCheckData) context.getData();
        com.s.results.VerificationResults results = context.getProcessingData().l();
        boolean domestic = data.domestic;
        // For example, a domestic transaction with domesticCashback false sets not-allowed to
        // true.
        results.setServiceNotAllowed(!(data.domestic ? data.usageControl.domesticCashback : data.usageControl.internationalCashback));
    }
}
