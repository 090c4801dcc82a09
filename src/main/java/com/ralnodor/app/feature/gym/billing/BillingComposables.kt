/*
 * Serves four Compose bodies from one Function4 object, picked by the kind given at construction.
 * The bodies are a column with a payment-owed caption and optional note, a full-size box showing
 * one page image from a list, the onboarding screen for the current OnboardingStep, and the
 * percent calculator route behind a ToolGate. Each call receives its argument in p1 and the
 * Composer in p2, while first and second carry values fixed when the object is built. Every
 * startReusableNode must be matched by endNode, and every startReplaceGroup by endReplaceGroup,
 * within the same call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.*
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.f_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.stripe.bbpos.bbdevice.v
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.onboarding.ChoiceList
import com.ralnodor.app.feature.onboarding.CreateAccountScreen
import com.ralnodor.app.feature.onboarding.GymPitchScreen
import com.ralnodor.app.feature.onboarding.LiftingToolsScreen
import com.ralnodor.app.feature.onboarding.NotificationsScreen
import com.ralnodor.app.feature.onboarding.OnboardingAnswers
import com.ralnodor.app.feature.onboarding.OnboardingDays
import com.ralnodor.app.feature.onboarding.OnboardingExperience
import com.ralnodor.app.feature.onboarding.OnboardingGoal
import com.ralnodor.app.feature.onboarding.OnboardingHeard
import com.ralnodor.app.feature.onboarding.OnboardingReason
import com.ralnodor.app.feature.onboarding.OnboardingStep
import com.ralnodor.app.feature.onboarding.PlanSummaryScreen
import com.ralnodor.app.feature.onboarding.PracticeRunScreen
import com.ralnodor.app.feature.onboarding.WelcomeScreen as SplashScreen
import com.ralnodor.app.feature.onboarding.ExperienceOptionContent
import com.ralnodor.app.feature.onboarding.OnboardingOption
import com.ralnodor.app.feature.social.SocialNavigationAction
import com.ralnodor.app.feature.tools.ToolsSectionContent
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolGate
import com.ralnodor.app.nav.PercentCalculator
import app.theme.AppColors
import theme.AppShapes

/**
 * kind selects the branch in invoke: 0, 1 and 2 each have their own body, and any other value
 * takes the navigation branch. first and second mean different things per kind: owed amount and
 * note text for 0, the page list and the AppColors for 1, the heard-option list and the
 * MutableState of answers for 2, and the SocialNavigationAction and NavHostController for the
 * rest. They are cast without checks, so a value of the wrong type fails with ClassCastException
 * at call time.
 */
class BillingComposables(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
  /**
   * p3 is read only by kind 0, as the change bit mask; the other kinds compose their content on
   * every call without a skip check.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ) {
    when (kind) {
      0 -> {
        val pass = p1 as PassColors
        val composer = p2 as Composer
        var dirty = (p3 as Number).toInt()
        // Bits 0x30 describe pass. When neither bit is set the caller did not know whether pass
        // changed, so the composer is asked and adds 32 (changed) or 16 (same). Example: dirty
        // 0x80 with an unchanged pass becomes 0x90.
        if ((dirty and 0x30) == 0)
            dirty = dirty or (if (composer.changed(pass)) 32 else 16)
        // Masking with 0x91 keeps the pass-same bit 16, bit 0x80 and bit 0x01, so skipping needs
        // 16 and 0x80 set and 0x01 clear. For example, 0x90 and 0x91 gives 144, which skips, while
        // 0xA0 (pass changed) and 0x91 gives 0x80, which recomposes. Skipping also requires the
        // composer itself to allow it.
        if ((dirty and 0x91) == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Column node with 4.dp spacing holding the owed caption and the optional note
          val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, composer, 6)
          // Key hash, current composition locals and the materialized modifier are read before the
          // node starts, so they reflect this call's position, and are then written onto the node
          // below.
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val modifier = composer.materializeModifier(Modifier)
          val factory = ComposeUiNode.Constructor
          // While inserting, a new ComposeUiNode is created from the factory; on recomposition the
          // existing node at this slot is reused instead. Either way, everything emitted before
          // endNode becomes its children.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          // Updater writes each value onto the node through its setter; the measure policy gives
          // 4.dp vertical spacing with start alignment.
          val updater = Updater<ComposeUiNode>(composer)
          updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          updater.set(keyHash, ComposeUiNode.SetCompositeKeyHash)
          updater.set(modifier, ComposeUiNode.SetModifier)
          val owed = first as String?
          UppercaseCaption(46, 48, 0L, composer, owed?.let { "$it owed" } ?: "Payment owed")
          // The optional note sits in its own replace group, so its slots appear or vanish as one
          // unit when second switches between null and text, without disturbing the caption's
          // slots.
          composer.startReplaceGroup(-1255915632)
          val note = second as String?
          if (note != null) {
            val style = textStyle(15, null, null, 6)
            drawComposable(composer, 0) { Text(note, color = pass.muted, style = style) }
          }
          composer.endReplaceGroup()
          // Closes the column node; anything emitted after this belongs to the parent again.
          composer.endNode()
        }
      }
      1 -> {
        val page = (p1 as Number).toInt()
        val composer = p2 as Composer
        // Full-size box node centering the page image
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        // fillMaxSize lets the centering box take all the space offered, so the image sits in the
        // middle of it.
        val modifier = composer.materializeModifier(Modifier.fillMaxSize())
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.set(modifier, ComposeUiNode.SetModifier)
        val pages = first as List<ImageBitmap>
        // p1 indexes into first; an index outside 0 until pages.size makes this throw
        // IndexOutOfBoundsException.
        val bitmap = pages[page]
        val shape = AppShapes.card
        // The content description is 1-based, so page 0 of a 3-item list reads "Page 1 of 3". Clip
        // and border share AppShapes.card, so the image corners follow the outline the 1.dp border
        // draws; ContentScale.Fit keeps the whole page visible inside the 9:16 frame.
        drawComposable(composer, 0) { Image(
          bitmap,
          "Page ${page + 1} of ${pages.size}",
          Modifier
            .aspectRatio(9f / 16f)
            .clip(shape)
            .border(1.dp, (second as AppColors).border, shape),
          contentScale = ContentScale.Fit,
        ) }
        // Closes the box node and must stay paired with the startReusableNode above.
        composer.endNode()
      }
      2 -> {
        val step = p1 as OnboardingStep
        val composer = p2 as Composer
        // second holds the answers collected so far; reading state.value in composition subscribes
        // this call to it, so a new answer recomposes the step with the new selection.
        val state = second as MutableState<OnboardingAnswers>
        // Branches match by ordinal value, not written order, so ordinal 6 still reaches the plan
        // summary and 7 reaches account creation. Each branch opens its own replace group with a
        // distinct key, so moving between steps replaces the previous step's slots instead of
        // reusing them.
        when (step.ordinal) {
          0 -> {
            composer.startReplaceGroup(1038864229)
            drawComposable(composer, 0) { SplashScreen() }
            composer.endReplaceGroup()
          }
          1 -> {
            composer.startReplaceGroup(1038866208)
            val entries = OnboardingReason.entries
            val selected = state.value.reason
            composer.startReplaceGroup(1038872067)
            // The pick callback lives in the slot table. On first composition rememberedValue
            // returns Composer.Empty, so a FieldUpdater over state is built and stored; later
            // recompositions return the same instance, giving ChoiceList a stable callback. Each
            // step builds it with its own integer, 19 to 23.
            var onPick = composer.rememberedValue()
            if (onPick === Composer.Empty) {
              onPick = FieldUpdater(state as MutableState<Any?>, 19)
              composer.updateRememberedValue(onPick)
            }
            composer.endReplaceGroup()
            drawComposable(composer, 0) { ChoiceList(
              "What brings you to LiftLoop?",
              "So we show you the right things.",
              entries,
              selected,
              null,
              onPick as (OnboardingOption) -> Unit,
            ) }
            composer.endReplaceGroup()
          }
          2 -> {
            composer.startReplaceGroup(1038874870)
            val selected = state.value.heard
            composer.startReplaceGroup(1038877102)
            var onPick = composer.rememberedValue()
            if (onPick === Composer.Empty) {
              onPick = FieldUpdater(state as MutableState<Any?>, 20)
              composer.updateRememberedValue(onPick)
            }
            composer.endReplaceGroup()
            // Unlike the other choice steps, the options here come from first rather than an
            // enum's entries, so the list is fixed when this object is built.
            drawComposable(composer, 0) { ChoiceList(
              "How did you hear about us?",
              null,
              first as List<OnboardingHeard>,
              selected,
              null,
              onPick as (OnboardingOption) -> Unit,
            ) }
            composer.endReplaceGroup()
          }
          3 -> {
            composer.startReplaceGroup(1038881212)
            val entries = OnboardingGoal.entries
            val selected = state.value.goal
            composer.startReplaceGroup(1038883661)
            var onPick = composer.rememberedValue()
            if (onPick === Composer.Empty) {
              onPick = FieldUpdater(state as MutableState<Any?>, 21)
              composer.updateRememberedValue(onPick)
            }
            composer.endReplaceGroup()
            drawComposable(composer, 0) { ChoiceList(
              "What's your main goal?",
              null,
              entries,
              selected,
              null,
              onPick as (OnboardingOption) -> Unit,
            ) }
            composer.endReplaceGroup()
          }
          4 -> {
            composer.startReplaceGroup(1038888030)
            val entries = OnboardingExperience.entries
            val selected = state.value.experience
            // Only the experience step passes a custom option label, ExperienceOptionContent cast
            // to a composable taking an option; the other ChoiceList calls pass null in that
            // position.
            val label = composableAs<@Composable (OnboardingOption) -> Unit>(ExperienceOptionContent)
            composer.startReplaceGroup(1038894695)
            var onPick = composer.rememberedValue()
            if (onPick === Composer.Empty) {
              onPick = FieldUpdater(state as MutableState<Any?>, 22)
              composer.updateRememberedValue(onPick)
            }
            composer.endReplaceGroup()
            drawComposable(composer, 0) { ChoiceList(
              "How long have you been training?",
              null,
              entries,
              selected,
              label,
              onPick as (OnboardingOption) -> Unit,
            ) }
            composer.endReplaceGroup()
          }
          5 -> {
            composer.startReplaceGroup(1038897689)
            val entries = OnboardingDays.entries
            val selected = state.value.days
            composer.startReplaceGroup(1038904385)
            var onPick = composer.rememberedValue()
            if (onPick === Composer.Empty) {
              onPick = FieldUpdater(state as MutableState<Any?>, 23)
              composer.updateRememberedValue(onPick)
            }
            composer.endReplaceGroup()
            drawComposable(composer, 0) { ChoiceList(
              "How many days a week do you want to train?",
              "Your weekly goal. You can change it in Settings.",
              entries,
              selected,
              null,
              onPick as (OnboardingOption) -> Unit,
            ) }
            composer.endReplaceGroup()
          }
          7 -> {
            composer.startReplaceGroup(1038907247)
            drawComposable(composer, 0) { CreateAccountScreen() }
            composer.endReplaceGroup()
          }
          6 -> {
            composer.startReplaceGroup(1038909257)
            // PlanSummaryScreen receives the whole current answers value rather than a single
            // field.
            drawComposable(composer, 0) { PlanSummaryScreen(state.value) }
            composer.endReplaceGroup()
          }
          8 -> {
            composer.startReplaceGroup(1038911107)
            drawComposable(composer, 0) { NotificationsScreen() }
            composer.endReplaceGroup()
          }
          9 -> {
            composer.startReplaceGroup(1038912736)
            composer.endReplaceGroup()
          }
          10 -> {
            composer.startReplaceGroup(1038914377)
            drawComposable(composer, 0) { GymPitchScreen() }
            composer.endReplaceGroup()
          }
          11 -> {
            composer.startReplaceGroup(1038916462)
            drawComposable(composer, 0) { PracticeRunScreen() }
            composer.endReplaceGroup()
          }
          12 -> {
            composer.startReplaceGroup(1038918636)
            drawComposable(composer, 0) { LiftingToolsScreen() }
            composer.endReplaceGroup()
          }
          else -> throw v.r(1038864063, composer as ComposerImpl, false)
        }
      }
      else -> {
        val entry = p1 as NavBackStackEntry
        val composer = p2 as Composer
        // toRoute decodes the PercentCalculator route arguments carried by the back stack entry.
        val calculator = entry.toRoute<PercentCalculator>()
        val tool = LiftTool.Percent
        val social = first as SocialNavigationAction
        val navController = second as NavHostController
        // ToolGate wraps the percent tool. Its callback invokes the social navigation action, and
        // its content is built from ToolsSectionContent with the decoded route, the same social
        // action and the NavHostController.
        drawComposable(composer, 0) { ToolGate(
          tool,
          { social.invoke() },
          composableAs(f_2.c(1459201350, ToolsSectionContent(calculator, social, navController, 1), composer)),
        ) }
      }
    }
  }
}
