// Stands for the generated serializer of supabase-kt's Phone.Config (minified name p_2); a is its instance.
package io.github.jan.supabase.auth.providers.builtin

import kotlinx.serialization.KSerializer

object p_2 {
    @JvmField
    val a: KSerializer<Phone.Config> = Phone.Config.serializer()
}
