package com.ralnodor.app.feature.gym

/**
 * Paged reads for the gym screens.
 */
object GymPagingUtil {

    /**
     * Calls [fetch] with inclusive row ranges of 1000 rows, starting at 0, and collects the
     * rows until a page comes back with fewer than 1000 rows.
     */
    suspend fun <T> fetchAll(fetch: suspend (from: Long, toInclusive: Long) -> List<T>): ArrayList<T> {
        val out = ArrayList<T>()
        var from = 0L
        while (true) {
            // The ranges are inclusive: 0..999, then 1000..1999.
            val page = fetch(from, from + 1000 - 1)
            out += page
            // A full last page costs one more call that returns empty. For 2000 rows that makes
            // three calls.
            if (page.size < 1000) break
            from += 1000
        }
        return out
    }

    /**
     * Calls [fetch] once per slice of at most 80 [ids] and concatenates the results.
     */
    suspend fun <T> fetchAllFor(
        ids: List<String>,
        fetch: suspend (chunk: List<String>) -> List<T>,
    ): ArrayList<T> {
        val out = ArrayList<T>()
        // Empty [ids] means no calls and an empty result.
        ids.chunked(80).forEach { chunk -> out += fetch(chunk) }
        return out
    }
}
