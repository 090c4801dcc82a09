package com.gardatia.runner;

import com.s.engine.Dispatcher;
import com.s.runner.StepContext;

/**
 * A kernel step: the dispatcher runs it with the step's context, and execute does its work.
 */
public interface PaymentSdk<D> {
    void run(Dispatcher dispatcher, Object context);

    void execute(StepContext<D> context);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <D> void run(PaymentSdk<D> step, Dispatcher dispatcher, StepContext<D> context) {
            step.execute(context);
        }
    }
}
