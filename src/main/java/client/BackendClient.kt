package client

/** The Supabase client (supabase-kt's SupabaseClient) under the name the R8-merged helpers use. */
typealias BackendClient = io.github.jan.supabase.SupabaseClient
