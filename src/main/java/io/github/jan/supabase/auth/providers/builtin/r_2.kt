// Library stub: belongs in stubs/ once supabase-kt (auth-kt) is on the class path; kept here meanwhile
// because stubs/ is compiled in the gated build.
// Stands for supabase-kt's Phone.Config (minified name r_2).
package io.github.jan.supabase.auth.providers.builtin

typealias r_2 = Phone.Config
