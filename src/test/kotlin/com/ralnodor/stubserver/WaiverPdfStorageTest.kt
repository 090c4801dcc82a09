package com.ralnodor.stubserver

import com.ralnodor.app.feature.social.waivers.SignatureRect
import com.ralnodor.app.feature.social.waivers.WaiverApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storage routes as the app's waiver store uses them: a published PDF is uploaded, read back and removed with its agreement. */
@RunWith(RobolectricTestRunner::class)
class WaiverPdfStorageTest {
    @Test fun aPublishedPdfIsReadBackUntilItsAgreementIsDeleted() {
        val gym = seedGym(signInFreshUser("waiver-pdf"), "owner")
        val pdf = "%PDF-1.4 the agreement".toByteArray()
        val document = onMain {
            WaiverApi.publishPdf(gym, "Liability", "1", pdf, 0, SignatureRect(0.1, 0.8, 0.4, 0.1), null, null)
            WaiverApi.documents(gym).single()
        }
        val path = document.sourcePdfPath!!

        assertArrayEquals(pdf, onMain { WaiverApi.downloadDocument(path) })

        onMain { WaiverApi.delete(document.id) }
        assertNull(onMain { WaiverApi.downloadDocument(path) })
    }
}
