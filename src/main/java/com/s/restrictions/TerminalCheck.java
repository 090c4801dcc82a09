/*
 * Looks for the PAN's bytes in the processing data's exception file. On a match, it sets the fifth
 * bit of the first byte of the l() results, then calls update() on those results and proceeds.
 */
package com.s.restrictions;

import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.s.binary.BinaryPayload;
import com.s.engine.Dispatcher;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.StepContext;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TerminalCheck implements PaymentSdk {
    @Override
    public final void run(Dispatcher dispatcher, Object context) {
        PaymentSdk.DefaultImpls.run(this, dispatcher, (StepContext) context);
    }

    @Override
    public final void execute(@NotNull StepContext context) {
        ProcessingData data = context.getProcessingData();
        boolean found;
        byte[] bytes = data.getPan().getBytes();
        List delegate = data.getExceptionFile();
        Iterator it = ((List) delegate).iterator();
        // The list is searched linearly and stops at the first match. An empty exception file
        // leaves found as false.
        while (true) {
            if (!it.hasNext()) {
                found = false;
                break;
            }
            // Arrays.equals compares contents element by element, so a match needs the same length
            // and the same bytes.
            if (Arrays.equals((byte[]) it.next(), bytes)) {
                found = true;
                break;
            }
        }
        if (found) {
            context.getProcessingData().l().firstByte.set(BinaryPayload.Bit.FIFTH, true);
        }
        ((List) delegate).isEmpty();
        int length = bytes.length;
        // update() runs whether or not a match was found.
        data.l().update();
        context.proceed();
    }
}
