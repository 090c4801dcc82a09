package com.ralnodor.app

import android.app.Application
import androidx.room.Room
import app.prefs.AppPrefs
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.backend.FlagFlows
import com.ralnodor.app.backend.SentrySetup
import com.ralnodor.app.backend.SignedInCollector
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.GymBrands
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.repo.ExerciseRepository
import com.ralnodor.app.data.repo.WorkoutRepository
import com.ralnodor.app.feature.gym.GymPushNotifications
import io.sentry.android.core.SentryAndroid

/**
 * The process entry point: fills [AppContainer] and the backend's context before any activity,
 * service or receiver reads them.
 */
open class RalnoDorApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContainer.context = this
        AppContainer.prefs = AppPrefs(this)
        AppContainer.db = Room.databaseBuilder(this, WodDatabase::class.java, "wod.db")
            .addMigrations(WodDatabase.MIGRATION_1_2, WodDatabase.MIGRATION_2_3)
            .build()
        AppContainer.workouts = WorkoutRepository(AppContainer.db)
        AppContainer.exercises = ExerciseRepository(AppContainer.db)
        AppContainer.signedIn = FlagFlows.flag
        Backend.appContext = this
        // The signed-in flag follows the backend session.
        AppContainer.ioScope.launch {
            Backend.client.auth.sessionStatus.collect(SignedInCollector(FlagFlows.mutableFlag))
        }

        // SentrySetup leaves Sentry without a DSN, so nothing is sent.
        SentryAndroid.init(this, SentrySetup(AppContainer.prefs.sharedPreferences))
        Analytics.init(this)
        GymBrands.init(this)
        GymPushNotifications.setUpNotifications()
    }
}
