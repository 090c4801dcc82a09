/*
 * Exercises SupabaseQueries' helpers against the stub server: paging a ranged query until every
 * row is read, running a typed load through fetchAll, decoding rows leniently, reading the error
 * code off a refused RPC, and splitting a list into chunks. The server tests share one account
 * from signedInSocialUser. The decode and chunk tests touch no server.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The social stores' query helpers against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SupabaseQueriesTest {
    /**
     * Sent as p_member in the refused RPC below.
     */
    private lateinit var me: String

    /** Signs a fresh account in once for the class. */
    @Before fun signIn() {
        me = signedInSocialUser()
    }

    @Serializable
    private data class Tag(val id: String, val n: Int)

    @Test fun fetchAllPagesReadsEveryPageOfARangedQuery() = runBlocking {
        /**
         * A fresh table name for each run, with the UUID's dashes stripped, so rows from other
         * runs cannot add to the count.
         */
        val table = "t_${UUID.randomUUID().toString().replace("-", "")}"
        /**
         * 1003 rows, more than one page holds, because the test expects exactly two page fetches.
         */
        Backend.client.from(table).insert((0 until 1003).map { buildJsonObject { put("id", "r$it"); put("n", it) } })
        var pages = 0
        /**
         * The lambda gets the bounds of each page and counts its calls. Ordering by n gives every
         * page request the same row order, so the bounds neither overlap nor skip rows.
         */
        val rows = SupabaseQueries.fetchAllPages { from, to ->
            pages++
            SupabaseQueries.decodeRows(
                SupabaseQueries.client().from(table).select(Columns.raw("id, n")) {
                    order("n", Order.ASCENDING)
                    range(from, to)
                }.data,
                Tag.serializer(),
            )
        }
        assertEquals(2, pages)
        /**
         * All 1003 values, in order, show that no row was lost or read twice at the page boundary.
         */
        assertEquals((0 until 1003).toList(), rows.map { it.n })
    }

    @Test fun theViewersResultsLoadThroughTheirOwnPages() = runBlocking {
        val athlete = UUID.randomUUID().toString()
        // Rows go in out of date order, plus one row for another athlete, so the assertions test
        // both the athlete filter and the ordering.
        Backend.client.from("performance_entries").insert(
            listOf(
                buildJsonObject { put("id", "b"); put("athlete_id", athlete); put("metric", "lift.squat.1rm"); put("value", 150.0); put("recorded_on", "2026-02-01") },
                buildJsonObject { put("id", "a"); put("athlete_id", athlete); put("metric", "lift.squat.1rm"); put("value", 140.0); put("recorded_on", "2026-01-01") },
                buildJsonObject { put("id", "c"); put("athlete_id", "someone-else"); put("metric", "lift.squat.1rm"); put("value", 200.0); put("recorded_on", "2026-01-01") },
            ),
        )
        val rows = SupabaseQueries.fetchAll(MyResultsLoad(athlete))
        // Only this athlete's rows, oldest first; absent columns take their defaults.
        assertEquals(listOf(140.0, 150.0), rows.map { it.value })
        // No inserted row sets better, so "higher" here is the decoded default.
        assertEquals("higher", rows.first().better)
    }

    @Test fun decodeRowsSkipsRowsThatDontDecodeAndNonArrays() {
        // The second element lacks n and is dropped while the first is kept. A bare object and
        // text that is not JSON each give an empty list instead of an exception.
        assertEquals(listOf(Tag("x", 1)), SupabaseQueries.decodeRows("""[{"id":"x","n":1},{"id":"y"}]""", Tag.serializer()))
        assertTrue(SupabaseQueries.decodeRows("""{"id":"x","n":1}""", Tag.serializer()).isEmpty())
        assertTrue(SupabaseQueries.decodeRows("not json", Tag.serializer()).isEmpty())
    }

    @Test fun anRpcRefusalCarriesItsPostgresCode() = runBlocking {
        // set_member_paused is for a gym's staff only; the stand-in refuses everyone else.
        val error = runCatching {
            // The caller is not staff of a gym that does not exist, so the call is refused.
            // runCatching keeps the exception, and the !! fails the test if the call succeeded.
            SupabaseQueries.rpc("set_member_paused", buildJsonObject { put("p_gym", "no-such-gym"); put("p_member", me); put("p_paused", true) })
        }.exceptionOrNull()!!
        assertEquals("42501", SupabaseQueries.errorCode(error))
    }

    @Test fun forIdsRunsOneFetchPerChunkOfEighty() = runBlocking {
        val chunks = mutableListOf<Int>()
        // 170 items in chunks of 80 gives 80, 80 and then the remaining 10. The block returns each
        // chunk unchanged, so out shows the chunk results are joined back in the original order.
        val out = SupabaseQueries.inChunks((1..170).toList()) { chunk -> chunks += chunk.size; chunk }
        assertEquals(listOf(80, 80, 10), chunks)
        assertEquals((1..170).toList(), out)
    }
}
