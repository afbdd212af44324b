package tech.galvatix.player.downloader.pub.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import tech.galvatix.player.downloader.video.isEquals

/**
 * Describe downloadable content parameters
 *
 * @property uri stream
 * @property id file
 * @property title file
 * @property type file
 * @property startTime when downloading started
 * @property queueIndex position in queue
 * @property queueId auxiliary queue field
 * @property licenseFoulDate license foul date
 * @property data requested
 * @property byteDownloaded bytes downloaded
 * @property qualityType used quality
 * @property lastUpdateTime when last downloading update
 * @property state download state
 * @property percent downloaded
 */
open class DownloadInfo(
    open val uri: Uri,
    open val id: String,
    open val title: String,
    open val type: Int,
    open val startTime: Long,
    open val queueIndex: Int = 0,
    open val queueId: String? = null,
    open val licenseFoulDate: Long? = null,
    open val data: ByteArray? = null,
    open val byteDownloaded: Long = 0,
    open val qualityType: Int = Int.MAX_VALUE,
    open var lastUpdateTime: Long,
    open var state: Int = 0,
    open var percent: Float = 0f,
    val stopReason: Int = 0,
    val failureReason: Int = 0
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadInfo> = object : Parcelable.Creator<DownloadInfo> {
            override fun createFromParcel(parcel: Parcel): DownloadInfo {
                // Reads must follow the write order in writeToParcel. The non-null assertions on
                // uri, id and title throw if the parcel held null for them.
                return DownloadInfo(
                    uri = parcel.readParcelable(DownloadInfo::class.java.classLoader)!!,
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    type = parcel.readInt(),
                    startTime = parcel.readLong(),
                    queueIndex = parcel.readInt(),
                    queueId = parcel.readString(),
                    licenseFoulDate = if (parcel.readInt() != 0) parcel.readLong() else null,
                    data = parcel.createByteArray(),
                    byteDownloaded = parcel.readLong(),
                    qualityType = parcel.readInt(),
                    lastUpdateTime = parcel.readLong(),
                    state = parcel.readInt(),
                    percent = parcel.readFloat(),
                    stopReason = parcel.readInt(),
                    failureReason = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DownloadInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compare exist download and current by id and [Uri]
     * @param downloadInfo that will compare with current
     * @return true if the same download, false otherwise
     */
    fun isSame(downloadInfo: DownloadInfo): Boolean =
        id == downloadInfo.id && uri.isEquals(downloadInfo.uri)

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in exactly the order createFromParcel reads them; adding, removing or
     * reordering a write here without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeLong(startTime)
        parcel.writeInt(queueIndex)
        parcel.writeString(queueId)
        // A presence flag precedes the value so that null round-trips; createFromParcel reads the
        // flag first and reads the long only when it is non-zero.
        licenseFoulDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeByteArray(data)
        parcel.writeLong(byteDownloaded)
        parcel.writeInt(qualityType)
        parcel.writeLong(lastUpdateTime)
        parcel.writeInt(state)
        parcel.writeFloat(percent)
        parcel.writeInt(stopReason)
        parcel.writeInt(failureReason)
    }
}
