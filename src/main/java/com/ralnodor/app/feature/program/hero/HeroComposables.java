package com.ralnodor.app.feature.program.hero;

public abstract class HeroComposables {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final androidx.compose.runtime.internal.a_2 heroComposable = new androidx.compose.runtime.internal.a_2(HeroSpacerItem.INSTANCE, false, -1489926516);
}
