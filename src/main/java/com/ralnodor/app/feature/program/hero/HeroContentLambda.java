/*
 * Renders one of five composable screens or bars for a captured NavHostController, chosen by the
 * kind given at construction. invoke receives the Composer and change flags from Compose. Each
 * branch first decides whether it may skip, then either draws content or skips to the group end.
 * Kinds 0 and 1 build an ActionBar whose back action is remembered across recompositions, while
 * kinds 2, 3 and any other value pass the controller straight to a social screen.
 */
package com.ralnodor.app.feature.program.hero;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.calendar.CalendarNavAction;
import com.ralnodor.app.feature.program.picker.NavigationAction;
import com.ralnodor.app.feature.social.SocialRoutesKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.ui.SocialFeedKt;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeroContentLambda implements Function2 {
    // Selects which composable content this lambda renders.
    public final int kind;
    /**
     * Captured once. Kinds 0 and 1 key their remembered back action on it, so passing a different
     * controller instance rebuilds that action.
     */
    public final androidx.navigation.NavHostController navController;

    public HeroContentLambda(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Skips only when the two low bits of the change flags equal 2 and the composer
                // reports skipping. Any other flag value, for example 0 or 1, runs the body.
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The group around the remember step keeps the cached slot at a stable
                    // position in the composition.
                    composer.startReplaceableGroup(-1834932348);
                    androidx.navigation.NavHostController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    // A new action is created only when navController differs from the last
                    // composition or nothing has been stored yet. Otherwise the same instance is
                    // reused, so ActionBar does not receive a new lambda on every pass.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new CalendarNavAction(navController, 25);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onBack = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    // Only the back callback is supplied. The other nullable arguments are left
                    // null.
                    AppComponents.ActionBar(null, onBack, null, null, null, null, composer, 0, 61);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(1503679837);
                    androidx.navigation.NavHostController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // Kind 0 of NavigationAction pops the back stack, so this bar's back
                        // button returns to the previous destination.
                        rememberedValue = new NavigationAction(navController, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onBack = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    AppComponents.ActionBar(null, onBack, null, null, null, null, composer, 0, 61);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    SocialFeedKt.SocialFeed(this.navController, composer, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    SocialScreensKt.SocialScreen(this.navController, composer, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 4 and for any value outside 0 to 3.
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
                    SocialRoutesKt.SocialRoute(this.navController, composer, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
