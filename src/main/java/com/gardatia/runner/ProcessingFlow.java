package com.gardatia.runner;

import com.discover.mpos.sdk.transaction.outcome.UiRequest;
import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.discover.mpos.sdk.transaction.TransactionData;
import com.s.engine.Dispatcher;
import com.s.runner.StepContext;
import com.s.runner.UiHandler;

/**
 * Runs a session's steps through the dispatcher over the given data, and keeps the last message
 * the steps asked to show the cardholder.
 */
public final class ProcessingFlow implements UiHandler {
    private final Dispatcher dispatcher = new Dispatcher();
    private volatile UiRequest lastUiRequest;

    public <D> StepContext<D> run(DeviceInfo<D> steps, D data, ProcessingData processingData, TransactionData transactionData) {
        return dispatcher.dispatch(context -> data, steps, processingData, transactionData, this);
    }

    @Override
    public void sendUiRequest(StepContext<?> context, UiRequest request) {
        lastUiRequest = request;
    }

    public UiRequest getLastUiRequest() {
        return lastUiRequest;
    }
}
