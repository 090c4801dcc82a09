/*
 * Proceeds only when the processing data holds both the application effective date and the card's
 * application version number, and rejects otherwise.
 */
package com.s.restrictions;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.s.engine.Dispatcher;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import org.jetbrains.annotations.NotNull;

public final class TagPresenceCheck implements PaymentSdk {
    /**
     * A tag counts as present only when it is found and its content is non-null, so a TLV with
     * null content counts as absent.
     */
    private static boolean hasTag(com.discover.mpos.sdk.core.emv.tlv.Billing tag, StepContext<com.s.config.ClientConfig> context) {
        Tlv tlv = context.getProcessingData().b(tag.Dashboard());
        return (tlv != null ? tlv.getContent() : null) != null;
    }

    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        boolean hasEffectiveDate = hasTag(com.discover.mpos.sdk.core.emv.tlv.Billing.APPLICATION_EFFECTIVE_DATE, context);
        boolean hasVersion = hasTag(com.discover.mpos.sdk.core.emv.tlv.Billing.APPLICATION_VERSION_NUMBER_CARD, context);
        // Both tags are required, so lacking either one leads to rejection.
        if (hasEffectiveDate && hasVersion) {
            context.proceed();
        } else {
            context.reject();
        }
    }
}
