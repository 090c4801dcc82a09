/*
 * Gathers the tags of the record TLVs in AflData together with those returned by the processing
 * data's f(), then fails with a card data error if any tag occurs more than once, and otherwise
 * proceeds.
 */
package com.s.afl;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.s.engine.Dispatcher;
import com.s.runner.ErrorCode;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;
import com.gardatia.runner.StripeActions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DuplicateTagCheck implements PaymentSdk {
    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        // Casts the untyped context and hands it to the interface's default run, which drives this
        // check.
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        Iterable tlvs = CollectionsKt.plus(((com.s.records.AflData) context.getData()).recordTlvs, context.getProcessingData().f());
        ArrayList tags = new ArrayList(CollectionsKt.collectionSizeOrDefault(tlvs, 10));
        Iterator it = ((Iterable) tlvs).iterator();
        while (it.hasNext()) {
            tags.add(((Tlv) it.next()).getTag());
        }
        ArrayList duplicates = new ArrayList();
        LinkedHashSet seen = new LinkedHashSet();
        Iterator it2 = tags.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            // A set's add returns false for a value it already holds, so each repeat after the
            // first is caught here.
            if (!seen.add(next)) {
                duplicates.add(next);
            }
        }
        // The result depends only on the counts. For tags [A, B, A] there are 3 tags but 2
        // distinct ones, so the step fails.
        if (tags.size() == seen.size()) {
            context.proceed();
        } else {
            StripeActions.Companion.fail(context, ErrorCode.CARD_DATA_ERROR);
        }
    }
}
