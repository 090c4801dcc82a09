package com.s.flow;

import com.s.data.SessionContext;
import com.s.protocol.CommandType;
import com.s.tags.TlvList;

/**
 * One command exchange with the card: the command, the channel, its data objects and, for a
 * second application generation, that flag. launch hands it to its session for sending; the
 * card's answer is set on it.
 */
public final class Flow {
    public final CommandType type;
    public final int channel;
    public final SessionContext context;
    public final TlvList data;
    public final boolean secondGeneration;
    private byte[] response;

    public Flow(CommandType type, int channel, SessionContext context, TlvList data, boolean secondGeneration) {
        this.type = type;
        this.channel = channel;
        this.context = context;
        this.data = data;
        this.secondGeneration = secondGeneration;
    }

    public void launch() {
        context.submit(this);
    }

    public void setResponse(byte[] response) {
        this.response = response.clone();
    }

    /** The card's answer with its status word, or null before it came. */
    public byte[] response() {
        return response == null ? null : response.clone();
    }
}
