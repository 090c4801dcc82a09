/*
 * Holds one composable lambda singleton, created at class load, that wraps the hero spacer item
 * content so call sites reuse it.
 */
package com.ralnodor.app.feature.program.hero;

public abstract class HeroComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda heroComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1489926516, false, HeroSpacerItemKt.getHeroSpacerItem());
}
