/*
 * Ties one payment transaction to the Session interface and passes most kernel operations straight
 * through to the kernel. It holds the configuration, the transaction and processing data, the
 * outcome handler, the store and the terminal controller. A run hands this session to a FlowRunner
 * that drives a ProcessingFlow, and a CompletionHandler reports the result. Beyond delegation, the
 * session tracks cancellation, timing and whether completion is pending. It clears processing data
 * on cancel and on clear, and closes the terminal on cancel or release.
 */
package com.gardatia.runner;

import app.candidates.Candidate;

import com.discover.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.discover.mpos.sdk.transaction.TransactionData;
import com.discover.mpos.sdk.transaction.outcome.OutcomeType;
import com.discover.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.kernel.Kernel;
import com.gardatia.kernel.KernelRequest;
import com.s.kernel.KernelSnapshot;
import com.gardatia.message.Message;
import com.gardatia.metrics.Timings;
import com.gardatia.session.CompletionHandler;
import com.gardatia.session.OutcomeHandler;
import com.gardatia.session.Session;
import com.gardatia.store.SessionStore;
import com.gardatia.async.TerminalController;
import com.gardatia.timing.Clock;
import com.gardatia.timing.StopWatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default implementation of a payment session. Manages transaction lifecycle,
 * EMV kernel communication, timing metrics, and terminal control.
 */
public final class TransactionSession implements Session {


    @NotNull
    private final ReaderConfiguration configuration;
    private final Clock clock;
    @NotNull
    private final TransactionData transactionData;
    private final TerminalController terminal;

    @NotNull
    private final Timings timings;
    /**
     * Measures the span the caller brackets with startTimer and stopTimer; getExecutionTime
     * subtracts it.
     */
    private final StopWatch timer;
    /**
     * Set once by cancel and never reset, so a session can be cancelled only once.
     */
    private boolean cancelled;
    @NotNull
    private final Kernel kernel;
    @NotNull
    private final ProcessingData processingData;
    @NotNull
    private final SessionStore sessionStore;
    @NotNull
    private final OutcomeHandler outcomeHandler;

    private TransactionSession(
            @NotNull ReaderConfiguration configuration, @NotNull TransactionData transactionData,
            @NotNull Timings timings, @NotNull ProcessingData processingData,
            @NotNull OutcomeHandler outcomeHandler, @NotNull SessionStore sessionStore,
            @NotNull Kernel kernel, @NotNull TerminalController terminal, @NotNull Clock clock
    ) {
        this.configuration = configuration;
        this.transactionData = transactionData;
        this.timings = timings;
        this.processingData = processingData;
        this.outcomeHandler = outcomeHandler;
        cancelled = false;
        this.sessionStore = sessionStore;
        this.kernel = kernel;
        this.terminal = terminal;
        this.clock = clock;
        timer = new StopWatch();
    }

    public TransactionSession(
            ReaderConfiguration configuration, TransactionData transactionData,
            Timings timings, ProcessingData processingData,
            OutcomeHandler outcomeHandler, SessionStore sessionStore,
            Kernel kernel, TerminalController terminal
    ) {
        // The public constructor supplies a new StopWatch as the clock, separate from the timer
        // field.
        this(configuration, transactionData, timings, processingData, outcomeHandler, sessionStore, kernel, terminal, new StopWatch());
    }

    @Override
    @NotNull
    public ReaderConfiguration getConfig() {
        return this.configuration;
    }

    @Override
    @NotNull
    public TransactionData getTransactionData() {
        return this.transactionData;
    }

    @Override
    @NotNull
    public Timings getTimings() {
        return this.timings;
    }

    @Override
    @NotNull
    public ProcessingData getProcessingData() {
        return this.processingData;
    }

    @Override
    public void clearKernelIfPending() {
        // The kernel is cleared only while the first CD CVM is still pending; otherwise its state
        // is left untouched.
        if (getProcessingData().pendingFirstCdCvm) {
            getKernel().clear();
        }
    }

    @Override
    public void cancel() {
        // Repeated calls return here, so the terminal is closed and the END_APPLICATION outcome is
        // reported only once.
        if (cancelled) {
            return;
        }
        cancelled = true;
        // The terminal is closed and processing data cleared before the handler hears the outcome,
        // so the handler sees a session that is already torn down.
        terminal.close();
        clear();
        outcomeHandler.handle(this, new TransactionOutcome(OutcomeType.END_APPLICATION));
    }


    @Override
    public void clear() {
        getProcessingData().clear();
    }

    @Override
    @NotNull
    public OutcomeHandler getOutcomeHandler() {
        return outcomeHandler;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    @NotNull
    public Kernel getKernel() {
        return kernel;
    }


    @Override
    public void startTimer() {
        timer.start();
    }

    @Override
    public void stopTimer() {
        timer.stop();
    }

    @Override
    public void resetTimer() {
        timer.reset();
    }


    @Override
    public long getExecutionTime() {
        // Connection time from the timings snapshot, minus the clock's elapsed time and the
        // timer's elapsed time; for example 500 - 100 - 50 gives 350.
        return (timings.getSnapshot().getConnectionTime() - clock.getElapsed()) - timer.getElapsed();
    }

    @Override
    public long getReaderTime() {
        // Subtracts the snapshot's own execution time from the figure above; with 350 and 200 the
        // result is 150.
        return getExecutionTime() - timings.getSnapshot().getExecutionTime();
    }


    @Override
    @NotNull
    public SessionStore getSessionStore() {
        return sessionStore;
    }

    @Override
    public void releaseTerminal() {
        terminal.close();
    }


    @Override
    public void run(@NotNull DeviceInfo<Session> callbackConfiguration) {
        runWithHandler(callbackConfiguration, getOutcomeHandler());
    }


    @Override
    public void runWithHandler(@NotNull DeviceInfo<Session> callbackConfiguration, @NotNull OutcomeHandler outcomeHandler) {
        // Each call builds a new runner and completion handler, and the handler passed in receives
        // the outcome, not necessarily the session's own handler.
        FlowRunner<?> runner = new FlowRunner<>(new ProcessingFlow(), callbackConfiguration, this, terminal, new CompletionHandler(this, outcomeHandler, clock));
        runner.start();
    }


    @Override
    public boolean isPendingCompletion() {
        Candidate candidate = getProcessingData().selection.candidate;
        // When no candidate has been selected, fallback counts as not allowed.
        boolean fallbackAllowed = candidate != null ? candidate.getFallbackAllowed() : false;
        boolean pendingFirstCdCvm = getProcessingData().pendingFirstCdCvm;
        getKernel();
        // All three conditions must hold: fallback is allowed, the first CD CVM is pending and the
        // kernel is not busy.
        return fallbackAllowed && pendingFirstCdCvm && !getKernel().isBusy();
    }


    @Override
    public void submit(@NotNull Message message) {
        getKernel().submit(message);
    }


    @Override
    public boolean accept(@NotNull KernelRequest request) {
        // Returns the kernel's answer unchanged.
        return getKernel().process(request);
    }

    @Override
    public boolean isBusy() {
        return getKernel().isBusy();
    }


    @Override
    @NotNull
    public Message getMessage() {
        return getKernel().getMessage();
    }


    @Override
    public int getStatus() {
        return getKernel().getStatus();
    }


    @Override
    @Nullable
    public Tlv getResponseTlv() {
        return getKernel().getResponseTlv();
    }


    @Override
    public void sendSnapshot(@NotNull KernelSnapshot snapshot) {
        getKernel().send(snapshot);
    }
}
