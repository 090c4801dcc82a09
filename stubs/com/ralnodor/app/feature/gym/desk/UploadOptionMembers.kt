// Members R8 renamed on supabase-kt's UploadOptionBuilder that the upload requests of this package
// read: upsert (a), contentType (b) and the request overrides (c).
@file:JvmName("DeskUploadOptionMembers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.gym.desk

import io.github.jan.supabase.storage.UploadOptionBuilder
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType

internal val UploadOptionBuilder.a: Boolean get() = upsert

internal val UploadOptionBuilder.b: ContentType? get() = contentType

internal val UploadOptionBuilder.c: List<HttpRequestBuilder.() -> Unit> get() = httpRequestOverrides
