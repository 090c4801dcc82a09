package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp

/** The signing screen's helpers under the holder name other code calls them by. */
object WaiverSigningUi {
    /** The smoothed ink path through a stroke's points. */
    @JvmStatic
    fun pointsToPath(points: List<Offset>): Path = smoothPath(points)

    @JvmStatic
    fun sha256Hex(bytes: ByteArray): String = com.ralnodor.app.feature.social.waivers.sha256Hex(bytes)

    /** The signature pad ([SignaturePad]) for [state], [height] tall. */
    @Composable
    @JvmStatic
    @JvmName("signaturePad")
    fun signaturePad(state: SignatureStrokes, modifier: Modifier, height: Dp) = SignaturePad(state, modifier, height)

    /** The signature card for [strokes] ([com.ralnodor.app.feature.social.waivers.signatureSection]). */
    @Composable
    @JvmStatic
    fun signatureSection(strokes: SignatureStrokes) = com.ralnodor.app.feature.social.waivers.signatureSection(strokes)

    /** One labelled text field of the signer's details ([field]). */
    @Composable
    @JvmStatic
    @JvmName("infoRow")
    fun infoRow(label: String, value: String, onValueChange: (String) -> Unit, keyboardType: KeyboardType = KeyboardType.Text) =
        field(label, value, onValueChange, keyboardType)
}
