package com.s.handlers;

import com.s.context.ConfigParams;
import com.s.context.TerminalData;
import com.s.data.KernelData;
import com.s.kernel.ProcessMessageBuilder;
import com.s.kerneldata.TagDatabase;
import com.s.kerneldata.TagStore;
import com.s.steps.Step;
import com.s.tags.GymAction;
import com.s.tags.InterchangeProfile;
import com.s.tags.VerificationResults;

/**
 * Runs the generate application handler again when the kernel configuration and the
 * interchange profile allow it; otherwise starts the flow of the registered
 * {@link ProcessMessageBuilder}.
 */
public final class MessageProcessor extends Step {

    /**
     * Handler that is run again on a retry.
     */
    private GenerateApplicationHandler nextHandler;

    /** The container for tag 149. */
    private TagStore statusSource;
    /** The container for tag 14647579. */
    private TagStore kernelTags;
    /** The container for tag 130. */
    private TagStore cardTags;

    /**
     * Constructs a MessageProcessor instance.
     *
     * @param configParams
     *            Holds global configuration parameters.
     * @param nextHandler
     *            Handler that is run again on a retry.
     */
    public MessageProcessor(final ConfigParams configParams,final GenerateApplicationHandler nextHandler) {
        super(configParams);
        // All three stores come from the same tag database, so the configuration must hold a
        // TagDatabase.
        this.statusSource = ((TagDatabase) configParams.tagDatabase()).terminalTags();
        this.kernelTags = ((TagDatabase) configParams.tagDatabase()).kernelTags();
        this.cardTags = ((TagDatabase) configParams.tagDatabase()).cardTags();
        this.nextHandler = nextHandler;
    }

    @Override
    public final void execute(final com.s.flow.Flow flow,
                                  final TerminalData terminalData,
                                  final com.s.statemachine.StateMachine callback) {
        KernelData hTTData = (KernelData) terminalData;
        VerificationResults tag9F1A = (VerificationResults) statusSource.get(149);
        InterchangeProfile mac = (InterchangeProfile) cardTags.get(130);
        GymAction accounts = (GymAction) kernelTags.get(14647579);
        accounts.isEnabled();
        mac.isSupported();

        // Retry the generate application step when both flags allow it.
        if (accounts.isEnabled() && mac.isSupported()) {
            // The counter is reset before the handler runs again.
            // GenerateApplicationResponseProcessor allows at most two go-online retries per count,
            // so this gives a fresh budget.
            hTTData.transactionCounter = 0;

            nextHandler.execute(flow, terminalData, callback);
            // The load event is fired only after the handler has run.
            callback.fire(hTTData.events.load());

            return;
        }

        // The no-retry flag is set on the status tag before falling back to the builder flow.
        tag9F1A.flagNoRetry();

        // Otherwise run the flow of the registered message builder.
        com.s.ids.Identifier stateId = hTTData.session.builderId();
        // An unregistered builder id ends in a SecurityException, and the machine is not stopped.
        if (com.s.builders.MessageBuilders.REGISTRY.containsKey(stateId)) {
            ProcessMessageBuilder macErrorRecoveryKernel =
                    (ProcessMessageBuilder) com.s.builders.MessageBuilders.REGISTRY.get(stateId);
            // The flow is built with no control list and the second-generation flag set.
            com.s.flow.Flow reversalTransactionFlow =
                    macErrorRecoveryKernel.build(hTTData.session.context(), null, true);
            GenerateApplicationHandler.launch(reversalTransactionFlow);
            // The machine is stopped once the new flow is launched.
            callback.stop();
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
