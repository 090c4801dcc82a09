/*
 * Drives ResultLifecycleObserver by hand with lifecycle events against a fresh registry and
 * records every value the callback receives. The contract maps RESULT_OK to the intent's name
 * extra and any other code to null. So a raw ActivityResult stored in registry.g reaches the
 * callback parsed, while a value put in registry.f is handed on unchanged.
 */
package app.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.contract.ActivityResultContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultLifecycleObserverTest {

    /**
     * A new registry per test, since JUnit creates a new test object for each test method.
     */
    private val registry = object : androidx.activity.result.a_2() {}
    private val received = ArrayList<Any?>()
    private val callback = object : ResultCallback {
        override fun onResult(value: Any?) {
            received.add(value)
        }
    }
    private val contract = object : ActivityResultContract() {
        override fun createIntent(context: Context, input: Any?) = Intent("pick")
        override fun parseResult(resultCode: Int, intent: Intent?): Any? =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("name") else null
    }

    /**
     * Each call makes a new owner. createUnsafe skips the main-thread checks, and the owner is
     * only passed to onStateChanged, never moved through states itself.
     */
    private fun owner(): LifecycleOwner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private fun step(observer: ResultLifecycleObserver, event: Lifecycle.Event) = observer.onStateChanged(owner(), event)

    @Test
    fun startDeliversAResultThatArrivedWhileStoppedOnceThroughTheContract() {
        // The result is stored before the observer exists, so the first ON_START is what must
        // deliver it.
        registry.g.putParcelable("photo", ActivityResult(Activity.RESULT_OK, Intent().putExtra("name", "bench.jpg")))
        val observer = ResultLifecycleObserver(registry, "photo", callback, contract)

        step(observer, Lifecycle.Event.ON_START)
        assertEquals(listOf<Any?>("bench.jpg"), received)
        // After delivery, the test expects the key to still be present in registry.e.
        assertTrue(registry.e.containsKey("photo"))

        // A stop and a second start must not deliver again, so the count stays at 1.
        step(observer, Lifecycle.Event.ON_STOP)
        step(observer, Lifecycle.Event.ON_START)
        assertEquals(1, received.size)
    }

    @Test
    fun alreadyParsedResultIsHandedOnAsIsAndStopOnlyDropsTheCallback() {
        // 42 is not an ActivityResult, so it must reach the callback without passing through
        // parseResult.
        registry.f["scan"] = 42
        val observer = ResultLifecycleObserver(registry, "scan", callback, contract)

        step(observer, Lifecycle.Event.ON_START)
        assertEquals(listOf<Any?>(42), received)
        assertFalse(registry.f.containsKey("scan"))

        // After ON_STOP the key must be gone from registry.e. A value put into registry.f
        // afterwards must be removed by ON_DESTROY.
        step(observer, Lifecycle.Event.ON_STOP)
        assertFalse(registry.e.containsKey("scan"))
        registry.f["scan"] = 43
        step(observer, Lifecycle.Event.ON_DESTROY)
        assertFalse(registry.f.containsKey("scan"))
    }
}
