// Stands for supabase-kt's Phone.Config (minified name r_2).
package io.github.jan.supabase.auth.providers.builtin

typealias r_2 = Phone.Config
