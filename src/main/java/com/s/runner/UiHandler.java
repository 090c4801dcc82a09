package com.s.runner;

import com.discover.mpos.sdk.transaction.outcome.UiRequest;

/**
 * Takes the messages the kernel steps show the cardholder.
 */
public interface UiHandler {
    void sendUiRequest(StepContext<?> context, UiRequest request);
}
