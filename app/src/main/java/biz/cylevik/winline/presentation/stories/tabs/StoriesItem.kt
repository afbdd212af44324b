/*
 * Models the three kinds of story page as one sealed Parcelable hierarchy. Each subtype writes its
 * fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order. Image
 * and video items also carry a deep link and a label, where an empty string means none.
 */
package biz.cylevik.winline.presentation.stories.tabs

import android.os.Parcel
import android.os.Parcelable

sealed class StoriesItem : Parcelable {

    /**
     * Absence is the empty-string default, not null, so the two flags below test emptiness only.
     */
    sealed class LabeledStoriesItem : StoriesItem() {
        abstract val deepLink: String
        abstract val label: String

        val hasDeeplink: Boolean
            get() = deepLink.isNotEmpty()
        val hasLabel: Boolean
            get() = label.isNotEmpty()
    }

    data class ImageStoriesItem(
        val drawableId: Int?,
        val url: String?,
        override val deepLink: String = "",
        override val label: String = "",
    ) : LabeledStoriesItem() {

        /**
         * This write order must match createFromParcel exactly, or every later read shifts to the
         * wrong field.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // Presence flag first, then the value when it is set
                if (drawableId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(drawableId)
                }
                // url may be null; writeString keeps a null as null, so it needs no presence flag
                // of its own.
                writeString(url)
                writeString(deepLink)
                writeString(label)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ImageStoriesItem> {
            /**
             * A leading 0 gives a null drawableId. Any other value is followed by the id itself:
             * for example, 1 then 42 gives 42. The !! on deepLink and label holds because
             * writeToParcel only ever writes their non-null values.
             */
            override fun createFromParcel(parcel: Parcel): ImageStoriesItem {
                return ImageStoriesItem(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ImageStoriesItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class VideoStoriesItem(
        val videoUrl: String,
        override val deepLink: String = "",
        override val label: String = "",
    ) : LabeledStoriesItem() {

        /**
         * Written as videoUrl, deepLink, label, the same order the CREATOR reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(videoUrl)
                writeString(deepLink)
                writeString(label)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoStoriesItem> {
            override fun createFromParcel(parcel: Parcel): VideoStoriesItem {
                return VideoStoriesItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VideoStoriesItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has no deep link or label, so its parcel holds only the url.
     */
    data class WebViewStoriesItem(
        val url: String
    ) : StoriesItem() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WebViewStoriesItem> {
            override fun createFromParcel(parcel: Parcel): WebViewStoriesItem {
                return WebViewStoriesItem(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WebViewStoriesItem?> {
                return arrayOfNulls(size)
            }
        }

    }

}
