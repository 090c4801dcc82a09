// Stands for supabase-kt's AuthenticatedSupabaseApi (minified io.github.jan.supabase.auth.j_2); its
// default request block is m (see stubs/com/ralnodor/app/data/model/AuthApiMembers.kt).
package io.github.jan.supabase.auth

typealias j_2 = io.github.jan.supabase.auth.api.AuthenticatedSupabaseApi
