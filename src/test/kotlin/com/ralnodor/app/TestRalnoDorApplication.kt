package com.ralnodor.app

import com.ralnodor.stubserver.SharedStubServer

/**
 * The Application that Robolectric starts in tests (it looks for "Test" + the manifest's class
 * name): points the backend at the shared stub server before the app builds its client.
 */
class TestRalnoDorApplication : RalnoDorApplication() {
    override fun onCreate() {
        SharedStubServer.server
        super.onCreate()
    }
}
