/*
 * Represents a numbered photo by its Uri and a state that defaults to -1, and converts it both
 * ways: to a string-based form for SharedPreferences storage, and to and from a Parcel.
 */
package biz.cylevik.winline.domain.docs

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class PhotoEntity(
    val position: Int,
    val photoUri: Uri,
    val state: Int = -1
) : Parcelable {
    /**
     * Класс для хранения в sharedPreferences
     */
    class PhotoPrefsEntity(
        val position: Int,
        val photoUriString: String,
        val state: Int = -1
    ) {
        val entity: PhotoEntity
            get() = PhotoEntity(position, Uri.parse(photoUriString), state)
    }

    val modelForPrefs: PhotoPrefsEntity
        get() = PhotoPrefsEntity(position, photoUri.toString(), state)

    /**
     * Fields are written as position, Uri, then state, and createFromParcel must read them back in
     * exactly that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeParcelable(photoUri, flags)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoEntity> {
        override fun createFromParcel(parcel: Parcel): PhotoEntity {
            // If readParcelable returns null, the not-null assertion throws a NullPointerException
            // instead of building an entity.
            return PhotoEntity(
                parcel.readInt(),
                parcel.readParcelable(PhotoEntity::class.java.classLoader)!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PhotoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
