// Library stub: belongs in stubs/ once supabase-kt (auth-kt) is on the class path; kept here meanwhile
// because stubs/ is compiled in the gated build.
// Stands for the generated serializer of supabase-kt's Phone.Config (minified name p_2); a is its instance.
package io.github.jan.supabase.auth.providers.builtin

import kotlinx.serialization.KSerializer

object p_2 {
    @JvmField
    val a: KSerializer<Phone.Config> = Phone.Config.serializer()
}
