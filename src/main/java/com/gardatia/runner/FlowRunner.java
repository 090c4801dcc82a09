package com.gardatia.runner;

import com.gardatia.async.TerminalController;
import com.gardatia.session.CompletionHandler;
import com.gardatia.session.Session;
import com.s.runner.StepContext;

import kotlin.Unit;

/**
 * Runs a session's steps on the terminal's worker, off the caller's thread, and hands their end
 * (or the error that stopped them) to the completion handler.
 */
public final class FlowRunner<D extends Session> {
    private final ProcessingFlow flow;
    private final DeviceInfo<D> steps;
    private final D session;
    private final TerminalController terminal;
    private final CompletionHandler completion;

    public FlowRunner(ProcessingFlow flow, DeviceInfo<D> steps, D session, TerminalController terminal, CompletionHandler completion) {
        this.flow = flow;
        this.steps = steps;
        this.session = session;
        this.terminal = terminal;
        this.completion = completion;
    }

    public void start() {
        terminal.worker().<StepContext<D>>submit(
                () -> flow.run(steps, session, session.getProcessingData(), session.getTransactionData()),
                context -> {
                    completion.onComplete(context);
                    return Unit.INSTANCE;
                },
                error -> {
                    completion.onError(error);
                    return Unit.INSTANCE;
                });
    }
}
