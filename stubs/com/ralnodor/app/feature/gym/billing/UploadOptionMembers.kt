// Members R8 renamed on supabase-kt's UploadOptionBuilder and Ktor's HeadersBuilder that the upload
// options of this package set: upsert (a), contentType (b) and the request overrides (c), held as
// plain functions as the shrinker left them; HeadersBuilder.append (p).
@file:JvmName("BillingUploadOptionMembers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package com.ralnodor.app.feature.gym.billing

import io.github.jan.supabase.storage.UploadOptionBuilder
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder

internal var UploadOptionBuilder.a: Boolean
    get() = upsert
    set(value) { upsert = value }

internal var UploadOptionBuilder.b: ContentType?
    get() = contentType
    set(value) { contentType = value }

internal val UploadOptionBuilder.c: MutableList<Any?>
    get() = httpRequestOverrides as MutableList<Any?>

internal fun HeadersBuilder.p(name: String, value: String) = append(name, value)
