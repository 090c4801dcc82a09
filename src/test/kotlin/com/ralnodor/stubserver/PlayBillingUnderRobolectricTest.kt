/*
 * Starts a real BillingClient under Robolectric and checks that setup reports BILLING_UNAVAILABLE
 * and leaves the client not ready.
 */
package com.ralnodor.stubserver

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The served Play Billing library is kept (no stand-in): with no Play Store on this machine its
 * connection ends unavailable, so everything the app sells stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PlayBillingUnderRobolectricTest {
    @Test fun billingSetupFinishesUnavailable() {
        val app = RuntimeEnvironment.getApplication() as Application
        // The purchases listener does nothing. Pending purchases are enabled for one-time products
        // before build.
        val client = BillingClient.newBuilder(app)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        val done = CountDownLatch(1)
        // Starts at -99 so that an unchanged value can't pass as a real response code.
        var code = -99
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                code = result.responseCode
                done.countDown()
            }

            override fun onBillingServiceDisconnected() {}
        })
        // Gives setup up to 50 rounds of running queued main-looper work and sleeping 20 ms, about
        // one second. Rounds do nothing once the callback has counted the latch down.
        repeat(50) { if (done.count > 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        // Fails if setup still has not reported after one more second.
        assertTrue(done.await(1, TimeUnit.SECONDS))
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, code)
        assertEquals(false, client.isReady)
    }
}
