/*
 * Holds a nav controller, a string argument, a changed-flags value and a kind. When invoked with a
 * Composer and an Integer, it calls one composable screen chosen by kind and passes it those same
 * three values. Kinds come in pairs that reach the same screen: 0 is SocialRouteContent, 1 and 4
 * GroupChatScreen, 2 and 3 GymPrivacyScreen, 5 and 6 GroupTVScreen, 7 and 8 LeaderboardScreen, 9
 * and 10 WaiverAdminScreen, 11 and 12 UnsignedWaiversScreen, and 13 together with every other
 * value WaiverUploadScreen. Every branch passes the stored flags, with bit 0 set, through c_2.U
 * and returns Unit.
 */
package com.ralnodor.app.feature.social;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavRouteContent implements Function2 {
    public final NavHostController navController;
    public final String argument;
    /**
     * Never passed on as is: each call ORs in 0x1 first, so 6 becomes 7 and an odd value such as 5
     * stays 5.
     */
    public final int changedFlags;
    /**
     * Kinds outside 0 to 13, including negatives, reach the default branch and so render the same
     * screen as 13.
     */
    public final int kind;
    public NavRouteContent(final NavHostController navController, final String argument, final int changedFlags, final int kind) {
        this.kind = kind;
        this.navController = navController;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // The casts are unchecked, so an argument of another type throws ClassCastException before
        // any screen is called.
        final Composer composer = (Composer)o;
        // No branch uses the Integer's value; only whether it is present matters.
        final Integer flags = (Integer)o2;
        switch (kind) {
            default: {
                // The result is discarded; the call only dereferences flags, so a null second
                // argument throws NullPointerException before the screen is composed.
                flags.getClass();
                // The controller and argument reach the screen unchanged; only the flags are
                // adjusted.
                WaiverScreensKt.WaiverUploadScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 13: {
                flags.getClass();
                WaiverScreensKt.WaiverUploadScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 12: {
                flags.getClass();
                com.ralnodor.app.feature.social.waivers.WaiverRouteScreensKt.UnsignedWaiversScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 11: {
                flags.getClass();
                com.ralnodor.app.feature.social.waivers.WaiverRouteScreensKt.UnsignedWaiversScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 10: {
                flags.getClass();
                WaiverScreensKt.WaiverAdminScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                flags.getClass();
                WaiverScreensKt.WaiverAdminScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                // Plays the same role as getClass in the waiver branches: the unboxed value is
                // dropped, and only a null flags throws.
                flags.intValue();
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.LeaderboardScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.LeaderboardScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.GroupTVScreenKt.GroupTVScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.GroupTVScreenKt.GroupTVScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.GroupChatScreenKt.GroupChatScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.GymPrivacyScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.GymPrivacyScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                flags.intValue();
                com.ralnodor.app.feature.social.ui.GroupChatScreenKt.GroupChatScreen(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                flags.intValue();
                // Kind 0 is the only one that calls into SocialFeatureKt rather than a screen in
                // the ui or waivers packages.
                SocialFeatureKt.SocialRouteContent(this.navController, this.argument, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
