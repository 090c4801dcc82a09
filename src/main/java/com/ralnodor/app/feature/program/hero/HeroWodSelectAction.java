/*
 * Turns a one-argument selection callback into a no-argument action by binding one HeroWOD.
 * Invoking it passes that workout to the callback and returns Unit.
 */
package com.ralnodor.app.feature.program.hero;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HeroWodSelectAction implements Function0<Unit> {
    public final Function1 onSelect;
    public final HeroWOD wod;

    public HeroWodSelectAction(Function1 onSelect, HeroWOD wod) {
        this.onSelect = onSelect;
        this.wod = wod;
    }

    @Override
    public final Unit invoke() {
        onSelect.invoke(this.wod);
        return Unit.INSTANCE;
    }
}
