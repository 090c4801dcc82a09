// Stands for supabase-kt's SupabaseClient (minified n4.b_2).
package n4

typealias b_2 = io.github.jan.supabase.SupabaseClient
