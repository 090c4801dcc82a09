package com.s.afl;

/**
 * How an application file locator is laid out: entries of entryLength bytes; the first byte
 * gives the SFI (shifted right by shift) and the READ RECORD reference (masked, flags ORed in);
 * the offsets say where the first and last record numbers and the offline-authentication record
 * count sit in the entry.
 */
public final class AflLayout {
    /** The EMV layout: 4-byte entries, SFI in the top five bits, P2 = SFI << 3 | 4. */
    public static final AflLayout EMV = new AflLayout(4, 3, 0xF8, 0x04, 1, 2, 3);

    public final int entryLength;
    public final int shift;
    public final int mask;
    public final int flags;
    public final int firstRecordOffset;
    public final int lastRecordOffset;
    public final int recordCountOffset;

    public AflLayout(int entryLength, int shift, int mask, int flags, int firstRecordOffset, int lastRecordOffset, int recordCountOffset) {
        this.entryLength = entryLength;
        this.shift = shift;
        this.mask = mask;
        this.flags = flags;
        this.firstRecordOffset = firstRecordOffset;
        this.lastRecordOffset = lastRecordOffset;
        this.recordCountOffset = recordCountOffset;
    }
}
