/*
 * Draws one of five composable pieces of the workout screen, selected by kind, with the
 * constructor's workout argument cast to AppColors for kinds 0 to 3 and to SummaryRequest for the
 * last. Kinds 0 to 3 are small theme-coloured visuals: an element drawn with the outline colour, a
 * cached play-circle vector, a barbell symbol and the filled play-circle icon. The last kind
 * renders summary content, remembering its unlock and back callbacks across recompositions before
 * invoking WorkoutContentLambda with the same composer.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralnodor.app.ui.components.CommonComponents
import lambdas.SymbolIconLambda
import app.theme.AppColors
import kotlin.reflect.KFunction
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle

class WorkoutContentRenderer(
    private val workout: Any,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val modifier = Modifier
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // previous output is kept; changed = 6 gives 6 and 3 = 2 and skips, while changed
                // = 0 gives 0 and always draws. Every kind repeats this check.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The theme outline colour is paired with 0.5f and passed into a modifier
                    // chain that starts from the bare Modifier and also uses CircleShape.
                    androidx.compose.foundation.layout.l_2.a(
                        androidx.compose.foundation.d_2.g(
                            androidx.compose.ui.draw.a_2.c(
                                androidx.compose.foundation.layout.m0_2.h(
                                    androidx.compose.foundation.layout.m0_2.s(
                                        androidx.compose.foundation.layout.c_2.x(modifier, 0f, 8, 0f, 4, 5),
                                        36,
                                    ),
                                    5,
                                ),
                                CircleShape,
                            ),
                            androidx.compose.ui.graphics.y.b(0.5f, (workout as AppColors).outline),
                            androidx.compose.ui.graphics.RectangleShape,
                        ),
                        composer,
                        0,
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The play icon is built once and cached.
                    var imageVector = app.icons.c_2.v_2
                    // The cache lives in app.icons.c_2.v_2, shared by every kind 1 renderer; only
                    // a null field triggers the build below.
                    if (imageVector == null) {
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Outlined.PlayCircle",
                            24f,
                            24f,
                            24f,
                            24f,
                            0L,
                            0,
                            false,
                            96,
                        )
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.y.b)
                        val path = u.a_2.a(12f, 2f)
                        path.b(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                        path.j(4.48f, 10f, 10f, 10f)
                        path.j(10f, -4.48f, 10f, -10f)
                        path.i(17.52f, 2f, 12f, 2f)
                        path.a()
                        path.h(12f, 20f)
                        path.c(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                        path.j(3.59f, -8f, 8f, -8f)
                        path.j(8f, 3.59f, 8f, 8f)
                        path.i(16.41f, 20f, 12f, 20f)
                        path.a()
                        path.h(9.5f, 16.5f)
                        path.g(7f, -4.5f)
                        path.g(-7f, -4.5f)
                        path.k(16.5f)
                        path.a()
                        androidx.compose.ui.graphics.vector.e_2.c(builder, path.a, 0, "", fill, 1f, 1f, 1f, 2, 1f, 14336)
                        imageVector = builder.d()
                        app.icons.c_2.v_2 = imageVector
                    }
                    val colors = workout as AppColors
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 22)
                    androidx.compose.material3.O_2.a(432, 0, colors.accent, composer, iconModifier, imageVector, null)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The barbell symbol is picked by its string name and tinted with the theme
                    // accent colour.
                    val colors = workout as AppColors
                    val iconLambda = SymbolIconLambda(19)
                    CommonComponents.SymbolIcon(
                        "ralnodor.barbell",
                        null,
                        colors.accent,
                        null,
                        iconLambda,
                        null,
                        composer,
                        24582,
                        42,
                    )
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = Icons.Filled.PlayCircle
                    val colors = workout as AppColors
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 23)
                    androidx.compose.material3.O_2.a(432, 0, colors.accent, composer, iconModifier, icon, null)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // ScreenEffect runs before the remembered groups, so it is composed on every
                    // pass that is not skipped.
                    CommonComponents.ScreenEffect(composer, 0)
                    composer.startReplaceGroup(1607108303)
                    val request = workout as SummaryRequest
                    // changed compares the request by equality, so an equal new request keeps the
                    // remembered ActionButtonAction while a different one replaces it; a fresh
                    // slot holding Composer.Empty also triggers creation.
                    val requestChanged = composer.changed(request)
                    var unlockAction = composer.rememberedValue()
                    if (requestChanged || unlockAction == Composer.Empty) {
                        unlockAction = ActionButtonAction(request, 5)
                        composer.updateRememberedValue(unlockAction)
                    }
                    val onUnlock = unlockAction as () -> Unit
                    composer.endReplaceGroup()
                    val navigator = WorkoutSessionCoordinator
                    composer.startReplaceGroup(1607110600)
                    // WorkoutSessionCoordinator is a single object, so changedInstance, which
                    // compares by reference, normally stays false and the bound requestSummaryBack
                    // reference is created once per slot.
                    val navigatorChanged = composer.changedInstance(navigator)
                    var backReference = composer.rememberedValue()
                    if (navigatorChanged || backReference == Composer.Empty) {
                        backReference = navigator::requestSummaryBack
                        composer.updateRememberedValue(backReference)
                    }
                    // The slot holds the bound reference typed as KFunction, which is cast back to
                    // () -> Unit for WorkoutContentLambda.
                    val onBack = backReference as KFunction<*>
                    composer.endReplaceGroup()
                    // The lambda is constructed and invoked immediately with this composer, so its
                    // content becomes part of this group rather than a separately remembered
                    // value.
                    WorkoutContentLambda(request, onUnlock, onBack as () -> Unit, 0, 0)(composer, 0)
                }
            }
        }
    }
}
