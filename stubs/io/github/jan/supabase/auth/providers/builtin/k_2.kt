// Stands for the generated serializer of supabase-kt's IDToken.Config (minified name k_2); a is its instance.
package io.github.jan.supabase.auth.providers.builtin

import kotlinx.serialization.KSerializer

object k_2 {
    @JvmField
    val a: KSerializer<IDToken.Config> = IDToken.Config.serializer()
}
