// Members R8 renamed on supabase-kt's storage BucketApi (the impl is BucketApiImpl, minified c_2):
// b = the client's Storage plugin (the impl's storage); c(path, public, options) downloads a file's
// bytes, from the public URL when public is set, else authenticated, with the options block applied.
@file:JvmName("MinifiedBucketApiKt")
package io.github.jan.supabase.storage

val BucketApi.b: Storage get() = supabaseClient.storage

suspend fun BucketApi.c(path: String, isPublic: Boolean, options: (Any?) -> Any?): ByteArray =
    if (isPublic) downloadPublic(path) { options(this) } else downloadAuthenticated(path) { options(this) }
