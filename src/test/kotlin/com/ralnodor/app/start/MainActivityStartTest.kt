package com.ralnodor.app.start

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.nav.NavTargetFlows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun startParksTheDeepLinkAndCountsTheLaunch() {
        val link = Uri.parse("fitshare://workout/abc")
        val intent = Intent(Intent.ACTION_VIEW, link, ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use {
            ShadowLooper.idleMainLooper()
            assertEquals(link, NavTargetFlows.pendingTarget.value)
            assertEquals(1, AppContainer.prefs.sharedPreferences.getInt("reviewPromptLaunches", 0))
        }
    }
}
