/*
 * Draws up to three nav bar buttons inside a row as a composable lambda. A top speed button
 * appears when showTopSpeed is set. An edit button appears for a custom metric when canEdit is
 * set, and a log button for any non-null metric when canLog is set. Each click handler is built
 * from actions and one of the three MutableState fields, then kept in the composer's remembered
 * slot, so it is rebuilt only on first composition or when its inputs change.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.ui.components.AppComponents
import icons.EditIcon
import icons.LogResultIcon
import vectors.AppIcons

class NavBarActions(

        val showTopSpeed: Boolean,
        val actions: HapticHelper,
        val metric: PerformanceMetric?,
        val canEdit: Boolean,
        val canLog: Boolean,
        val topSpeedState: MutableState<Any?>,
        val editTestState: MutableState<Any?>,
        val logResultState: MutableState<Any?>,

    ) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, p2: Composer, p3: Int) {
                val changed = p3
                // When the masked changed flags match and the composer reports it is skipping, the
                // row is left as it was and nothing is redrawn.
                if ((changed and 17) == 16 && (p2 as ComposerImpl).skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                val composer = p2 as ComposerImpl
                composer.W(-1644817039)
                // Composer.Empty is the marker rememberedValue returns when nothing has been
                // stored yet, so an identity check against it detects the first composition.
                val empty = Composer.Empty

                if (showTopSpeed) {
                    val icon = AppIcons.topSpeed()
                    composer.W(-1644814636)
                    val invalid = composer.changed(actions)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only if actions changed or the slot is empty;
                    // otherwise the stored handler is reused, so the button keeps the same lambda
                    // across recompositions.
                    if (invalid || onClick === empty) {
                        onClick = StepNavigationAction(actions, topSpeedState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.q(false)
                    AppComponents.NavBarButton(
                        icon, "Top speed calculator", onClick as Function0<Unit>, null, 0L, 20f, false,
                        composer, 196656, 88
                    )
                }
                composer.q(false)
                composer.W(-1644812192)
                // The metric is read once into a local, so both the edit and log checks see the
                // same value and it can be smart-cast to non-null.
                val current = metric
                if (current != null && current.isCustom && canEdit) {
                    val icon = EditIcon.vector()
                    composer.W(-1644809324)
                    // The edit handler also captures the metric, so a different metric instance
                    // must invalidate it, not only a change in actions.
                    val invalid = composer.changed(actions) or composer.changedInstance(current)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ListUpdateAction(actions, current, editTestState, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.q(false)
                    AppComponents.NavBarButton(
                        icon, "Edit test", onClick as Function0<Unit>, null, 0L, 20f, false,
                        composer, 196656, 88
                    )
                }
                composer.q(false)
                // Unlike the edit button, logging does not require a custom metric, only a
                // non-null one and canLog.
                if (current != null && canLog) {
                    val icon = LogResultIcon.vector()
                    composer.W(-1644804497)
                    val invalid = composer.changed(actions)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = StepNavigationAction(actions, logResultState, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.q(false)
                    AppComponents.NavBarButton(
                        icon, "Log a result", onClick as Function0<Unit>, null, 0L, 0f, false,
                        composer, 48, 120
                    )
                }

    }
}
