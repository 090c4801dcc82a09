package com.s.records;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.s.afl.AflLayout;

import java.util.Collections;
import java.util.List;

/**
 * The card's application file locator and the records read with it.
 */
public final class AflData {
    public final Tlv aflTlv;
    public final AflLayout layout;
    public final List<Tlv> recordTlvs;
    public List<AflEntry> entries = Collections.emptyList();

    public AflData(Tlv aflTlv, AflLayout layout, List<Tlv> recordTlvs) {
        this.aflTlv = aflTlv;
        this.layout = layout;
        this.recordTlvs = recordTlvs;
    }
}
