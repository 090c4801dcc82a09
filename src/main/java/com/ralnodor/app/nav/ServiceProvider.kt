package com.ralnodor.app.nav

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequestStatus
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.ui.components.ComponentLocals
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import okhttp3.OkHttpClient

/**
 * Each index from 0 to 21 maps to one fixed value.
 */
class ServiceProvider(val index: Int) : () -> Any? {
	/**
	 * The result is untyped, so callers must cast it to the type their index produces.
	 */
	@OptIn(kotlinx.serialization.InternalSerializationApi::class)
	override operator fun invoke(): Any? {
		when(index) {
			0 -> return RecentlyDeleted.serializer()
			1 -> return SellPlan.serializer()
			2 -> return Settings.serializer()
			3 -> return WorkoutBuilder.serializer()
			4 -> return WorkoutHome.serializer()
			5 -> {
				// The property is read only for its effect; its value is discarded.
				ComponentLocals.local
				return true
			}
			6 -> {
				ComponentLocals.local
				return null
			}
			7 -> return Unit
			// Subclasses and serializers are paired by position, so the two arrays must keep the
			// same length and order.
			8 -> return SealedClassSerializer(
				"io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config",
				io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config::class,
				arrayOf(
					io.github.jan.supabase.auth.providers.builtin.Email.Config::class,
					io.github.jan.supabase.auth.providers.builtin.IDToken.Config::class,
					io.github.jan.supabase.auth.providers.builtin.Phone.Config::class
				),
				arrayOf<KSerializer<out io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config>>(
					io.github.jan.supabase.auth.providers.builtin.Email.Config.serializer(),
					io.github.jan.supabase.auth.providers.builtin.IDToken.Config.serializer(),
					io.github.jan.supabase.auth.providers.builtin.Phone.Config.serializer()
				)
			)
			9 -> return io.ktor.util.e_2()
			// A new client is built on every call, so nothing is shared between callers.
			10 -> return OkHttpClient.Builder().build()
			11 -> return Unit
			12 -> return Unit
			13 -> return Unit
			14 -> return GymAnnouncementRequestStatus.serializer()
			15 -> return GymDuesStatus.serializer()
			16 -> return GymMemberStatus.serializer()
			17 -> return GymMembershipEndedBy.serializer()
			18 -> return GymRemovalReason.serializer()
			19 -> return GymRole.serializer()
			20 -> {
				// Stored settings that are missing or fail to load fall back to the standard ones
				val settings = runCatching {
					val string = AppContainer.prefs.sharedPreferences.getString("plateCalculator.settings", null)
					// Decode errors are caught by the surrounding runCatching as well as read
					// errors.
					if (string != null) Backend.json.decodeFromString(PlateSettings.serializer(), string) else null
				}.getOrNull() ?: PlateSettings.standard
				return MutableStateFlow(settings)
			}
			21 -> {
				val raw = runCatching {
					AppContainer.prefs.sharedPreferences.getString("plateCalculator.style", null)
				}.getOrNull()
				// When no entry's raw equals the stored string, Realistic is used.
				val style = PlateStyle.entries.firstOrNull { it.raw == raw }
				return MutableStateFlow(style ?: PlateStyle.Realistic)
			}
			// Indices 22 to 28 and the else branch were lazy initialisers of the served kotlinx libraries
			// (coroutines debug probes, kotlinx-io, the JSON element serializer) that the shrinker merged
			// into this class; those libraries run their own copies, and no caller of the app uses them.
			else -> throw IllegalArgumentException("no value for index $index")
		}
	}
}
