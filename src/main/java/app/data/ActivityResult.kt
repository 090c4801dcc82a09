/*
 * Carries a result code and an optional Intent as a Parcelable, and prints the code by name when
 * it is one of the two standard values.
 */
package app.data

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class ActivityResult(val resultCode: Int, val data: Intent?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // For example, a code of 5 prints as "5", not as a constant name.
        val resultCodeStr = when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{" +
                "resultCode=" + resultCodeStr +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The 0/1 marker lets a reader tell a null Intent apart from one whose fields follow.
        dest.writeInt(if (data == null) 0 else 1)
        // The Intent's fields go inline with no class name, so a matching read must consume them
        // in this same order.
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> =
            ParcelCreator(16) as Parcelable.Creator<ActivityResult>
    }
}
