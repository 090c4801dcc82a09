/*
 * Abstract holder whose only member is a shared, non-null Companion instance.
 */
package com.ralnodor.app.feature.tutorial;

import org.jetbrains.annotations.NotNull;

public abstract class TutorialFlow {
    @NotNull
    public static final TutorialCompanionObject Companion = new TutorialCompanionObject();
}
