// Stands for R8's merged lookup of supabase-kt's Storage plugin on a client (the library's
// `SupabaseClient.storage`), called as client.storagePlugin().
package plugins

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.storage

fun SupabaseClient.storagePlugin(): Storage = storage
