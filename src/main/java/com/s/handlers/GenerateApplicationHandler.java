package com.s.handlers;

import com.s.io.ResponseSource;
import com.s.steps.Step;
import com.s.kerneldata.TagDatabase;
import com.s.kerneldata.TagStore;
import com.s.context.ConfigParams;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.protocol.CommandType;
import com.s.tags.Tlv;
import com.s.tags.TlvList;
import com.gardatia.tags.SessionFactory;

/**
 * Reads the card response, stores its tags and sends the relay resistance command.
 *
 * <p>
 * A parsing failure of the response is reported to the state machine.
 */
public final class GenerateApplicationHandler extends Step {

    /** Source of the card response. */
    private ResponseSource responseSource;
    /** The store that receives the tags read from the response. */
    private TagStore terminalTags;

    /**
     * Constructs a GenerateApplicationHandler with the given response source and the context.
     *
     * @param cfgParams
     *            Holds global configuration parameters.
     * @param responseSource
     *            Source of the card response.
     */
    public GenerateApplicationHandler(final ConfigParams cfgParams, final ResponseSource responseSource) {
        super(cfgParams);
        this.terminalTags =((TagDatabase) cfgParams.tagDatabase()).terminalTags();
        this.responseSource = responseSource;
    }

    @Override
    public
    final void execute(final com.s.flow.Flow flow,
                           final TerminalData data,
                           final com.s.statemachine.StateMachine nextHandler) {
        KernelData gData = (KernelData) data;
        Tlv tag9F27;
        try {
            // A TlvException from reading, tag creation or validation is reported through fail,
            // and then no command is sent.
            byte[] response = responseSource.read();
            Tlv tag9F1C = SessionFactory.create(40759, response);
            // This tag is stored before validate runs, so it stays in the store even when
            // validation then fails.
            terminalTags.add(tag9F1C);
            com.s.util.ByteString.wrap(response).validate();
            // The tag 14648065 is created only after the response passes validation.
            tag9F27 = SessionFactory.create(14648065, response);
            terminalTags.put(tag9F27);
        } catch (com.s.parsing.TlvException tLVException) {
            nextHandler.fail(flow, tLVException);
            return;
        }
        // The relay resistance command carries only tag 14648065, on the channel current at send
        // time.
        TlvList controlGeneraateApplication = new TlvList();
         controlGeneraateApplication.add(tag9F27);
        sendCommand(CommandType.RELAY_RESISTANCE, gData.channel.current(), gData, gData.session.context(), controlGeneraateApplication);
    }
}
