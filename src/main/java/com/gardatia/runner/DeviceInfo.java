package com.gardatia.runner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered run of steps over data of type T.
 */
public final class DeviceInfo<T> {
    private final List<PaymentSdk<T>> steps = new ArrayList<>();

    /** Adds the step at the end and returns this run. */
    public DeviceInfo<T> wrap(PaymentSdk<T> step) {
        steps.add(step);
        return this;
    }

    public List<PaymentSdk<T>> getSteps() {
        return Collections.unmodifiableList(steps);
    }
}
