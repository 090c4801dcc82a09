package com.ralnodor.app.feature.social.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that passes a neighbour of items[index] to host.onSelectDay.
 */
public final class AdjacentItemAction implements Function0 {
    public final int variant;
    public final SocialActions host;
    public final List items;
    public final int index;

    public AdjacentItemAction(SocialActions host, List items, int index, int variant) {
        this.variant = variant;
        this.host = host;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Variant 0 moves to the previous item, any other variant to the next one.
        switch (this.variant) {
            // Requires index of at least 1, or get throws IndexOutOfBoundsException.
            case 0:
                {
                    this.host.getOnSelectDay().invoke((java.time.LocalDate) this.items.get(this.index - 1));
                    return Unit.INSTANCE;
                }
            // Requires index + 1 below items.size(); index 4 in a five-item list throws.
            default:
                {
                    this.host.getOnSelectDay().invoke((java.time.LocalDate) this.items.get(this.index + 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
