/*
 * Turns the content of one tag into a list of fixed-size entries whose layout (entry length,
 * offsets, shift, mask and flags) comes from the step's AflData, stores that list in the data,
 * then passes control to the parent tag check. When the tag is missing, reading is marked
 * complete, the card-read-ok/remove-card UI message is sent, and the step rejects. Content whose
 * length is not a whole number of entries fails the step with a card data error.
 */
package com.s.afl;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.discover.mpos.sdk.transaction.outcome.UiRequest;
import com.s.records.AflData;
import com.s.records.AflEntry;
import com.s.runner.ErrorCode;
import com.s.runner.StepContext;
import com.gardatia.runner.StripeActions;
import com.s.steps.TagCheckStep;
import com.s.bytes.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplicationFileLocatorStep extends TagCheckStep<AflData> {
    public ApplicationFileLocatorStep() {
        super();
    }

    @Override
    public final void onTagMissing(@Nullable Tlv tlv, @NotNull StepContext<AflData> context) {
        context.completeReading();
        context.getUiHandler().sendUiRequest(context, new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, UiRequest.Status.CARD_READ_SUCCESSFULLY));
        context.reject();
    }

    @Override
    public final void onTagFound(@NotNull Tlv tlv, @NotNull StepContext<AflData> context) {
        AflData data = context.getData();
        AflLayout layout = data.layout;
        byte[] content = tlv.getContent();
        // A null content skips this check and yields an empty list. With entryLength 4, 8 bytes
        // pass and 10 bytes fail, since 10 % 4 is 2. An entryLength of 0 would make this remainder
        // throw ArithmeticException.
        if (content != null && content.length % layout.entryLength != 0) {
            StripeActions.Companion.fail(context, ErrorCode.CARD_DATA_ERROR);
            return;
        }
        List list;
        if (content != null) {
            ArrayList entries = new ArrayList<>(content.length / layout.entryLength);
            list = entries;
            // One entry starts every entryLength bytes
            IntProgression progression = RangesKt.step(ArraysKt.getIndices(content), layout.entryLength);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            // Empty content gives the range 0..-1, so first exceeds last and no entry is read.
            if (step >= 0 ? first <= last : first >= last) {
                while (true) {
                    // Both values come from the entry's first byte. For example, 0x0C shifted
                    // right by 3 gives 1, while the masked value keeps only the mask bits and ORs
                    // in the layout's flags.
                    int shifted = ByteUtils.toUnsigned(content[first]) >> layout.shift;
                    int masked = ByteUtils.toUnsigned(content[first]) & layout.mask | layout.flags;
                    // Each offset is relative to the entry's start and must stay below
                    // entryLength, so that each read falls inside the same chunk.
                    int firstRecord = ByteUtils.toUnsigned(content[layout.firstRecordOffset + first]);
                    int lastRecord = ByteUtils.toUnsigned(content[layout.lastRecordOffset + first]);
                    int recordCount = ByteUtils.toUnsigned(content[layout.recordCountOffset + first]);
                    entries.add(new AflEntry(masked, firstRecord, lastRecord, shifted, recordCount));
                    // Stopping once last is reached stops first from being stepped past the final
                    // entry's start.
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        // The entries are stored before the parent's handling so that the parent and any later
        // step see the parsed list.
        data.entries = list;
        super.onTagFound(tlv, context);
    }

    @Override
    @NotNull
    public final String getName() {
        return "ApplicationFileLocatorCheck";
    }

    @Override
    @NotNull
    public final Tlv getExpectedTag(@NotNull StepContext<AflData> context) {
        Tlv tlv = context.getData().aflTlv;
        // When the data holds no tag, a Tlv with null content is built from the billing constant.
        return tlv == null ? new Tlv(com.discover.mpos.sdk.core.emv.tlv.Billing.APPLICATION_FILE_LOCATOR_AFL.Dashboard(), null) : tlv;
    }
}
