// Stands for an R8-merged holder (k2.b_2) of the app's id comparison: O(a, b) = ids.sameId, the
// case-insensitive match of two row ids (a null id matches nothing).
package k2

import ids.sameId

object b_2 {
    @JvmStatic
    fun O(a: String?, b: String?): Boolean = sameId(a, b)
}
