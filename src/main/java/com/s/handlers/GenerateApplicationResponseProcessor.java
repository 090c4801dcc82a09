package com.s.handlers;

import com.s.data.KernelData;
import com.s.kernel.ProcessMessageBuilder;
import com.s.responses.ResponseHandler;
import com.s.context.ConfigParams;
import com.s.tags.Tlv;
import com.s.tags.TlvList;
import com.gardatia.tags.SessionFactory;
import com.s.tags.VerificationResults;

import java.util.List;

/**
 * Evaluates the tags of the generate application response and decides whether to
 * decline, retry or go online.
 */
public final class GenerateApplicationResponseProcessor extends ResponseHandler {


    private final GenerateApplicationHandler nextHandler;

    /**
     * Constructor.
     *
     * @param configParams
     *            Holds global configuration parameters.
     * @param nextHandler
     *            Handler that is run again on a retry.
     * @param handleReversalProcessor
     *            Reversal processor handed to the base handler.
     */
    public GenerateApplicationResponseProcessor(final ConfigParams configParams, final GenerateApplicationHandler nextHandler, final com.s.reversal.ReversalProcessor handleReversalProcessor) {
        super(configParams, handleReversalProcessor);
        this.nextHandler = nextHandler;
    }

    @Override public final void onStatusBytes(final short tagId) {
        complete(outcomeEncapsulator.statusOutcome(com.s.errors.ErrorCode.STATUS_BYTES, tagId), false);
    }

    @Override
    public final void onError(final com.s.errors.KernelError error) {
        complete(outcomeEncapsulator.outcomeFor(error), false);
    }

    @Override
    public final void onParsingError() {
        com.s.kerneldata.OutcomeEncapsulator encapsulator = outcomeEncapsulator;
        com.s.errors.ErrorCode error = com.s.errors.ErrorCode.PARSING_ERROR;
        // The encapsulator is reset before the error outcome is taken from it.
        encapsulator.reset();
        complete(encapsulator.errorOutcome(error), false);
    }

    @Override
    public final void onTags(final List<Tlv> tagList) {

        KernelData hTTData = ((KernelData) terminalData);

        responseTags.putAll(tagList);


        VerificationResults tag14645462 = (VerificationResults) terminalTags.get(149);
        // Example: amount 5 gives 50. With config 14647604 = 10, 14647605 = 15 and response
        // 14648069 = 20, the result is 50 - 10 - min(15, 20) = 25. Negative results clamp to 0.
        int offlineTransactionThreshold =
                (int) Math.floor(Math.max(0.0F,
                        (float) (transaction.amount * 10L)
                                - configAmount(14647604)
                                - Math.min(configAmount(14647605), responseAmount(14648069))));

        // The threshold is stored as two bytes before any checks, so it is kept even when the card
        // data error follows.
        terminalTags.put(SessionFactory.create(14648070, com.s
                .util.Numbers.toBytes(offlineTransactionThreshold, 2)));

        // Below the lower limit the card data is reported as an error.
        if (offlineTransactionThreshold < Math.max(0, responseAmount(14648067)
                - configAmount(14647602))) {
            com.s.kerneldata.OutcomeEncapsulator encapsulator = outcomeEncapsulator;
            com.s.errors.ErrorCode cardDataError = com.s.errors.ErrorCode.CARD_DATA_ERROR;
            encapsulator.reset();
            complete(encapsulator.errorOutcome(cardDataError), false);
            return;
        }

        // Going online requires the threshold to exceed response 14648068 plus config 14647603.
        // Equality does not go online.
        boolean isGoOnline = (offlineTransactionThreshold > responseAmount(14648068)
                + configAmount(14647603));

        int consecutiveTransactionCounter = hTTData.transactionCounter;

        // Going online is retried through the generate application handler at most twice.
        if (consecutiveTransactionCounter < 2 && isGoOnline) {
            // The counter is raised before the handler runs, so counts 0 and 1 retry and count 2
            // falls through.
            ++hTTData.transactionCounter;
            nextHandler.execute(flow, terminalData, callback);
            return;
        }

        // The stored count is the value read before any increment on this path.
        terminalTags.put(SessionFactory.create(14648071, com.s.util
                .ByteString.fromInt(consecutiveTransactionCounter).toBytes()));

        // The online flag is set only once retries are used up or were not needed.
        if (isGoOnline) {
            tag14645462.flagOnline();
        }

        int interCountryPercentage = configAmount(14647607);
        int lowerOfLastTwoCurrencyExponents = configAmount(14647606);

        int interCountryPercentageObserved = configAmount(14647605);
        int consecutiveTransactionAmountUpperLimit = responseAmount(14648069);
        int consecutiveTransactionAmountLowerLimit = responseAmount(14648067);

        // A zero in either value flags a deviation directly, and keeps the ratios below from
        // dividing by zero.
        if (consecutiveTransactionAmountUpperLimit != 0
                && interCountryPercentageObserved != 0) {

            // Both ratios are integer percentages, truncated. Example: upper 80, observed 100 and
            // required 90 give 80 * 100 / 100 = 80, which is below 90 and flags a deviation.
            if (consecutiveTransactionAmountUpperLimit * 100
                    / interCountryPercentageObserved
                    < interCountryPercentage
                    || interCountryPercentageObserved * 100
                    / consecutiveTransactionAmountUpperLimit
                    < interCountryPercentage) {
                tag14645462.flagDeviation();
            } else if (Math.max(0, offlineTransactionThreshold - consecutiveTransactionAmountLowerLimit) > lowerOfLastTwoCurrencyExponents) {
                tag14645462.flagDeviation();
            }
        } else {
            tag14645462.flagDeviation();
        }

        // The commit comes after every flag for this response has been set.
        tag14645462.commit();

        // The success path completes with no outcome object.
        complete(null, true);
    }

    /**
     * Returns the numeric value of a tag stored in the configuration tags.
     *
     * @param tag
     *            The tag to read.
     * @return The numeric value, or 0 when the tag is absent.
     */
    private int configAmount(final int tag) {
        int result = 0;
        Tlv tlvValue = configTags.get(tag);
        if (tlvValue != null) {
            result = com.s.util.Numbers.toInt(tlvValue.value().bytes());
        }
        return result;
    }

    /**
     * Returns the numeric value of a tag stored in the response tags.
     *
     * @param tag
     *            The tag to read.
     * @return The numeric value, or 0 when the tag is absent.
     */
    private int responseAmount(final int tag) {
        int result = 0;
        Tlv tlvValue = responseTags.get(tag);
        if (tlvValue != null) {
            result = com.s.util.Numbers.toInt(tlvValue.value().bytes());
        }

        return result;
    }

    @Override
    public final com.s.flow.Flow createMessage(TlvList controlGeneradeApplication, boolean isSecondApplicationGeneration) {

        KernelData hTTData = (KernelData) terminalData;
        com.s.ids.Identifier stateId = hTTData.session.builderId();
        if (com.s.builders.MessageBuilders.REGISTRY.containsKey(stateId)) {
            ProcessMessageBuilder processMessageBuilder = (ProcessMessageBuilder) com.s.builders
                    .MessageBuilders.REGISTRY.get(stateId);
            return processMessageBuilder.build(hTTData.session.context(), controlGeneradeApplication, isSecondApplicationGeneration);
        }
        // An unregistered builder id throws instead of returning a flow.
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

}
