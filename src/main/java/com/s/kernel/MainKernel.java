/*
 * Builds the kernel's main state machine and its message builder. The constructor hands the base
 * kernel a definition made from the kernel ids plus new state and event sets, and twelve alias
 * ids. buildStateMachine creates one KernelState per stage, binds each stage's events to a step or
 * action, and registers the states starting with the process startup state. It then sets the
 * default transition and lists the allowed transitions between stages, and attaches an observer.
 * Both buildStateMachine and createMessageBuilder read the inherited definition, so they depend on
 * the constructor having passed a KernelDefinition.
 */
package com.s.kernel;

import com.s.context.ConfigParams;
import com.s.context.KernelListener;
import com.s.payment.AssetLoaderCompanion;
import com.s.setup.KernelIds;

import java.util.Arrays;

/**
 * Kernel that builds and runs the main state machine.
 */
public final class MainKernel extends com.s.core.BaseKernel {

    /**
     * Constructs a {@code MainKernel} instance using the given components.
     *
     * @param configParams     Global configuration parameters.
     * @param bd               Identifiers of the kernel.
     * @param dashboard        Listener handed to the base kernel.
     */
    public MainKernel(ConfigParams configParams, KernelIds bd, KernelListener dashboard) {
        // Each kernel instance gets its own new KernelStates and KernelEvents inside its
        // definition, and the twelve aliases are passed in fixed order, first through twelfth.
        super(
                configParams,
                bd.kernelId(),
                new KernelDefinition(bd, new KernelStates(), new KernelEvents()),
                Arrays.asList(
                        bd.firstAlias(),
                        bd.secondAlias(),
                        bd.thirdAlias(),
                        bd.fourthAlias(),
                        bd.fifthAlias(),
                        bd.sixthAlias(),
                        bd.seventhAlias(),
                        bd.eighthAlias(),
                        bd.ninthAlias(),
                        bd.tenthAlias(),
                        bd.eleventhAlias(),
                        bd.twelfthAlias()
                ),
                dashboard);
    }

    /**
     * Each call builds a new machine whose states and events all come from the one
     * KernelDefinition, so a step bound to an event here fires only for that definition's events.
     */
    @Override
    public final com.s.statemachine.StateMachine buildStateMachine() {
        // The cast holds because the constructor always passes a KernelDefinition as the
        // definition.
        KernelDefinition buildInst = (KernelDefinition) definition;
        com.s.statemachine.StateMachine stateMachine = new com.s.statemachine.DefaultStateMachine(buildInst,
                new com.s.ids.Identifier(com.s.ids.Namespaces.kernel(), "KERNEL_MAIN_STATE_MACHINE"));

        // The startup state handles two events: the init event and the definition's startup event.
        com.s.statemachine.State processStartupState = new KernelState(buildInst.states.processStartup(), listener, buildInst);

        processStartupState.on(initEvent(), new com.s.transactions.InitAction());

        // The startup transaction is added before the move to the load performed state, so the
        // composite holds both actions in that order.
        com.s.transactions.CompositeAction processStartupTransactions = new com.s.transactions.CompositeAction();
        processStartupTransactions.actions.add(new com.s.payment.StartupTransaction(listener, buildInst.data));
        processStartupTransactions.actions.add(new com.s.transactions.GoToStateAction(buildInst.states.loadPerformed()));

        processStartupState.on(buildInst.events.startup(), processStartupTransactions);

        // Each registration returns the machine on which the next state is added.
        com.s.statemachine.StateMachine chain = stateMachine.setInitialState(processStartupState);

        // The load performed state handles the load event and a fallback event, each with its own
        // step.
        com.s.statemachine.State loadPerformedState = new KernelState(buildInst.states.loadPerformed(), listener, buildInst);

        loadPerformedState.on(buildInst.events.load(), new com.s.payment.LoadStep(listener, buildInst.data));
        loadPerformedState.on(buildInst.events.fallback(), new com.s.payment.LoadFallbackStep());
        chain = chain.addState(loadPerformedState);

        // The preprocess step reads card responses through a ResponseReader tied to this
        // definition, the kernel's dispatcher and the listener.
        com.s.statemachine.State preprocessState = new KernelState(buildInst.states.preprocess(), listener, buildInst);

        preprocessState.on(buildInst.events.preprocess(), new com.s.payment.PreprocessStep(listener, new com.s.io.ResponseReader(buildInst, dispatcher(), listener)));
        preprocessState.on(buildInst.events.fallback(), new com.s.payment.PreprocessFallbackStep(listener, buildInst.data));
        chain = chain.addState(preprocessState);

        // The load requests step shares the definition's data, as the startup transaction and the
        // load and preprocess fallback steps do.
        com.s.statemachine.State generateLoadRequestsState = new KernelState(buildInst.states.generateLoadRequests(), listener, buildInst);

        generateLoadRequestsState.on(buildInst.events.loadRequests(), new AssetLoaderCompanion(listener, buildInst.data));
        chain = chain.addState(generateLoadRequestsState);

        com.s.statemachine.State generateTransactionsState = new KernelState(buildInst.states.generateTransactions(), listener, buildInst);

        generateTransactionsState.on(buildInst.events.transactions(), new com.s.payment.GenerateTransactionsStep(listener));
        chain = chain.addState(generateTransactionsState);

        com.s.statemachine.State generateSession = new KernelState(buildInst.states.generateSession(), listener,buildInst);

        generateSession.on(buildInst.events.session(), new GenerateSessionStep(listener));
        chain = chain.addState(generateSession);

        com.s.statemachine.State generateAppSelectionState = new KernelState(buildInst.states.generateAppSelection(), listener, buildInst);

        generateAppSelectionState.on(buildInst.events.appSelection(), new GenerateAppSelectionStep(listener));
        chain = chain.addState(generateAppSelectionState);

        com.s.statemachine.State generateStatusState = new KernelState(buildInst.states.generateStatus(), listener, buildInst);

        generateStatusState.on(buildInst.events.status(), new com.s.payment.GenerateStatusStep(listener));
        chain = chain.addState(generateStatusState);

        com.s.statemachine.State generateReversalState = new KernelState(buildInst.states.generateReversal(), listener, buildInst);

        generateReversalState.on(buildInst.events.reversal(), new com.s.payment.GenerateReversalStep(listener));
        chain = chain.addState(generateReversalState);

        com.s.statemachine.State generateTransactionRecordState = new KernelState(buildInst.states.generateTransactionRecord(), listener, buildInst);
        generateTransactionRecordState.on(
                buildInst.events.transactionRecord(), new com.s.payment.GenerateTransactionRecordStep(listener)
        );
        // This is the last state registered, so the machine returned by addState is not used
        // further.
        chain.addState(generateTransactionRecordState);


        // With no other route out, the startup state leaves through this default to the load
        // performed state, the same target its startup event moves to.
        stateMachine.defaultTransition(buildInst.states.processStartup(), buildInst.states.loadPerformed());

        // Allowed transitions between the states.
        stateMachine.allowTransition(buildInst.states.processStartup(), buildInst.states.processStartup());
        // Load performed may only move on to preprocess, and generate load requests may only
        // return to load performed. These are the only transitions for these two states.
        stateMachine.allowTransition(buildInst.states.loadPerformed(), buildInst.states.preprocess());
        stateMachine.allowTransition(buildInst.states.generateLoadRequests(), buildInst.states.loadPerformed());

        // Preprocess can restart, repeat itself, request loads or move on to generating
        // transactions.
        stateMachine.allowTransition(buildInst.states.preprocess(), buildInst.states.processStartup());
        stateMachine.allowTransition(buildInst.states.preprocess(), buildInst.states.preprocess());
        stateMachine.allowTransition(buildInst.states.preprocess(), buildInst.states.generateLoadRequests());
        stateMachine.allowTransition(buildInst.states.preprocess(), buildInst.states.generateTransactions());

        // From here on the stages run forward in order: transactions, session, app selection,
        // status, reversal, transaction record. Every one of them may also return to process
        // startup.
        stateMachine.allowTransition(buildInst.states.generateTransactions(), buildInst.states.processStartup());
        stateMachine.allowTransition(buildInst.states.generateTransactions(), buildInst.states.generateLoadRequests());
        stateMachine.allowTransition(buildInst.states.generateTransactions(), buildInst.states.preprocess());
        stateMachine.allowTransition(buildInst.states.generateTransactions(), buildInst.states.generateSession());

        stateMachine.allowTransition(buildInst.states.generateSession(), buildInst.states.processStartup());
        stateMachine.allowTransition(buildInst.states.generateSession(), buildInst.states.generateAppSelection());

        stateMachine.allowTransition(buildInst.states.generateAppSelection(), buildInst.states.processStartup());
        // App selection may go forward to status or back to load requests, but not to preprocess.
        stateMachine.allowTransition(buildInst.states.generateAppSelection(), buildInst.states.generateStatus());
        stateMachine.allowTransition(buildInst.states.generateAppSelection(), buildInst.states.generateLoadRequests());

        stateMachine.allowTransition(buildInst.states.generateStatus(), buildInst.states.processStartup());
        // Status is the only stage that may move on to reversal, and reversal is the only one that
        // may move on to the transaction record.
        stateMachine.allowTransition(buildInst.states.generateStatus(), buildInst.states.generateReversal());
        stateMachine.allowTransition(buildInst.states.generateStatus(), buildInst.states.preprocess());
        stateMachine.allowTransition(buildInst.states.generateStatus(), buildInst.states.generateLoadRequests());

        stateMachine.allowTransition(buildInst.states.generateReversal(), buildInst.states.processStartup());
        stateMachine.allowTransition(buildInst.states.generateReversal(), buildInst.states.generateLoadRequests());
        stateMachine.allowTransition(buildInst.states.generateReversal(), buildInst.states.preprocess());
        stateMachine.allowTransition(buildInst.states.generateReversal(), buildInst.states.generateTransactionRecord());

        // The transaction record stage has no forward transition. It may only restart, go back to
        // preprocess or go back to load requests.
        stateMachine.allowTransition(buildInst.states.generateTransactionRecord(), buildInst.states.processStartup());
        stateMachine.allowTransition(buildInst.states.generateTransactionRecord(), buildInst.states.preprocess());
        stateMachine.allowTransition(buildInst.states.generateTransactionRecord(), buildInst.states.generateLoadRequests());


        // The observer is attached after all states and transitions are registered and is handed
        // the same listener as the states.
        stateMachine.setObserver(new StateMachineObserver(listener));
        return stateMachine;
    }

    @Override
    public final com.s.builders.MessageBuilder createMessageBuilder() {
        // Each call returns a new builder that uses this definition's event set and the kernel's
        // dispatcher, so the events it uses match the ones bound in buildStateMachine.
        return new ProcessMessageBuilder(((KernelDefinition) definition).events, dispatcher());
    }
}
