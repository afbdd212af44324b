/*
 * Models a finished download. It subclasses DownloadInfo and passes its fields to the parent,
 * while pinning state to 3, percent to 100 and both reasons to 0. It also adds a file path. It
 * travels through Android parcels, so writeToParcel and createFromParcel must keep the same field
 * order.
 */
package tech.galvatix.player.downloader.pub.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Describe downloaded content parameters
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
 */
class DownloadedInfo(
    override val uri: Uri,
    override val id: String,
    override val title: String,
    override val type: Int,
    override val startTime: Long,
    override val queueIndex: Int = 0,
    override val queueId: String? = null,
    override val licenseFoulDate: Long? = null,
    override val data: ByteArray? = null,
    override val byteDownloaded: Long = 0,
    override val qualityType: Int = Int.MAX_VALUE,
    override var lastUpdateTime: Long,
    val path: String
) : DownloadInfo(
    uri = uri,
    id = id,
    title = title,
    type = type,
    startTime = startTime,
    queueIndex = queueIndex,
    queueId = queueId,
    licenseFoulDate = licenseFoulDate,
    data = data,
    byteDownloaded = byteDownloaded,
    qualityType = qualityType,
    lastUpdateTime = lastUpdateTime,
    // completed download state
    state = 3,
    percent = 100f,
    stopReason = 0,
    failureReason = 0
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadedInfo> {
            override fun createFromParcel(parcel: Parcel): DownloadedInfo {
                // Reads fields in the exact order writeToParcel wrote them; uri, id, title and
                // path use !!, so a parcel holding null for any of them throws.
                return DownloadedInfo(
                    uri = parcel.readParcelable(DownloadedInfo::class.java.classLoader)!!,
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
                    path = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DownloadedInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes only what the constructor takes: state, percent and both reasons are left out, since
     * the constructor fixes them again on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeLong(startTime)
        parcel.writeInt(queueIndex)
        parcel.writeString(queueId)
        // A flag int comes before the optional date: for null only 0 is written, and the reader,
        // seeing 0, reads no long and yields null.
        licenseFoulDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeByteArray(data)
        parcel.writeLong(byteDownloaded)
        parcel.writeInt(qualityType)
        parcel.writeLong(lastUpdateTime)
        // Path goes last, matching its last read in createFromParcel; any field added here must be
        // read back at the same position.
        parcel.writeString(path)
    }
}
