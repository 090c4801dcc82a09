/*
 * Checks OutcomeMapper, whose constructor int picks what apply does. Ids 0, 3 and 6 map a code to
 * a TransactionOutcome value, id 1 gives null for a code that has no value, and id 9 formats a
 * QueryNode as a query parameter.
 */
package transaction.mapping

import com.sdk.query.QueryNode
import common.emv.kernel.TransactionOutcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OutcomeMapperTest {
    @Test
    fun outcomeCodesMapToTheirValues() {
        assertEquals(TransactionOutcome.StandardMessage.CARD_READ_OK_REMOVE_CARD, OutcomeMapper(0).apply(0x17))
        assertEquals(TransactionOutcome.Outcome.ONLINE_REQUEST, OutcomeMapper(3).apply(3))
        assertEquals(TransactionOutcome.CVM.NO_CVM, OutcomeMapper(6).apply(0))
    }

    @Test
    fun aCodeWithNoValueGivesNull() {
        assertNull(OutcomeMapper(1).apply(9))
    }

    @Test
    fun otherIdsFormatAQueryParameter() {
        // The space in the value becomes +, following form encoding.
        assertEquals("name=a+b", OutcomeMapper(9).apply(QueryNode("name", "a b")))
    }
}
