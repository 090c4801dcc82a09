// Members R8 renamed on supabase-kt's storage types and Ktor's request builder that the storage
// request block of this package (FormSheetAction's last kind) calls: DownloadOptionBuilder's
// transform a and request overrides b, ImageTransformation's query string a(), and
// HttpRequestBuilder's method setter d(method) and url a.
@file:JvmName("ReportsStorageRequestMembers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.gym.reports

import io.github.jan.supabase.storage.DownloadOptionBuilder
import io.github.jan.supabase.storage.ImageTransformation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder

internal val DownloadOptionBuilder.a: ImageTransformation.() -> Unit get() = transform

internal val DownloadOptionBuilder.b: List<HttpRequestBuilder.() -> Unit> get() = httpRequestOverrides

internal fun ImageTransformation.a(): String = queryString()

internal fun HttpRequestBuilder.d(method: HttpMethod) {
    this.method = method
}

internal val HttpRequestBuilder.a: URLBuilder get() = url
