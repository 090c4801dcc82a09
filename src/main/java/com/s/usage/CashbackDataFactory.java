/*
 * Keeps a client config and, when asked, builds UsageCheckData from it: a domestic flag plus the
 * config's usage control.
 */
package com.s.usage;

import com.gardatia.runner.ComponentRef;
import com.s.runner.StepContext;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class CashbackDataFactory implements ComponentRef {
    @NotNull
    private final com.s.config.ClientConfig config;

    public CashbackDataFactory(@NotNull com.s.config.ClientConfig clientConfig) {
        this.config = clientConfig;
    }

    @Override
    public final Object create(StepContext context) {
        com.s.config.ClientConfig clientConfig = this.config;
        byte[] countryCode = clientConfig.issuerCountryCode;
        // The issuer code is hex-encoded, then compared with the terminal code case-sensitively
        // because ignoreCase is false. If both codes are null, Kotlin's null-safe equals counts
        // them as equal.
        return new UsageCheckData(StringsKt.equals(countryCode != null ? com.s.util.Hex.encode(countryCode) : null, clientConfig.terminalCountryCode, false), clientConfig.usageControl);
    }
}
