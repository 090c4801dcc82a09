// Library stub: belongs in stubs/ once supabase-kt (auth-kt) is on the class path; kept here meanwhile
// because stubs/ is compiled in the gated build.
// Stands for the generated serializer of supabase-kt's IDToken.Config (minified name k_2); a is its instance.
package io.github.jan.supabase.auth.providers.builtin

import kotlinx.serialization.KSerializer

object k_2 {
    @JvmField
    val a: KSerializer<IDToken.Config> = IDToken.Config.serializer()
}
