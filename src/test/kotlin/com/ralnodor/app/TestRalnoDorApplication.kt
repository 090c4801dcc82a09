package com.ralnodor.app

import android.os.Looper
import androidx.core.content.FileProvider
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.stubserver.SharedStubServer
import kotlinx.coroutines.sync.Mutex
import org.robolectric.Shadows.shadowOf

/**
 * The Application that Robolectric starts in tests (it looks for "Test" + the manifest's class
 * name): points the backend at the shared stub server before the app builds its client, and
 * forgets the file provider's roots, which FileProvider keeps for the process while Robolectric
 * gives each test a new data folder.
 */
class TestRalnoDorApplication : RalnoDorApplication() {
    override fun onCreate() {
        SharedStubServer.server
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
        super.onCreate()
    }

    /**
     * Robolectric ends each test here, then clears the main looper's queue. Work still queued there
     * would never run: Compose's one dispatcher for the process (AndroidUiDispatcher.Main, which
     * applies snapshot writes) would stay marked as scheduled and run nothing for every later test,
     * and a groups load a screen started would leave the process-wide store locked and loading. So
     * the queue runs first, and such a load runs on to its end (10 s at most).
     */
    override fun onTerminate() {
        val lock = GroupsStore::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(null) as Mutex
        val deadline = System.currentTimeMillis() + 10_000
        do {
            // What the ended test left to run may throw; it is the test's leftovers, not its result.
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
            if (!lock.isLocked && !GroupsStore.state.value.isLoading) break
            Thread.sleep(5)
        } while (System.currentTimeMillis() < deadline)
        super.onTerminate()
    }
}
