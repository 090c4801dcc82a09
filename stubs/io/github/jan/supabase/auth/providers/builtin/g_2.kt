// Stands for the generated serializer of supabase-kt's Email.Config (minified name g_2); a is its instance.
package io.github.jan.supabase.auth.providers.builtin

import kotlinx.serialization.KSerializer

object g_2 {
    @JvmField
    val a: KSerializer<Email.Config> = Email.Config.serializer()
}
