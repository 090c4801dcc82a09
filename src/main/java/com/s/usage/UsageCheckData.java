package com.s.usage;

import com.s.config.UsageControl;

/**
 * What the usage checks need: whether the card was issued in the terminal's country, and the
 * card's application usage control.
 */
public final class UsageCheckData {
    public final boolean domestic;
    public final UsageControl usageControl;

    public UsageCheckData(boolean domestic, UsageControl usageControl) {
        this.domestic = domestic;
        this.usageControl = usageControl;
    }
}
