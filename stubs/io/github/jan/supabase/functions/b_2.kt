// Stands for supabase-kt's Functions plugin (minified name b_2); g is its serializer, and the
// serializer's b encodes a value of the given type.
@file:JvmName("MinifiedFunctionsKt")
package io.github.jan.supabase.functions

import io.github.jan.supabase.SupabaseSerializer
import kotlin.reflect.KType

typealias b_2 = Functions

val Functions.g: SupabaseSerializer get() = serializer

fun <T : Any> SupabaseSerializer.b(type: KType, value: T): String = encode<T>(type, value)
