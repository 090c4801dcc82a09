/*
 * Declares what a payment session offers its steps and handlers: reader configuration, transaction
 * and processing data, kernel, store, timings and a timer, plus calls that run its steps, take
 * messages and kernel requests, send kernel snapshots, and cancel, clear or release it. It
 * declares no behaviour itself; CompletionHandler reads isCancelled to decide whether to pass an
 * outcome on.
 */
package com.gardatia.session;

import com.discover.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.discover.mpos.sdk.transaction.TransactionData;
import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.kernel.Kernel;
import com.gardatia.kernel.KernelRequest;
import com.gardatia.message.Message;
import com.gardatia.metrics.Timings;
import com.gardatia.runner.DeviceInfo;
import com.gardatia.store.SessionStore;
import com.s.kernel.KernelSnapshot;

/**
 * A payment session: one transaction on a card reader, its data, timings and kernel, the steps it
 * runs and the outcome it ends with.
 */
public interface Session {
    ReaderConfiguration getConfig();

    TransactionData getTransactionData();

    Timings getTimings();

    ProcessingData getProcessingData();

    void clearKernelIfPending();

    void cancel();

    void clear();

    OutcomeHandler getOutcomeHandler();

    /**
     * When true, CompletionHandler still records the end time but hands no outcome to its handler.
     */
    boolean isCancelled();

    Kernel getKernel();

    void startTimer();

    void stopTimer();

    void resetTimer();

    long getExecutionTime();

    long getReaderTime();

    SessionStore getSessionStore();

    void releaseTerminal();

    void run(DeviceInfo<Session> steps);

    void runWithHandler(DeviceInfo<Session> steps, OutcomeHandler outcomeHandler);

    boolean isPendingCompletion();

    void submit(Message message);

    boolean accept(KernelRequest request);

    boolean isBusy();

    Message getMessage();

    int getStatus();

    Tlv getResponseTlv();

    void sendSnapshot(KernelSnapshot snapshot);
}
