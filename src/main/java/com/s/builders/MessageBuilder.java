package com.s.builders;

import com.s.data.SessionContext;
import com.s.flow.Flow;
import com.s.tags.TlvList;

/**
 * Builds a kernel's command exchange for a session.
 */
public abstract class MessageBuilder {
    /** controlList may be null for no data objects. */
    public abstract Flow build(SessionContext context, TlvList controlList, boolean secondGeneration);
}
