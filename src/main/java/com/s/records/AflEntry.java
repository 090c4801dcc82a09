package com.s.records;

/**
 * One AFL entry: the READ RECORD reference (P2), the first and last record numbers, the SFI and
 * the number of records taking part in offline data authentication.
 */
public final class AflEntry {
    public final int reference;
    public final int firstRecord;
    public final int lastRecord;
    public final int sfi;
    public final int authenticationRecords;

    public AflEntry(int reference, int firstRecord, int lastRecord, int sfi, int authenticationRecords) {
        this.reference = reference;
        this.firstRecord = firstRecord;
        this.lastRecord = lastRecord;
        this.sfi = sfi;
        this.authenticationRecords = authenticationRecords;
    }
}
