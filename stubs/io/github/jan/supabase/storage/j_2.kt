// Stands for supabase-kt's Storage plugin (minified name j_2); e(bucketId) = from(bucketId).
package io.github.jan.supabase.storage

typealias j_2 = Storage

fun Storage.e(bucketId: String): BucketApi = from(bucketId)
