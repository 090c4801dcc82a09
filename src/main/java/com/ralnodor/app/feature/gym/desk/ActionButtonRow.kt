/*
 * Supplies three composable bodies through one function object. caseId 0 shows an info card with
 * textState's text. caseId 1 lays out a row with a "Date" label and an action button showing the
 * draft's measuredOn date. Any other caseId shows an info card whose content is a new
 * ActionButtonRow with caseId 1. The second argument is read as the composer and the third as the
 * flags, and the first is unused. So textState must hold a String for caseId 0 and a
 * MeasurementDraft for every other caseId.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.billing.BillingStateAction
import com.ralnodor.app.feature.gym.branding.BrandingContent
import com.ralnodor.app.feature.gym.measurements.MeasureFormat
import com.ralnodor.app.feature.gym.measurements.MeasurementDraft
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import hashing.HashHelper
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import app.util2.AppUtils

// Composable content slots of the gym desk screen; caseId selects which one runs.
class ActionButtonRow(
	private val gymTheme: AppColors,
	private val textState: MutableState<Any?>,
	private val dateState: MutableState<Any?>,
	private val caseId: Int,
) : (Any?, Any?, Any?) -> Any? {

	override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
		// third must be a Number or the cast throws ClassCastException; its Int value is the flags
		// word tested against 0x11 in every branch.
		val flags = (third as Number).toInt()
		when (caseId) {
			0 -> {
                val composer = second as androidx.compose.runtime.i
                // Content is emitted unless bits 0x11 of flags equal exactly 16 and D() returns
                // true, in which case Q() is called instead. For example, flags 0x10 gives 16, so
                // D() decides; flags 0x11 gives 17, so the card is built.
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Throws unless textState holds a String; takeIf turns an empty string into
                    // null, so InfoCard gets null rather than a blank value.
                    val value = textState.value as String
                    // The content slot wraps a BrandingContent with case 4 over the same dateState
                    // and textState, under the key 2123232127.
                    GymUiComponents.InfoCard(
                        null,
                        null,
                        value.takeIf { it.isNotEmpty() },
                        androidx.compose.ui.graphics.y(gymTheme.cardColor),
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(2123232127, BrandingContent(dateState, textState, 4), composer),
                        composer,
                        1572864,
                        51,
                    )
                }
				return Unit
			}

			1 -> {
                val composer = second as androidx.compose.runtime.i
                // Same flags gate as the first case.
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val rowModifier = androidx.compose.ui.m_2.a
                    val paddedModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.layout.m0_2.j(
                            androidx.compose.foundation.layout.m0_2.f(rowModifier, 1f), 56f, 0f, 2),
                        20f,
                        8f,
                    )
                    val horizontalArrangement = androidx.compose.foundation.layout.h.a
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowMeasurePolicy = androidx.compose.foundation.layout.h0_2.b(horizontalArrangement, verticalAlignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // P is read before a0() and the node setup so that it can be compared with M()
                    // once the measure policy and locals are set.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val composedParent = androidx.compose.ui.a_2.d(composer, paddedModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    val inserting = composerImpl.O
                    // The value named inserting chooses between m with the node factory and j0.
                    if (inserting) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowMeasurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is reapplied through HashHelper when O is true or when M() no
                    // longer matches P; otherwise nothing is written.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        HashHelper.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, composedParent, androidx.compose.ui.node.g_2.d)
                    val rowScope = androidx.compose.foundation.layout.k0_2.a
                    // Date label style: TypeScale.bodySmall with FontWeight.W600.
                    val labelSlotsBaseline = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "Date",
                        rowScope.a(rowModifier, true),
                        gymTheme.labelColor,
                        0L,
                        null,
                        null, null, 0L, null, null,
                        0L,
                        0, false, 0, 0, null, labelSlotsBaseline, composer, 6, 0, 65528,
                    )
                    val dateFormatter = MeasureFormat.DATE_FORMAT
                    // Throws unless textState holds a MeasurementDraft. DayWorkoutState case 5
                    // writes measuredOn in LocalDate.toString form, and formatDate turns it into
                    // the button text.
                    val dateText = MeasureFormat.formatDate((textState.value as MeasurementDraft).measuredOn)
                    composerImpl.W(2007773609)
                    val preserveState = composerImpl
                    var cachedValue = preserveState.M()
                    // BillingStateAction is built only when M() returns Composer.Empty. It is then stored
                    // with g0, and later passes reuse the stored instance instead of allocating a
                    // new one.
                    if (cachedValue == androidx.compose.runtime.Composer.Empty) {
                        cachedValue = BillingStateAction(dateState, 23)
                        preserveState.g0(cachedValue)
                    }
                    // The cached value is cast to a no-argument function and handed to
                    // ActionButton together with the formatted date.
                    val onClick = cachedValue as () -> Any?
                    preserveState.q(false)
                    AppUtils.ActionButton(432, 24, composer,
                        null, dateText, onClick, false, false)
                    preserveState.q(true)
                }
				return Unit
			}

			else -> {
                val composer = second as androidx.compose.runtime.i
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // No text or color is passed, and the content slot is a new ActionButtonRow
                    // with caseId 1, so textState must hold a MeasurementDraft in this branch too.
                    GymUiComponents.InfoCard(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(571265087, ActionButtonRow(gymTheme, textState, dateState, 1), composer),
                        composer,
                        1572864,
                        63,
                    )
                }
				return Unit
			}
		}
	}
}
