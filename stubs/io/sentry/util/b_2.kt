// Stands for Sentry's FileUtils (minified name b_2); g deletes a file or a folder with its contents.
package io.sentry.util

import java.io.File

object b_2 {
    @JvmStatic
    fun g(file: File?): Boolean = FileUtils.deleteRecursively(file)
}
