// Stands for supabase-kt's storage BucketApiImpl (minified name c_2), seen through its public BucketApi
// type: a_4 = bucketId, b = the client's Storage plugin (the impl's storage); Storage.a(path) =
// resolveUrl(path), the plugin's URL for a path; c(path, public, options) downloads a file's bytes,
// from the public URL when public is set, else authenticated, with the options block applied.
@file:JvmName("MinifiedBucketApiKt")
package io.github.jan.supabase.storage

typealias c_2 = BucketApi

val BucketApi.a_4: String get() = bucketId

val BucketApi.b: Storage get() = supabaseClient.storage

fun Storage.a(path: String): String = resolveUrl(path)

suspend fun BucketApi.c(path: String, isPublic: Boolean, options: (Any?) -> Any?): ByteArray =
    if (isPublic) downloadPublic(path) { options(this) } else downloadAuthenticated(path) { options(this) }
