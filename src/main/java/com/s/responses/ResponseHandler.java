package com.s.responses;

import com.s.context.ConfigParams;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.errors.ErrorCode;
import com.s.errors.KernelError;
import com.s.flow.Flow;
import com.s.kerneldata.OutcomeEncapsulator;
import com.s.kerneldata.TagDatabase;
import com.s.kerneldata.TagStore;
import com.s.parsing.TlvException;
import com.s.reversal.ReversalProcessor;
import com.s.statemachine.StateMachine;
import com.s.steps.Step;
import com.s.tags.Tlv;
import com.s.tags.TlvList;
import com.s.util.ByteString;

import java.util.Arrays;
import java.util.List;

/**
 * A step that reads the card's answer to the exchange: no answer is an error, a status word other
 * than 9000 goes to onStatusBytes, a body that is not well-formed TLV to onParsingError, and the
 * data objects of a good answer to onTags. complete ends the step: an error outcome is kept for
 * reversal, then the machine takes its default transition or stops.
 */
public abstract class ResponseHandler extends Step {
    protected final OutcomeEncapsulator outcomeEncapsulator = new OutcomeEncapsulator();
    protected final TagStore responseTags = new TagStore();
    protected final TagStore terminalTags;
    protected final TagStore configTags;
    private final ReversalProcessor reversalProcessor;
    protected TerminalData terminalData;
    protected KernelData.Transaction transaction;
    protected Flow flow;
    protected StateMachine callback;

    protected ResponseHandler(ConfigParams configParams, ReversalProcessor reversalProcessor) {
        super(configParams);
        TagDatabase database = configParams.tagDatabase();
        this.terminalTags = database.terminalTags();
        this.configTags = database.kernelTags();
        this.reversalProcessor = reversalProcessor;
    }

    @Override
    public void execute(Flow flow, TerminalData data, StateMachine machine) {
        this.flow = flow;
        this.terminalData = data;
        this.callback = machine;
        this.transaction = ((KernelData) data).transaction;
        responseTags.clear();
        byte[] response = flow.response();
        if (response == null) {
            onError(new KernelError(ErrorCode.CARD_DATA_ERROR, "no answer from the card"));
            return;
        }
        if (response.length < 2) {
            onParsingError();
            return;
        }
        int statusWord = ((response[response.length - 2] & 0xFF) << 8) | (response[response.length - 1] & 0xFF);
        if (statusWord != 0x9000) {
            onStatusBytes((short) statusWord);
            return;
        }
        List<Tlv> tags;
        try {
            tags = ByteString.wrap(Arrays.copyOf(response, response.length - 2)).parse();
        } catch (TlvException e) {
            onParsingError();
            return;
        }
        onTags(tags);
    }

    protected final void complete(OutcomeEncapsulator.Outcome outcome, boolean proceed) {
        if (outcome != null) {
            reversalProcessor.add(flow, outcome);
        }
        if (proceed) {
            callback.advance();
        } else {
            callback.stop();
        }
    }

    public abstract void onStatusBytes(short statusWord);

    public abstract void onError(KernelError error);

    public abstract void onParsingError();

    public abstract void onTags(List<Tlv> tags);

    /** The exchange to send again for this step. */
    public abstract Flow createMessage(TlvList controlList, boolean secondGeneration);
}
