package com.s.runner;

import com.discover.mpos.sdk.transaction.TransactionData;
import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.runner.ComponentRef;
import com.gardatia.runner.DeviceInfo;

/**
 * What a kernel step sees while it runs: its data, the transaction's processing data, and the
 * calls that end it. The first of proceed, reject and fail decides the step's outcome.
 */
public interface StepContext<D> {
    enum Status { RUNNING, PROCEEDED, REJECTED, FAILED }

    D getData();

    ProcessingData getProcessingData();

    TransactionData getTransactionData();

    UiHandler getUiHandler();

    void proceed();

    void reject();

    void fail(ErrorCode code);

    /** Marks that no more records are to be read from the card. */
    void completeReading();

    boolean isReadingComplete();

    Status getStatus();

    ErrorCode getErrorCode();

    /** Runs steps at once on data the component builds from this context. */
    <T> void start(ComponentRef<T> component, DeviceInfo<T> steps);
}
