package com.s.config;

import com.discover.mpos.sdk.transaction.TransactionType;

/**
 * The terminal's view of the card and transaction for processing restrictions: the card's usage
 * control and issuer country code (5F28, n3 in two bytes), the terminal's country code as four
 * hex digits (e.g. "0840"), and the transaction type.
 */
public final class ClientConfig {
    public final UsageControl usageControl;
    public final byte[] issuerCountryCode;
    public final String terminalCountryCode;
    public final TransactionType transactionType;

    public ClientConfig(UsageControl usageControl, byte[] issuerCountryCode, String terminalCountryCode, TransactionType transactionType) {
        this.usageControl = usageControl;
        this.issuerCountryCode = issuerCountryCode;
        this.terminalCountryCode = terminalCountryCode;
        this.transactionType = transactionType;
    }
}
