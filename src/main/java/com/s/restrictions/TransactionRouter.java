/*
 * Decides how usage control is checked for a transaction. The fourth bit of the j() status byte is
 * set first. If the usage control is empty or the issuer country code is null, the processing
 * data's P flag is set. Otherwise a usage check is chosen by transaction type and run through
 * context.start, or service is marked not allowed when the usage control is not valid at
 * terminals.
 */
package com.s.restrictions;

import com.discover.mpos.sdk.transaction.TransactionType;
import com.s.binary.BinaryPayload;
import com.s.engine.Dispatcher;
import com.gardatia.runner.DeviceInfo;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class TransactionRouter implements PaymentSdk {
    /**
     * Only purchase and purchase-with-cashback have a check, so get returns null for any other
     * transaction type.
     */
    private final Map<TransactionType, PaymentSdk<com.s.usage.UsageCheckData>> checksByType = MapsKt.mapOf(
            TuplesKt.to(TransactionType.PURCHASE, new com.s.usage.CashbackModeCheck()),
            TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new com.s.usage.CashbackAllowedCheck()));

    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        context.getProcessingData().j().statusByte.set(BinaryPayload.Bit.FOURTH, true);
        // Either gap skips the type-specific checks entirely.
        if (((com.s.config.ClientConfig) context.getData()).usageControl.isEmpty() || ((com.s.config.ClientConfig) context.getData()).issuerCountryCode == null) {
            context.getProcessingData().P = true;
        } else {
            PaymentSdk<com.s.usage.UsageCheckData> check = this.checksByType.get(((com.s.config.ClientConfig) context.getData()).transactionType);
            // A card not valid at terminals is marked service not allowed without running any type
            // check.
            if (((com.s.config.ClientConfig) context.getData()).usageControl.validAtTerminals) {
                if (check == null) {
                    context.proceed();
                } else {
                    // The factory builds the UsageCheckData that the wrapped check reads from its
                    // own context.
                    context.start(new com.s.usage.CashbackDataFactory(((com.s.config.ClientConfig) context.getData())), new DeviceInfo().wrap(check));
                }
            } else {
                context.getProcessingData().l().setServiceNotAllowed(true);
            }
        }
        context.proceed();
    }
}
