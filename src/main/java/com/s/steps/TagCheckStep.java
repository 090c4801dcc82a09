package com.s.steps;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.runner.PaymentSdk;
import com.s.engine.Dispatcher;
import com.s.runner.StepContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A step that checks one expected tag: found with content it proceeds, missing it rejects. The
 * expected tag's own content counts first, else the processing data's TLV of that tag.
 */
public abstract class TagCheckStep<D> implements PaymentSdk<D> {

    @NotNull
    public abstract String getName();

    @NotNull
    public abstract Tlv getExpectedTag(@NotNull StepContext<D> context);

    public void onTagFound(@NotNull Tlv tlv, @NotNull StepContext<D> context) {
        context.proceed();
    }

    public void onTagMissing(@Nullable Tlv tlv, @NotNull StepContext<D> context) {
        context.reject();
    }

    @Override
    public void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext<D>) context);
    }

    @Override
    public void execute(@NotNull StepContext<D> context) {
        Tlv expected = getExpectedTag(context);
        Tlv tlv = expected.getContent() != null ? expected : context.getProcessingData().b(expected.getTag());
        if (tlv != null && tlv.getContent() != null) {
            onTagFound(tlv, context);
        } else {
            onTagMissing(tlv, context);
        }
    }
}
