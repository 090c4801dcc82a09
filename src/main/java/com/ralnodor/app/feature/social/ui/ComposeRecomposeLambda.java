/*
 * Holds the arguments of one GymGroupCards call so that call can be made again later. invoke
 * receives a Composer and an Integer and calls GymGroupCards with the stored NavHostController,
 * Modifier and defaults. It also passes the stored changed value with its lowest bit set, run
 * through c_2.U. All four switch branches make the identical call, so variant only decides which
 * branch runs.
 */
package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeLambda implements Function2 {
    public final int variant;
    public final androidx.navigation.NavHostController navController;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposeRecomposeLambda(androidx.navigation.NavHostController navController, androidx.compose.ui.Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // changed | 1 sets bit 0 before c_2.U is applied, so a stored 6 becomes 7 and a
                // stored 7 stays 7.
                GymGroupCardsKt.GymGroupCards(this.navController, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                GymGroupCardsKt.GymGroupCards(this.navController, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                GymGroupCardsKt.GymGroupCards(this.navController, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                GymGroupCardsKt.GymGroupCards(this.navController, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
