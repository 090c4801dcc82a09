package com.gardatia.kernel;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.message.Message;
import com.s.kernel.KernelSnapshot;

/**
 * The card kernel a session talks to: it takes messages and requests, reports whether it is busy,
 * its status and the last message and response it holds, and takes snapshots of the kernel state.
 */
public interface Kernel {
    void clear();

    boolean isBusy();

    void submit(Message message);

    /** Returns whether the kernel accepted the request. */
    boolean process(KernelRequest request);

    Message getMessage();

    int getStatus();

    Tlv getResponseTlv();

    void send(KernelSnapshot snapshot);
}
