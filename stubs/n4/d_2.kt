// Stands for supabase-kt's SupabaseClientImpl (minified n4.d_2), which is internal to the library,
// seen as the SupabaseClient it implements; its pluginManager is g (see
// stubs/util/AppHelpersMembers.kt).
package n4

typealias d_2 = io.github.jan.supabase.SupabaseClient
