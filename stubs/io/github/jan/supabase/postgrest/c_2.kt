// Stands for supabase-kt's Postgrest plugin interface (minified name c_2).
package io.github.jan.supabase.postgrest

typealias c_2 = Postgrest
