/*
 * Click handler for a report action that calls the two-argument handler with the captured report
 * and an action string chosen by kind.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.SocialReport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportActionCallback implements Function0 {
    public final int kind;
    public final Function2 handler;
    public final SocialReport report;

    public ReportActionCallback(Function2 handler, SocialReport report, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.report = report;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends "remove"; every other value, for example 1 or -5, falls to default and
        // sends "dismiss".
        switch (kind) {
            case 0:
                {
                    handler.invoke(report, "remove");
                    return Unit.INSTANCE;
                }
            default:
                {
                    handler.invoke(report, "dismiss");
                    return Unit.INSTANCE;
                }
        }
    }
}
