// Library stub: belongs in stubs/ once supabase-kt (postgrest-kt) is on the class path; kept here
// meanwhile because stubs/ is compiled in the gated build.
// Stands for supabase-kt's Postgrest plugin interface (minified name c_2).
package io.github.jan.supabase.postgrest

typealias c_2 = Postgrest
