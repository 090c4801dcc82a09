/*
 * Packs an IntentSender, an optional fill-in Intent and two flag ints into a Parcelable whose
 * CREATOR comes from a shared ParcelCreator.
 */
package app.data

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is fixed: sender, fill-in Intent (null allowed), mask, then values. Any reader
     * must take the fields back in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        /**
         * The cast's type argument is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            ParcelCreator(17) as Parcelable.Creator<IntentSenderRequest>
    }
}
