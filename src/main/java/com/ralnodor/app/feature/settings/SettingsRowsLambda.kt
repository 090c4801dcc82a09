/*
 * Draws three pieces of the settings screen, chosen by kind. Kind 0 is an option selector over
 * RxGender.Men, RxGender.Women and null that reports picks to onRxGender. Kind 1 is a switch
 * showing sharesUsageData that reports to onUsageData, and any other value gives the list of help
 * and app rows. That last body builds two vector icons on first use and stores them in static
 * fields of ActionIcons and ExtraIcons, so every later call and every instance reuse them. Its
 * Share Usage Data row embeds a kind-1 instance as trailing content, so the row's click and the
 * switch both reach onUsageData.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.*
import androidx.compose.ui.graphics.SolidColor
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.ui.components.AppComponents
import extraicons.ExtraIcons
import icons.ActionIcons
import paths.PathHelpers
import separators.Separators

/**
 * kind is fixed at construction and only read by invoke. All three bodies read state and actions,
 * and the third body builds a kind-1 copy from them.
 */
class SettingsRowsLambda(
    @JvmField val state: SettingsState,
    @JvmField val actions: SettingsCallbacks,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Compared with what M() returns; a new object is made and passed to g0() only on a match.
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        val actions = this.actions
        val state = this.state
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Same skip rule as the other bodies: when changed and 0x11 equals 16 and D() is
                // true, only Q() runs.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // null stands for "no preference"
                    val list = listOf(RxGender.Men, RxGender.Women, null)
                    val m = composer as androidx.compose.runtime.m_2
                    m.W(-498922305)
                    // SettingsCallback2(7) is made only while the slot matches emptyMarker, with
                    // no g() check, so it is never rebuilt; that suits a value that captures
                    // nothing from state or actions.
                    var label = m.M()
                    if (label == emptyMarker) {
                        label = SettingsCallback2(7)
                        m.g0(label)
                    }
                    m.q(false)
                    val modifier = androidx.compose.foundation.layout.c_2.u(androidx.compose.ui.m_2.a, 16f, 10f)
                    // The shown selection is state.rxGender, which may be null to match the third
                    // entry; picks go straight to actions.onRxGender with no wrapping lambda.
                    AppComponents.optionSelector(
                        list, state.rxGender, actions.onRxGender, label as Function1<*, *>, modifier, m,
                        27654, 0
                    )
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Value and callback come straight from state and actions; the third body also
                    // uses this as the trailing content of the Share Usage Data row.
                    AppComponents.appSwitch(state.sharesUsageData, actions.onUsageData, null, false, composer, 0, 12)
                }
                return Unit
            }

            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val m = composer as androidx.compose.runtime.m_2
                    m.W(-498832853)
                    // Replay Tutorial and its separator appear only when showsReplayTutorial is
                    // true; otherwise the list starts at the rating row.
                    if (state.showsReplayTutorial) {
                        SettingsComponents.settingsRow(
                            ExtraIcons.tutorialIcon(), "Replay Tutorial", null, actions.onReplayTutorial, false, null,
                            m, 48, 52
                        )
                        Separators.separator(0.0f, m, 0, 1)
                    }
                    m.q(false)
                    // Icon is built once and cached
                    var starOutline = ActionIcons.starOutline
                    // The check reads a static field shared by every instance. The first call of
                    // any instance builds the 24-by-24 path named Outlined.StarOutline and stores
                    // it, and every later call goes straight to the row.
                    if (starOutline == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Outlined.StarOutline",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val emptyPath = androidx.compose.ui.graphics.vector.EmptyPath
                        val fill = SolidColor(androidx.compose.ui.graphics.y.b)
                        val path = PathHelpers.moveToThenLineBy(22.0f, 9.24f, -7.19f, -0.62f)
                        path.f(12.0f, 2.0f)
                        path.f(9.19f, 8.63f)
                        path.f(2.0f, 9.24f)
                        path.g(5.46f, 4.73f)
                        path.f(5.82f, 21.0f)
                        path.f(12.0f, 17.27f)
                        path.f(18.18f, 21.0f)
                        PathHelpers.lineByThenLineToAndClose(path, -1.63f, -7.03f, 22.0f, 9.24f)
                        path.h(12.0f, 15.4f)
                        path.g(-3.76f, 2.27f)
                        path.g(1.0f, -4.28f)
                        path.g(-3.32f, -2.88f)
                        path.g(4.38f, -0.38f)
                        path.f(12.0f, 6.1f)
                        path.g(1.71f, 4.04f)
                        path.g(4.38f, 0.38f)
                        path.g(-3.32f, 2.88f)
                        PathHelpers.lineByThenLineToAndClose(path, 1.0f, 4.28f, 12.0f, 15.4f)
                        androidx.compose.ui.graphics.vector.e_2.c(
                            builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f,
                            14336
                        )
                        starOutline = builder.d()
                        ActionIcons.starOutline = starOutline
                    }
                    // The rating row has no subtitle or trailing content and calls
                    // actions.onRateApp directly.
                    SettingsComponents.settingsRow(starOutline, "Rate LiftLog", null, actions.onRateApp, false, null, m, 48, 52)
                    Separators.separator(0.0f, m, 0, 1)
                    // Icon is built once and cached
                    var panTool = ExtraIcons.panTool
                    // Same first-use build as the star icon, here with the Outlined.PanTool path
                    // and the result kept in ExtraIcons.panTool.
                    if (panTool == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Outlined.PanTool",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val emptyPath = androidx.compose.ui.graphics.vector.EmptyPath
                        val fill = SolidColor(androidx.compose.ui.graphics.y.b)
                        val path = androidx.compose.ui.graphics.vector.g_2(0)
                        path.h(18.0f, 24.0f)
                        path.e(-6.55f)
                        path.c(-1.08f, 0.0f, -2.14f, -0.45f, -2.89f, -1.23f)
                        path.g(-7.3f, -7.61f)
                        path.g(2.07f, -1.83f)
                        path.c(0.62f, -0.55f, 1.53f, -0.66f, 2.26f, -0.27f)
                        path.f(8.0f, 14.34f)
                        path.k(4.79f)
                        path.c(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                        path.c(0.17f, 0.0f, 0.34f, 0.02f, 0.51f, 0.05f)
                        path.c(0.09f, -1.3f, 1.17f, -2.33f, 2.49f, -2.33f)
                        path.c(0.86f, 0.0f, 1.61f, 0.43f, 2.06f, 1.09f)
                        path.c(0.29f, -0.12f, 0.61f, -0.18f, 0.94f, -0.18f)
                        path.c(1.38f, 0.0f, 2.5f, 1.12f, 2.5f, 2.5f)
                        path.l(0.28f)
                        path.c(0.16f, -0.03f, 0.33f, -0.05f, 0.5f, -0.05f)
                        path.c(1.38f, 0.0f, 2.5f, 1.12f, 2.5f, 2.5f)
                        path.k(20.0f)
                        path.c(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f)
                        path.a()
                        path.h(4.14f, 15.28f)
                        path.g(5.86f, 6.1f)
                        path.c(0.38f, 0.39f, 0.9f, 0.62f, 1.44f, 0.62f)
                        path.d(18.0f)
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.k(6.15f)
                        path.c(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        path.j(-0.5f, 0.22f, -0.5f, 0.5f)
                        path.k(12.0f)
                        path.e(-2.0f)
                        path.k(3.42f)
                        path.c(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        path.j(-0.5f, 0.22f, -0.5f, 0.5f)
                        path.k(12.0f)
                        path.e(-2.0f)
                        path.k(2.51f)
                        path.c(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        path.j(-0.5f, 0.22f, -0.5f, 0.5f)
                        path.k(12.0f)
                        path.e(-2.0f)
                        path.k(4.79f)
                        path.c(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                        path.j(-0.5f, 0.23f, -0.5f, 0.5f)
                        path.l(12.87f)
                        path.g(-5.35f, -2.83f)
                        path.g(-0.51f, 0.45f)
                        path.a()
                        androidx.compose.ui.graphics.vector.e_2.c(
                            builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f,
                            14336
                        )
                        panTool = builder.d()
                        ExtraIcons.panTool = panTool
                    }
                    // Privacy Policy follows the same pattern, calling actions.onPrivacyPolicy,
                    // with a separator before the final row.
                    SettingsComponents.settingsRow(panTool, "Privacy Policy", null, actions.onPrivacyPolicy, false, null, m, 48, 52)
                    Separators.separator(0.0f, m, 0, 1)
                    val shareIcon = app.icons.c_2.b()
                    m.W(-498815466)
                    // Rebuilt when g(actions) or i(state) returns true or the slot is empty.
                    // Because it captures state, it sends the opposite of the sharesUsageData seen
                    // when it was built; for example, false gives onUsageData(true).
                    val invalid = m.g(actions) or m.i(state)
                    var onClick = m.M()
                    if (invalid || onClick == emptyMarker) {
                        onClick = { actions.onUsageData(!state.sharesUsageData) }
                        m.g0(onClick)
                    }
                    m.q(false)
                    // The trailing slot holds a new SettingsRowsLambda of kind 1, the switch, so
                    // tapping the row and toggling the switch both end in actions.onUsageData.
                    SettingsComponents.settingsRow(
                        shareIcon, "Share Usage Data", null, onClick as Function0<*>, false,
                        androidx.compose.runtime.internal.f_2.c(-1660855115, SettingsRowsLambda(state, actions, 1), m),
                        m, 196656, 20
                    )
                }
                return Unit
            }
        }
    }
}
