/*
 * Checks that TrainingReminders.reschedule arms or clears alarms based on the reminder preferences
 * and saved workouts, read back through Robolectric's shadow AlarmManager. Each test starts with a
 * fresh in-memory Room database and cleared preferences, both placed in AppContainer, and with the
 * reminder time set to 23:59. Scheduled alarms are split by the "trainingRoute" extra in their
 * PendingIntent: "plans" marks a follow-up, and any other alarm counts as a daily nudge. A test
 * sets its preferences, may save a workout, calls reschedule, and then inspects the armed alarms.
 */
package com.ralnodor.app.feature.onboarding

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainingRemindersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: WodDatabase
    private lateinit var prefs: AppPrefs

    @Before
    fun wire() {
        // allowMainThreadQueries lets saveFull and reschedule run inside runBlocking on the test
        // thread without tripping Room's main-thread check.
        db = Room.inMemoryDatabaseBuilder(app, WodDatabase::class.java).allowMainThreadQueries().build()
        AppContainer.db = db
        AppContainer.workouts = WorkoutRepository(db)
        prefs = AppPrefs(app)
        // Removes stored keys, so each test sees only the values it writes itself.
        prefs.sharedPreferences.edit().clear().commit()
        AppContainer.prefs = prefs
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A late reminder time keeps today in the schedule whenever the test runs.
        prefs.sharedPreferences.edit().putInt("reminders.hour", 23).putInt("reminders.minute", 59).commit()
    }

    @After
    fun close() = db.close()

    private fun armed() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Uses the system default zone, the same zone LocalDate.now() uses in the assertions, so
     * trigger times and expected days fall on matching dates.
     */
    private fun dayOf(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun isFollowUp(alarm: org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm) =
        shadowOf(alarm.operation).savedIntent.getStringExtra("trainingRoute") == "plans"

    @Test
    fun turnedOnRemindersNudgeEachFreeDayOfTheWeekAndFollowUpWithPlans() {
        prefs.setBoolean("reminders.enabled", true)
        runBlocking { TrainingReminders.reschedule(app) }

        val today = LocalDate.now()
        val (followUps, nudges) = armed().partition { isFollowUp(it) }
        // Expects one nudge per day, from today through six days ahead. The list is sorted because
        // the order of the alarms is not part of the check.
        assertEquals((0L..6L).map { today.plusDays(it) }, nudges.map { dayOf(it.triggerAtTime) }.sorted())
        assertEquals(listOf(today.plusDays(5), today.plusDays(14)), followUps.map { dayOf(it.triggerAtTime) }.sorted())
    }

    @Test
    fun aWeekThatReachedItsTargetGetsNoMoreNudges() {
        prefs.setBoolean("reminders.enabled", true)
        // A weekly target of one day, which the workout saved today already meets.
        prefs.setInt(1, "onboarding.weeklyDays")
        runBlocking {
            AppContainer.workouts.saveFull(WorkoutEntity(id = "w", date = LocalDate.now().toEpochDay(), isSaved = true), emptyList(), emptyList())
            TrainingReminders.reschedule(app)
        }

        // Only the days of next week are still nudged.
        val today = LocalDate.now()
        // Monday of the current ISO week plus seven days. For a Thursday, this is four days ahead,
        // so only days 4 to 6 expect nudges. On a Monday, no day expects one.
        val nextWeek = today.with(DayOfWeek.MONDAY).plusDays(7)
        val nudges = armed().filterNot { isFollowUp(it) }.map { dayOf(it.triggerAtTime) }.sorted()
        assertEquals((0L..6L).map { today.plusDays(it) }.filter { !it.isBefore(nextWeek) }, nudges)
    }

    @Test
    fun turningRemindersOffClearsEveryArmedAlarm() {
        prefs.setBoolean("reminders.enabled", true)
        runBlocking { TrainingReminders.reschedule(app) }
        prefs.setBoolean("reminders.enabled", false)
        // The second call, with reminders off, must cancel every alarm the first call armed.
        runBlocking { TrainingReminders.reschedule(app) }
        assertTrue(armed().isEmpty())
    }
}
