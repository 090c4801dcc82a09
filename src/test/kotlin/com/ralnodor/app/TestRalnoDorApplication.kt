package com.ralnodor.app

import androidx.core.content.FileProvider
import com.ralnodor.stubserver.SharedStubServer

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
}
