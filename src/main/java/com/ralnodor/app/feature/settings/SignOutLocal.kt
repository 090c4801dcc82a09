package com.ralnodor.app.feature.settings

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.auth

// Signs out of this phone's session only; any failure is ignored.
private suspend fun signOutLocal() {
    // LOCAL scope ends only this device's session, and no error ever reaches the caller.
    runCatching {
        Backend.client.auth.signOut(SignOutScope.LOCAL)
    }
}
