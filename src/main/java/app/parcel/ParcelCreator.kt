package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.data.ActivityResult
import app.data.IntentSenderRequest

/**
 * Parcelable.Creator shared by the result classes; [kind] picks the class: 16 reads an
 * ActivityResult, 17 an IntentSenderRequest, each in the order its writeToParcel wrote.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        16 -> {
            val resultCode = source.readInt()
            // The 0/1 flag tells whether the intent's fields follow.
            val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
            ActivityResult(resultCode, data)
        }
        17 -> IntentSenderRequest(
            source.readParcelable(IntentSender::class.java.classLoader)!!,
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        16 -> arrayOfNulls<ActivityResult>(size)
        17 -> arrayOfNulls<IntentSenderRequest>(size)
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as Array<Any?>
}
