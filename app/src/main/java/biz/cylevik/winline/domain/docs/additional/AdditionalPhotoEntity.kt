/*
 * Pairs a photo Uri with a document type id and converts it two ways: to a string-based form for
 * preference storage and back, and to and from a Parcel for passing between Android components.
 */
package biz.cylevik.winline.domain.docs.additional

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class AdditionalPhotoEntity(
    val photoUri: Uri,
    val typeId: Int
) : Parcelable {

    class AdditionalPrefsPhotoEntity(val photoUriString: String, val typeId: Int) {
        /**
         * The Uri is stored as text, and each read of entity parses it again into a new object.
         */
        val entity: AdditionalPhotoEntity get() = AdditionalPhotoEntity(Uri.parse(photoUriString), typeId)
    }

    val prefsEntity get() = AdditionalPrefsPhotoEntity(photoUri.toString(), typeId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(photoUri, flags)
        out.writeInt(typeId)
    }

    companion object CREATOR : Parcelable.Creator<AdditionalPhotoEntity> {
        override fun createFromParcel(parcel: Parcel): AdditionalPhotoEntity {
            // Values are read back in the order writeToParcel wrote them, Uri first and then
            // typeId; the !! throws if no Uri was read.
            return AdditionalPhotoEntity(
                parcel.readParcelable<Uri>(AdditionalPhotoEntity::class.java.classLoader)!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdditionalPhotoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
