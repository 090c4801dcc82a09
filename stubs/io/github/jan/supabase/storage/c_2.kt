// Stands for supabase-kt's storage BucketApiImpl (minified name c_2), seen through its public BucketApi
// type: a_4 = bucketId, b = the client's Storage plugin (the impl's storage); Storage.a(path) =
// resolveUrl(path), the plugin's URL for a path.
@file:JvmName("MinifiedBucketApiKt")
package io.github.jan.supabase.storage

typealias c_2 = BucketApi

val BucketApi.a_4: String get() = bucketId

val BucketApi.b: Storage get() = supabaseClient.storage

fun Storage.a(path: String): String = resolveUrl(path)
