/*
 * Marks service not allowed for the transaction's region only when the usage control permits
 * neither goods nor services there.
 */
package com.s.usage;

import com.s.engine.Dispatcher;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import org.jetbrains.annotations.NotNull;

public final class CashbackModeCheck implements PaymentSdk<UsageCheckData> {
    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        UsageCheckData data = (UsageCheckData) context.getData();
        com.s.results.VerificationResults results = context.getProcessingData().l();
        boolean domestic = data.domestic;
        // For example, a domestic transaction with goods false and services true stays allowed,
        // because both must be false to set the flag.
        results.setServiceNotAllowed(data.domestic
                ? !data.usageControl.domesticGoods && !data.usageControl.domesticServices
                : !data.usageControl.internationalGoods && !data.usageControl.internationalServices);
    }
}
