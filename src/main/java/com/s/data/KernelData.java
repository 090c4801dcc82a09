package com.s.data;

import com.s.context.TerminalData;
import com.s.ids.Identifier;
import com.s.kernel.KernelEvents;
import com.s.kernel.KernelStates;

/**
 * The data of one kernel run: the channel commands go out on, the session (its context and the
 * id of its message builder), the go-online retry counter, the kernel's events and states and
 * the transaction under way.
 */
public final class KernelData implements TerminalData {
    public final Channel channel = new Channel();
    public final Session session;
    public int transactionCounter;
    public final KernelEvents events;
    public final KernelStates states = new KernelStates();
    public final Transaction transaction = new Transaction();

    public KernelData(Identifier builderId, KernelEvents events) {
        this.session = new Session(builderId);
        this.events = events;
    }

    public static final class Channel {
        private int current;

        public int current() {
            return current;
        }

        public void select(int channel) {
            current = channel;
        }
    }

    public static final class Session {
        private final Identifier builderId;
        private final SessionContext context = new SessionContext();

        Session(Identifier builderId) {
            this.builderId = builderId;
        }

        public Identifier builderId() {
            return builderId;
        }

        public SessionContext context() {
            return context;
        }
    }

    public static final class Transaction {
        public long amount;
    }
}
