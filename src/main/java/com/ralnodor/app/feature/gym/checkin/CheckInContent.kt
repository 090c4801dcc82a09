/*
 * Builds the gym check-in column inside a ColumnScope: a name search field bound to nameState, a
 * clickable "Guests and Add guest" text and a collapsible section. Each callback is cached in the
 * composer, so M() is read and a new object is stored with g0 when M() returns Composer.Empty or a
 * checked input has changed. The section gets a suspend loader and a GymListContent lambda, and
 * both share the same MutableState holders with the search field.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.O0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.calendar.StateSetterLambda
import com.ralnodor.app.feature.gym.billing.ScheduleTarget
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Content of the gym check-in screen: a name search field, a clickable guests link
 * and the check-in section.
 */
class CheckInContent(
	val colors: AppColors,
	val navController: NavHostController,
	val memberName: String,
	val guests: List<*>,
	val scope: CoroutineScope,
	val onCheckIn: () -> Unit,
	val nameState: MutableState<String>,
	val errorState: MutableState<*>,
	val loadingState: MutableState<*>,
	val selectedState: MutableState<*>,
	val counterState: MutableState<*>,
	val flagState: MutableState<*>,
	val pendingState: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(gymScreen: ColumnScope, composer: Composer, changed: Int) {
		// and and xor apply left to right, so changed = 0x10 gives 0x10 xor 0x10 = 0 and the body
		// runs only if D() is false, while changed = 0x11 gives 0x01 and the body runs whatever
		// D() returns.
		if ((changed and 0x11 xor 0x10) != 0 || !(composer as ComposerImpl).D()) {
			composer as ComposerImpl
			var name = nameState.value
			composer.W(-883827631)
			var rememberedValue = composer.M()
			// The setter lambda is built only when M() returns Composer.Empty, then stored and reused.
			if (rememberedValue === Composer.Empty) {
				val value = StateSetterLambda(nameState as MutableState<Any?>, 21)
				rememberedValue = value
				composer.g0(value)
			}
			val it = rememberedValue as (String) -> Unit
			composer.q(false)
			val empty = Modifier
			GymUiComponents.SearchField(
				name,
				it,
				"Name to check in",
				c_2.u(empty, 16f, 8f),
				composer,
				3504,
			)
			val bodySmall = FontStyles.withFontWeight(TypeScale.bodySmall, FontWeight.W600)
			val textColor = colors.accent
			val walletPassModule = c_2.v(empty, 20f, 0.0f, 2)
			composer.W(-883814363)
			val noticeHost = composer.i(navController)
			val dateTimeSource = composer.g(memberName)
			var changed2 = noticeHost or dateTimeSource
			var function0NoticeHost = composer.M()
			// The ScheduleTarget is rebuilt when navController or memberName differs from the last
			// pass, or when nothing is stored yet; otherwise the stored one is reused.
			if (changed2 || function0NoticeHost === Composer.Empty) {
				val value2 = ScheduleTarget(1, navController, memberName)
				function0NoticeHost = value2
				composer.g0(value2)
			}
			composer.q(false)
			// The clickable modifier wraps walletPassModule, so a click on the text invokes the
			// cached ScheduleTarget.
			O0_2.b(
				"Guests and Add guest",
				c_2.v(AppComponents.clickableModifier(walletPassModule, function0NoticeHost as () -> Unit, false, 7), 0.0f, 6f, 1),
				textColor,
				0L,
				null,
				null,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				0,
				null,
				bodySmall,
				composer,
				6,
				0,
				65528,
			)
			composer.W(-883810196)
			val textField = composer.g(memberName)
			var editText = composer.M()
			// Only memberName is checked here, so the loader is built on the first pass and again
			// only when the name changes.
			if (textField || editText === Composer.Empty) {
				val value3 = loadCheckIns(memberName, errorState, loadingState, selectedState)
				editText = value3
				composer.g0(value3)
			}
			val loadingOverlayPaths = editText as suspend () -> Unit
			composer.q(false)
			composer.W(-883802045)
			// Five inputs are checked, and the MutableState holders passed to GymListContent are
			// not among them, so the lambda is replaced only when colors, guests, scope,
			// memberName or onCheckIn change.
			val twoFourSeven = composer.g(colors) or composer.i(guests) or composer.i(scope) or composer.g(memberName) or composer.g(onCheckIn)
			var function0OnCheckIn = composer.M()
			if (twoFourSeven || function0OnCheckIn === Composer.Empty) {
				val errorDomain = GymListContent(
					counterState,
					colors,
					selectedState,
					nameState,
					guests,
					scope,
					memberName,
					flagState,
					errorState,
					onCheckIn,
					pendingState,
					loadingState,
				)
				function0OnCheckIn = errorDomain
				composer.g0(errorDomain)
			}
			val field = function0OnCheckIn as (Any?) -> Unit
			composer.q(false)
			GymUiComponents.CollapsibleSection(null, loadingOverlayPaths, null, null, field, composer, 0, 13)
		} else {
			// When this branch is taken, none of the search field, text or section calls run in
			// this pass.
			composer.Q()
		}
	}
}
