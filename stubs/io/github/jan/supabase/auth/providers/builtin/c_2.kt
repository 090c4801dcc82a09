// Stands for supabase-kt's DefaultAuthProvider.Config (minified name c_2), the sealed base of the
// email, ID-token and phone sign-in configs.
package io.github.jan.supabase.auth.providers.builtin

typealias c_2 = DefaultAuthProvider.Config
