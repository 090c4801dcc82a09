/*
 * Re-runs one of a fixed set of screen and component functions through a single Function2, with
 * the kind fixed at construction choosing the target. A caller invokes it with a Composer as the
 * first argument, and the second argument is ignored. Apart from SkeletonCard, each target
 * receives only that Composer and a flag value derived from the stored flags. An instance
 * therefore holds no state beyond its two ints and takes the same branch on every call, and every
 * branch returns Unit.INSTANCE.
 */
package com.ralnodor.app.feature.gym;

import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.feature.tools.ToolsScreens;
import com.ralnodor.app.ui.components.ComponentsKt;
import banner.TopBannerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import com.ralnodor.app.feature.gym.billing.BillingDialogs;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.program.ProgramComponents;
import com.ralnodor.app.feature.program.builder.ProgramBuilderScreens;
import com.ralnodor.app.feature.program.plans.PlanScreens;
import com.ralnodor.app.feature.program.ui.ProgramCards;
import com.ralnodor.app.feature.prs.PrsScreens;
import com.ralnodor.app.feature.prs.ui.PrsDialogs;
import com.ralnodor.app.feature.settings.SettingsScreenKt;
import com.ralnodor.app.feature.share.ShareComposablesKt;
import com.ralnodor.app.feature.social.ActivityCards;
import com.ralnodor.app.feature.social.SocialComponents;
import com.ralnodor.app.feature.social.ui.SocialScreenLayouts;
import com.ralnodor.app.feature.social.ui.SocialUiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the composable selected by $kind with the updated changed flags.
public final class ComposableRestarter implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value,
     * negatives included, falls through to the tool sheet host.
     */
    public final int $kind;
    /**
     * These flags are captured when the instance is built and never changed here, so every
     * invocation starts from the same value.
     */
    public final int $changed;

    /**
     * The flags come first and the kind second, the reverse of the field order, so swapping the
     * two arguments silently picks a different composable.
     */
    public ComposableRestarter(int $changed, int $kind) {
        this.$kind = $kind;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // The cast throws ClassCastException if the first argument is not a Composer; p1 is never
        // read.
        Composer composer = (Composer) p0;
        switch (this.$kind) {
            case 0:
                // The lowest bit is set before the value goes through c_2.U, so the target always
                // sees that bit on whatever the stored flags held; stored flags 6 become the input
                // 7.
                GymComponents.PaywallScreenContent(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 1:
                BillingDialogs.PurchaseDialog(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 2:
                BillingDialogs.PricingCard(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 3:
                AccountScreenComponents.InfoRow(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 4:
                AccountScreenComponents.FlowingActions(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 5:
                OnboardingKt.WelcomeScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 6:
                OnboardingKt.CreateAccountScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 7:
                OnboardingKt.GymPitchScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 8:
                OnboardingKt.LiftingToolsScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 9:
                OnboardingKt.LogoImage(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 10:
                OnboardingKt.NotificationsScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 11:
                OnboardingKt.PracticeRunScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 12:
                ProgramComponents.SequentialBadge(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 13:
                ProgramComponents.AddToProgramMenu(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 14:
                ProgramBuilderScreens.WorkoutScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 15:
                PlanScreens.ProgramMemberSubscreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 16:
                ProgramCards.QuickStartCard(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 17:
                PrsScreens.PrsListScreen(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 18:
                PrsDialogs.EditExerciseEntryDialog(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 19:
                SettingsScreenKt.backupSection(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 20:
                TopBannerKt.TopBanner(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 21:
                ShareComposablesKt.ShareRootEffects(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 22:
                SocialComponents.CommentComposer(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 23:
                // Kinds 23 and 24 reach the same PrsActivityCard call, so either value renders it.
                ActivityCards.PrsActivityCard(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 24:
                ActivityCards.PrsActivityCard(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 25:
                // Kinds 25 and 26 likewise share TextPostComposer.
                SocialUiComponents.TextPostComposer(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 26:
                SocialUiComponents.TextPostComposer(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 27:
                SocialUiComponents.SearchBar(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
            case 28:
                // SkeletonCard takes the flag value first and the Composer third, plus a fixed 1
                // and a null, unlike the two-argument calls in the other branches.
                ComponentsKt.SkeletonCard(c_2.U($changed | 1), 1, composer, null);
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 28, so an unexpected kind still renders the
                // tool sheet host instead of throwing.
                ToolsScreens.toolSheetHost(composer, c_2.U($changed | 1));
                return Unit.INSTANCE;
        }
    }
}
