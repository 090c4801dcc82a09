/*
 * Models one application candidate with its identifiers, FCI and processing-options TLVs,
 * capability flags and records, and derives a priority from the FCI content. Equality and hashing
 * use only aid, label, preferredName, fciTemplate, onlineFlag and processingOptions, so two
 * candidates that differ only in their flags or records compare equal.
 */
package app.candidates

import com.discover.mpos.sdk.core.emv.tlv.Tlv
import com.shared.text.ByteDecoder
import com.shared.text.Describer

class Candidate(
    val aid: String,
    val label: String,
    val preferredName: String,
    val fciTemplate: Tlv,
    val onlineFlag: Boolean?,
    val processingOptions: Tlv,
    val partialSelect: Boolean,
    val supportsContactless: Boolean,
    val requiresPin: Boolean,
    val fallbackAllowed: Boolean,
    val records: List<Tlv>
) {
    // Falls back to 15 when the first content byte yields no positive value.
    @JvmField val priority = fciTemplate.content?.firstOrNull()?.let { ByteDecoder.decode(it) }?.takeIf { it > 0 } ?: 15

    override fun toString() = Describer.describe(this)

    override fun equals(other: Any?) =
        other is Candidate &&
            aid == other.aid &&
            label == other.label &&
            preferredName == other.preferredName &&
            fciTemplate == other.fciTemplate &&
            onlineFlag == other.onlineFlag &&
            processingOptions == other.processingOptions

    override fun hashCode(): Int {
        // Folds the same six fields that equals compares, using multiplier 31, so equal candidates
        // hash equally. A null onlineFlag adds 0.
        var result = ((aid.hashCode() * 31 + label.hashCode()) * 31 + preferredName.hashCode()) * 31
        result = (fciTemplate.hashCode() + result) * 31
        result = (result + (onlineFlag?.hashCode() ?: 0)) * 31
        return processingOptions.hashCode() + result
    }
}
