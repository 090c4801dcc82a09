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
