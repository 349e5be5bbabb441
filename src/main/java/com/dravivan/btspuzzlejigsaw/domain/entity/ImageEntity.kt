/*
 * Holds one puzzle image's id, URL, achieved level and album, and flattens it into a Parcel so it
 * can pass between Android components; createFromParcel must read the fields in the same order
 * writeToParcel writes them.
 */
package com.dravivan.btspuzzlejigsaw.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class ImageEntity(
    val id: String = "",
    val imageUrl:String = "",
    var levelAchieved: Int = 3,
    val album: String = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeInt(levelAchieved)
        out.writeString(album)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageEntity> {
        override fun createFromParcel(parcel: Parcel): ImageEntity {
            // The !! calls throw if a string slot holds null, which writeToParcel never writes
            // because every string field is non-null.
            return ImageEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ImageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
