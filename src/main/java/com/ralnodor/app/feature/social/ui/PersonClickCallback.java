/*
 * Click handler bound to one SocialPerson: invoking it passes that person to onClick and returns
 * Unit. The variant switch has four branches and each makes the same call, so any variant value,
 * including ones outside 0 to 2, behaves alike.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.SocialPerson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PersonClickCallback implements Function0 {
    public final int variant;
    /**
     * Receives the captured person on every invocation; its return value is ignored.
     */
    public final Function1 onClick;
    public final SocialPerson person;

    public PersonClickCallback(Function1 onClick, SocialPerson person, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.person = person;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    onClick.invoke(person);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    onClick.invoke(person);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    onClick.invoke(person);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onClick.invoke(person);
                    return Unit.INSTANCE;
                }
        }
    }
}
