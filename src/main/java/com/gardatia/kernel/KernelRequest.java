package com.gardatia.kernel;

import com.gardatia.message.Message;

/**
 * A request the session hands its kernel: the message it carries.
 */
public final class KernelRequest {
    private final Message message;

    public KernelRequest(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
