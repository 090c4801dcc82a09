package com.ralnodor.stubserver

/**
 * One stand-in server for the whole test JVM, for tests that go through the app's own stores:
 * Backend builds its client once per process, so every test class must see the same address.
 * Touching [server] starts it and points `ralnodor.supabase.url` / `ralnodor.supabase.key` at it.
 * Rows and accounts are shared by every test in the JVM: use fresh ids and emails.
 */
object SharedStubServer {
    const val ANON_KEY = "stand-in-anon-key"

    val server: SupabaseStubServer by lazy {
        SupabaseStubServer.start(0).also {
            System.setProperty("ralnodor.supabase.url", it.url)
            System.setProperty("ralnodor.supabase.key", ANON_KEY)
        }
    }
}
