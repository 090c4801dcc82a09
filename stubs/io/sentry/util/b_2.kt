// Stands for Sentry's FileUtils and CollectionUtils (minified name b_2); g deletes a file or a folder
// with its contents, q copies a map into a concurrent one.
package io.sentry.util

import java.io.File

object b_2 {
    @JvmStatic
    fun g(file: File?): Boolean = FileUtils.deleteRecursively(file)

    @JvmStatic
    fun <K, V : Any> q(map: Map<K, V>?): Map<K, V>? = CollectionUtils.newConcurrentHashMap(map)
}
