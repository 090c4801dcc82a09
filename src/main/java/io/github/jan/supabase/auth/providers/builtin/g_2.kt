// Library stub: belongs in stubs/ once supabase-kt (auth-kt) is on the class path; kept here meanwhile
// because stubs/ is compiled in the gated build.
// Stands for the generated serializer of supabase-kt's Email.Config (minified name g_2); a is its instance.
package io.github.jan.supabase.auth.providers.builtin

import kotlinx.serialization.KSerializer

object g_2 {
    @JvmField
    val a: KSerializer<Email.Config> = Email.Config.serializer()
}
