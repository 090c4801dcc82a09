/*
 * Checks PlansBilling when Google Play's billing service can't be reached under Robolectric, and
 * checks how plan product ids map back to plan slugs. The billing object keeps its results in
 * fields such as isLoaded, errorMessage, purchasingProductId and ownedPlanIds. The test reads
 * these after each call.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import androidx.activity.ComponentActivity

@RunWith(RobolectricTestRunner::class)
class PlansBillingTest {
    @Test
    fun withoutPlayNothingIsPricedOrBought() {
        AppContainer.context = RuntimeEnvironment.getApplication()
        onMain { PlansBilling.loadProducts() }
        // Play can't be reached here: no prices, and the screen says so.
        assertTrue(PlansBilling.isLoaded)
        assertTrue(PlansBilling.productDetails.isEmpty())
        assertEquals("Couldn't reach Google Play. Check your connection and try again.", PlansBilling.errorMessage)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The purchase fails and leaves no product marked as being bought. After it, the refresh
        // also fails and grants nothing.
        assertFalse(onMain { PlansBilling.purchase(activity, testPlan().productId) })
        assertNull(PlansBilling.purchasingProductId)
        assertFalse(onMain { PlansBilling.refreshEntitlement() })
        assertTrue(PlansBilling.ownedPlanIds.isEmpty())
    }

    @Test
    fun planProductIdsMapBackToSlugs() {
        assertEquals("full-body", PlansBilling.toPlanSlug(testPlan().productId))
        // An id with nothing after its last dot gives null rather than a slug, and so does the
        // yearly pass's id.
        assertNull(PlansBilling.toPlanSlug("com.example.ralnodor.plan."))
        assertNull(PlansBilling.toPlanSlug(PlansBilling.Pass.Yearly.productId))
    }
}
