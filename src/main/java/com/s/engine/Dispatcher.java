package com.s.engine;

import com.discover.mpos.sdk.transaction.TransactionData;
import com.discover.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.runner.ComponentRef;
import com.gardatia.runner.DeviceInfo;
import com.gardatia.runner.PaymentSdk;
import com.s.runner.ErrorCode;
import com.s.runner.StepContext;
import com.s.runner.UiHandler;

/**
 * Runs kernel steps in order over one transaction's data. Each step runs while the one before it
 * proceeded; a step that rejects or fails ends the run, and a step that does neither leaves it
 * waiting.
 */
public final class Dispatcher {

    public <D> StepContext<D> dispatch(ComponentRef<D> component, DeviceInfo<D> steps, ProcessingData processingData,
                                       TransactionData transactionData, UiHandler uiHandler) {
        Context<D> context = new Context<>(this, component, processingData, transactionData, uiHandler);
        run(steps, context);
        return context;
    }

    private <D> void run(DeviceInfo<D> steps, Context<D> context) {
        for (PaymentSdk<D> step : steps.getSteps()) {
            context.status = StepContext.Status.RUNNING;
            step.run(this, context);
            if (context.status != StepContext.Status.PROCEEDED) {
                return;
            }
        }
    }

    private static final class Context<D> implements StepContext<D> {
        private final Dispatcher dispatcher;
        private final ComponentRef<D> component;
        private final ProcessingData processingData;
        private final TransactionData transactionData;
        private final UiHandler uiHandler;
        private D data;
        private boolean created;
        private boolean readingComplete;
        Status status = Status.RUNNING;
        private ErrorCode errorCode;

        Context(Dispatcher dispatcher, ComponentRef<D> component, ProcessingData processingData,
                TransactionData transactionData, UiHandler uiHandler) {
            this.dispatcher = dispatcher;
            this.component = component;
            this.processingData = processingData;
            this.transactionData = transactionData;
            this.uiHandler = uiHandler;
        }

        @Override
        public D getData() {
            if (!created) {
                data = component.create(this);
                created = true;
            }
            return data;
        }

        @Override
        public ProcessingData getProcessingData() {
            return processingData;
        }

        @Override
        public TransactionData getTransactionData() {
            return transactionData;
        }

        @Override
        public UiHandler getUiHandler() {
            return uiHandler;
        }

        @Override
        public void proceed() {
            if (status == Status.RUNNING) {
                status = Status.PROCEEDED;
            }
        }

        @Override
        public void reject() {
            if (status == Status.RUNNING) {
                status = Status.REJECTED;
            }
        }

        @Override
        public void fail(ErrorCode code) {
            if (status == Status.RUNNING) {
                status = Status.FAILED;
                errorCode = code;
            }
        }

        @Override
        public void completeReading() {
            readingComplete = true;
        }

        @Override
        public boolean isReadingComplete() {
            return readingComplete;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public ErrorCode getErrorCode() {
            return errorCode;
        }

        @Override
        public <T> void start(ComponentRef<T> component, DeviceInfo<T> steps) {
            Context<T> child = new Context<>(dispatcher, component, processingData, transactionData, uiHandler);
            dispatcher.run(steps, child);
            if (child.status == Status.FAILED) {
                fail(child.errorCode);
            } else if (child.status == Status.REJECTED) {
                reject();
            }
        }
    }
}
