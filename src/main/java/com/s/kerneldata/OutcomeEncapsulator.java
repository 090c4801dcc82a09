package com.s.kerneldata;

import com.s.errors.ErrorCode;
import com.s.errors.KernelError;

/**
 * Makes the error outcome of a step: the error code and, for a card answer that was not 9000, the
 * status word. The last outcome made is kept until reset.
 */
public final class OutcomeEncapsulator {
    private Outcome last;

    public Outcome statusOutcome(ErrorCode code, short statusWord) {
        last = new Outcome(code, statusWord);
        return last;
    }

    public Outcome outcomeFor(KernelError error) {
        last = new Outcome(error.code, (short) 0);
        return last;
    }

    public Outcome errorOutcome(ErrorCode code) {
        last = new Outcome(code, last != null ? last.statusWord : 0);
        return last;
    }

    public void reset() {
        last = null;
    }

    public Outcome last() {
        return last;
    }

    public static final class Outcome {
        public final ErrorCode code;
        public final short statusWord;

        public Outcome(ErrorCode code, short statusWord) {
            this.code = code;
            this.statusWord = statusWord;
        }
    }
}
