/*
 * Round-trips ActivityResult through an Android Parcel under Robolectric and checks how toString
 * names result codes.
 */
package app.data

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityResultTest {

    /**
     * Writes, rewinds and reads within one parcel, and recycles the parcel even when writing or
     * reading throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Rewinding to the start is required; without it the read would begin after the data
            // just written.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun resultTravelsThroughParcelWithItsIntent() {
        val sent = ActivityResult(Activity.RESULT_OK, Intent("pick").putExtra("id", 7))
        val back = roundTrip({ sent.writeToParcel(it, 0) }, { ActivityResult.CREATOR.createFromParcel(it) })
        assertEquals(Activity.RESULT_OK, back.resultCode)
        assertEquals("pick", back.data!!.action)
        assertEquals(7, back.data!!.getIntExtra("id", 0))
    }

    @Test
    fun resultWithoutDataReadsBackNullAndNamesItsCode() {
        val back = roundTrip({ ActivityResult(Activity.RESULT_CANCELED, null).writeToParcel(it, 0) },
            { ActivityResult.CREATOR.createFromParcel(it) })
        assertNull(back.data)
        // A known code such as RESULT_CANCELED prints by its constant name, while an unrecognised
        // code such as 42 prints as the bare number.
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", back.toString())
        assertEquals("ActivityResult{resultCode=42, data=null}", ActivityResult(42, null).toString())
    }
}
