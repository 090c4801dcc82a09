/*
 * Draws two parts of the settings screen through one three-argument function, with kind, fixed by
 * which constructor ran, choosing the body. Kind 0 lists the user's gyms, then a coach-exercise
 * row with a dropdown of CoachExercisePolicy entries. When there are no gyms it shows a sign-in
 * row instead, and it ends with a Sign Out row when signed in. Kind 1 lists state.customExercises
 * as clickable cards that call onDeleteExercise, or a caption when the list is empty. Click
 * handlers and the menu's expanded flag are kept through M() and g0(), so later calls reuse them.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.*
import accounticons.AccountIcons
import androidx.compose.material3.O0_2
import androidx.compose.runtime.MutableState
import com.ralnodor.app.LambdaAdapter
import com.ralnodor.app.feature.calendar.CalendarScreenContent
import com.ralnodor.app.feature.prs.ui.sessions.SessionStateSetter
import com.ralnodor.app.ui.components.AppComponents
import composeutil.NodeUpdates
import icons.ActionIcons
import icons.GymIcons
import separators.Separators
import shapes.Shapes
import app.theme.AppColors
import app.theme.TypeScale

/**
 * Both constructors take the same three values and differ only in parameter order, and that order
 * alone sets kind: state, actions, colors gives 0, while state, colors, actions gives 1.
 */
class SettingsPanelLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Read only by the when in invoke; 0 selects the gym section, and any other value, not just 1,
     * falls into the exercise-list body.
     */
    @JvmField
    val kind: Int

    @JvmField
    val state: SettingsState

    @JvmField
    val actions: SettingsCallbacks

    /**
     * Kind 0 uses it for trailing content, the menu color and the selected policy's accent; kind 1
     * uses it only for the muted caption.
     */
    @JvmField
    val colors: AppColors

    constructor(state: SettingsState, actions: SettingsCallbacks, colors: AppColors) {
        kind = 0
        this.state = state
        this.actions = actions
        this.colors = colors
    }

    constructor(state: SettingsState, colors: AppColors, actions: SettingsCallbacks) {
        kind = 1
        this.state = state
        this.colors = colors
        this.actions = actions
    }

    /**
     * scope is never read; composerArg is cast to the composer types and changedArg to Number, so
     * any other argument types throw ClassCastException. Both bodies return Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // When changed masked with 0x11 equals 16 and D() returns true, only Q() runs and
                // nothing is drawn; a mask result of 0x11 or 0, for example, always runs the full
                // body.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Each value is read once, so the gym branch, the sign-in branch and the Sign
                    // Out check all use the same values within one call.
                    val gyms = state.gyms
                    val signedIn = state.signedIn
                    // A non-empty gym list takes the gym branch; an empty one shows one of two
                    // sign-in rows. Either way the Sign Out check after this if/else still runs.
                    if (!gyms.isEmpty()) {
                        val m = composer as androidx.compose.runtime.m_2
                        m.W(-1333049232)
                        m.W(-1982665448)
                        val emptyMarker = androidx.compose.runtime.Composer.Empty
                        gyms.forEachIndexed { index, gym ->
                            m.W(-1982664302)
                            // Separators go only between rows: with three gyms, the ones at index
                            // 1 and 2 get a separator above them and index 0 does not.
                            if (index > 0) {
                                Separators.separator(0.0f, m, 0, 1)
                            }
                            m.q(false)
                            val icon = GymIcons.gymIcon()
                            val title = gym.name
                            m.W(-1814693966)
                            // The stored handler is replaced when g returns true for actions or
                            // for this gym, or when the slot still holds Composer.Empty; otherwise
                            // the lambda kept by g0 is reused, so each row keeps a handler bound
                            // to its own gym.
                            val invalid = m.g(actions) or m.g(gym)
                            var onClick = m.M()
                            if (invalid || onClick == emptyMarker) {
                                onClick = { actions.onOpenGym(gym) }
                                m.g0(onClick)
                            }
                            m.q(false)
                            val trailing = androidx.compose.runtime.internal.f_2.c(
                                662955835,
                                CalendarScreenContent(colors, 20),
                                m
                            )
                            SettingsComponents.settingsRow(
                                icon, title, gym.detail, onClick as Function0<*>, false, trailing, m, 196608, 16
                            )
                        }
                        m.q(false)
                        // This extra separator after the loop divides the last gym row from the
                        // coach row, which the in-loop rule never does.
                        Separators.separator(0.0f, m, 0, 1)
                        m.W(-1982646727)
                        // The slot is filled only while it holds Composer.Empty, so the state
                        // created from FALSE is made once and kept. The coach row's handler, the
                        // dismiss handler and every policy item all receive this same object.
                        var remembered = m.M()
                        if (remembered == emptyMarker) {
                            remembered = androidx.compose.runtime.c_2.C(java.lang.Boolean.FALSE)
                            m.g0(remembered)
                        }
                        val menuExpanded = remembered as MutableState<Any?>
                        m.q(false)
                        // Box holding the coach row and its dropdown menu
                        val modifier = androidx.compose.ui.m_2.a
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                        val keyHash = m.P
                        val locals = m.n()
                        val materialized = androidx.compose.ui.a_2.d(m, modifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        m.a0()
                        if (m.O) {
                            m.m(factory)
                        } else {
                            m.j0()
                        }
                        androidx.compose.runtime.c_2.O(m, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(m, locals, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        if (m.O || m.M() != keyHash) {
                            NodeUpdates.setCompositeKeyHash(keyHash, m, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(m, materialized, androidx.compose.ui.node.g_2.d)
                        val coachIcon = app.icons.c_2.l()
                        m.W(-1814675419)
                        var openMenu = m.M()
                        if (openMenu == emptyMarker) {
                            // Cached once and never rebuilt, which holds because it captures only
                            // menuExpanded, an object that is itself never replaced.
                            openMenu = SessionStateSetter(menuExpanded, 23)
                            m.g0(openMenu)
                        }
                        m.q(false)
                        SettingsComponents.settingsRow(
                            coachIcon, "Your Coach's Exercises", null, openMenu as Function0<*>, false,
                            androidx.compose.runtime.internal.f_2.c(1329406502, SettingsContentRenderer(0, state, colors), m),
                            m, 199728, 20
                        )
                        val expanded = menuExpanded.value as Boolean
                        val shape = Shapes.roundedCorners(14)
                        // Dark themes get surfaceRaised for the menu and light themes plain
                        // surface; the roundedCorners(14) shape and the elevations do not depend
                        // on the theme.
                        val menuColor = if (colors.isDark) colors.surfaceRaised else colors.surface
                        val menuElevation = 12f
                        val tonalElevation = 0f
                        m.W(-1814663802)
                        var dismiss = m.M()
                        if (dismiss == emptyMarker) {
                            // Built once from the same menuExpanded as the row's handler, with 24
                            // instead of 23 as its second argument.
                            dismiss = SessionStateSetter(menuExpanded, 24)
                            m.g0(dismiss)
                        }
                        m.q(false)
                        androidx.compose.material3.f_2.a(
                            expanded, dismiss as Function0<*>, null, 0L, null, null, shape, menuColor, tonalElevation,
                            menuElevation, null,
                            androidx.compose.runtime.internal.f_2.c(
                                374933376,
                                // One item per policy; picking one closes the menu and applies it.
                                @androidx.compose.runtime.Composable { _: androidx.compose.foundation.layout.ColumnScope ->
                                    for (policy in CoachExercisePolicy.entries) {
                                        // The policy equal to state.coachPolicy is drawn in
                                        // colors.accent and all others in colors.text. Unlike the
                                        // row handlers, each item's SettingsDeferredAction is made
                                        // anew every time this content runs rather than kept
                                        // through g0.
                                        androidx.compose.material3.DropdownMenuItem(
                                            text = { androidx.compose.material3.Text(policy.label, color = if (policy == state.coachPolicy) colors.accent else colors.text) },
                                            onClick = SettingsDeferredAction(actions, policy, menuExpanded, 1),
                                        )
                                    }
                                },
                                m
                            ),
                            m, 905969712, 48, 1084
                        )
                        m.q(true)
                        m.q(false)
                    } else {
                        val m = composer as androidx.compose.runtime.m_2
                        m.W(-1333551308)
                        // Signed-in users without a gym see Join or Create a Gym, and others see
                        // Sign Up or Sign In with a subtitle; both rows call actions.onSignIn.
                        if (signedIn) {
                            m.W(-1333527562)
                            SettingsComponents.settingsRow(
                                GymIcons.gymIcon(), "Join or Create a Gym", null, actions.onSignIn, false, null,
                                m, 48, 52
                            )
                            m.q(false)
                        } else {
                            m.W(-1333400741)
                            SettingsComponents.settingsRow(
                                AccountIcons.personIcon(), "Sign Up or Sign In",
                                "Log your PRs, join your gym or create one", actions.onSignIn, false, null,
                                m, 432, 48
                            )
                            m.q(false)
                        }
                        m.q(false)
                    }
                    // Appended after either branch whenever signed in, so a signed-in user with
                    // gyms gets the gym rows, the coach row, then Sign Out. Its fifth argument,
                    // false on every other row in this class, is !state.accountBusy here.
                    if (signedIn) {
                        Separators.separator(0.0f, composer, 0, 1)
                        val icon = ActionIcons.signOutIcon()
                        val enabled = !state.accountBusy
                        SettingsComponents.settingsRow(
                            icon, "Sign Out", "Your own workouts stay on this phone", actions.onSignOut, enabled, null,
                            composer, 432, 32
                        )
                    }
                }
                return Unit
            }

            else -> {
                // This body has no D()/Q() check like kind 0, so it always lays out the column;
                // the changed value is converted but never used.
                val composer = composerArg as androidx.compose.runtime.i
                (changedArg as Number).toInt()
                // Column listing the exercises
                val modifier = androidx.compose.ui.m_2.a
                val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h.c,
                    androidx.compose.ui.Alignment.Start,
                    composer,
                    0
                )
                val m = composer as androidx.compose.runtime.m_2
                val keyHash = m.P
                val locals = m.n()
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val factory = androidx.compose.ui.node.g_2.b
                m.a0()
                if (m.O) {
                    m.m(factory)
                } else {
                    m.j0()
                }
                androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (m.O || m.M() != keyHash) {
                    NodeUpdates.setCompositeKeyHash(keyHash, m, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                val exercises = state.customExercises
                // With no exercises, one separator and a caption are shown; the same 16f goes to
                // the separator and, together with 12f, to the caption's modifier.
                if (exercises.isEmpty()) {
                    m.W(21050817)
                    val padding = 16f
                    Separators.separator(padding, composer, 6, 0)
                    val style = TypeScale.caption
                    O0_2.b(
                        "None yet. Use the \"+\" on the Program tab to add one.",
                        androidx.compose.foundation.layout.c_2.u(modifier, padding, 12f), colors.textMuted, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528
                    )
                    m.q(false)
                } else {
                    m.W(21497186)
                    // Every exercise, including the first, gets a 16f separator above its card, so
                    // two exercises give two separators, unlike the gym rows, where the first has
                    // none.
                    for (entity in exercises) {
                        Separators.separator(16f, composer, 6, 0)
                        m.W(643721674)
                        // Rebuilt when g(actions) or i(entity) returns true or the slot is empty,
                        // so each card's handler deletes the entity it was built for.
                        val invalid = m.g(actions) or m.i(entity)
                        var onClick = m.M()
                        if (invalid || onClick == androidx.compose.runtime.Composer.Empty) {
                            onClick = { actions.onDeleteExercise(entity) }
                            m.g0(onClick)
                        }
                        m.q(false)
                        AppComponents.clickableCard(
                            384, 2, composer,
                            androidx.compose.runtime.internal.f_2.c(582419651, LambdaAdapter(entity, 6), composer),
                            null, onClick as Function0<*>
                        )
                    }
                    m.q(false)
                }
                m.q(true)
                return Unit
            }
        }
    }
}
