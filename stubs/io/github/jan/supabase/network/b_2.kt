// stubs/ is compiled in the gated build.
// Stands for supabase-kt's KtorSupabaseHttpClient (minified name b_2).
package io.github.jan.supabase.network

typealias b_2 = KtorSupabaseHttpClient
