// Library stub: belongs in stubs/ once supabase-kt (auth-kt) is on the class path; kept here meanwhile
// because stubs/ is compiled in the gated build.
// Stands for supabase-kt's Email.Config (minified name i); d and e are its email and password.
@file:JvmName("MinifiedEmailConfigKt")
package io.github.jan.supabase.auth.providers.builtin

typealias i = Email.Config

var Email.Config.d: String
    get() = email
    set(value) { email = value }

var Email.Config.e: String
    get() = password
    set(value) { password = value }
