package app.picnic

import io.sentry.config.a_2
import java.util.Properties
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class PicnicParamsTest {

    @Test
    fun eachTaggedSetLoadsItsTablesBesideItsSource() {
        // the class's start reads p434 beside EnvSource, p503 beside SystemPropertySource, p610 beside
        // FileSource and p751 beside ResourceSource; a missing or short table fails it
        listOf(PicnicParams.p434Tagged, PicnicParams.p503Tagged, PicnicParams.p610Tagged, PicnicParams.p751Tagged)
            .forEach { assertNotNull(it) }
    }

    @Test
    fun tablesReadHexWordsLowByteFirstSkippingSpacesAndLeaveMissingWordsZero() {
        val props = Properties().apply {
            setProperty("A_gen", "0100000000000000 ,FF00000000000080")
            setProperty("ph2_path", "0,0,1,2")
        }
        assertArrayEquals(longArrayOf(1L, Long.MIN_VALUE or 0xFF, 0L), a_2.loadLongArray(props, "A_gen", 3))
        assertArrayEquals(intArrayOf(0, 0, 1, 2, 0), a_2.loadIntArray(props, "ph2_path", 5))
    }
}
