// Stands for Ktor's EmptyContent (minified J4.c_2): a = the instance, the body of a request that
// sends none.
package J4

import io.ktor.client.utils.EmptyContent

object c_2 {
    @JvmField
    val a: EmptyContent = EmptyContent
}
