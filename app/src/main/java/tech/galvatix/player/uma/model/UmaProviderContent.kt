/*
 * Describes one playable item for the player. The nested Builder collects values through chained
 * setters, and build() hands the builder to the constructor. The constructor's init block copies
 * each value once and fills defaults where the id, urls, play type or live flag were never set.
 * The uri property is derived from the current url on every read. The lock-screen options, track
 * info and error stay mutable after construction.
 */
package tech.galvatix.player.uma.model

import android.net.Uri
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.statistic.domain.model.UmaStat
import tech.galvatix.player.uma.domain.model.error.UserError
import tech.galvatix.player.uma.domain.model.option.lockscreen.OptionLockScreen
import tech.galvatix.player.uma.domain.model.option.success.Appearance
import tech.galvatix.player.uma.domain.model.track.TrackInfo

class UmaProviderContent(builder: Builder) : Content() {
    override val id: String
    val playListUrl: String
    var url: String
    override var isLive: Boolean
    /**
     * Holds -1 when the builder never received a play type; any value that was set is stored
     * without a range check.
     */
    var playType: Int
    override var title: String?
    val description: String?
    val thumbnailImageUrl: String?
    val appearance: Appearance?
    val stats: Array<UmaStat>?
    val viewerId: Int?
    val videoId: String?
    var optionLockscreen: OptionLockScreen?
    var trackInfo: TrackInfo?
    var error: UserError?
    val playlistUrl: String

    /**
     * Parsed anew from url on each read, so assigning url later changes the uri the player
     * receives; nothing here validates the string.
     */
    override val uri: Uri
        get() = Uri.parse(url)

    /**
     * Every field starts null so that init can tell which values were never set and apply its
     * defaults only to those.
     */
    class Builder {
        var id: String? = null
        var url: String? = null
        var playlistUrl: String? = null
        var playType: Int? = null
        var isLive: Boolean? = null
        var title: String? = null
        var description: String? = null
        var thumbnailImageUrl: String? = null
        var appearance: Appearance? = null
        var stats: Array<UmaStat>? = null
        var viewerId: Int? = null
        var videoId: String? = null
        var optionLockScreen: OptionLockScreen? = null
        var trackInfo: TrackInfo? = null
        var error: UserError? = null

        // JVM names differ from the property setters of the same signature
        @JvmName("setId_2")
        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        @JvmName("setUrl_2")
        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        @JvmName("setPlaylistUrl_2")
        fun setPlaylistUrl(url: String?): Builder {
            this.playlistUrl = url
            return this
        }

        // No JvmName is needed here: this takes a primitive Int while the property setter takes a
        // nullable Int, so their JVM signatures already differ.
        fun setPlayType(type: Int): Builder {
            this.playType = type
            return this
        }

        fun setIsLive(isLive: Boolean): Builder {
            this.isLive = isLive
            return this
        }

        @JvmName("setTitle_2")
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        @JvmName("setDescription_2")
        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        @JvmName("setThumbnailImageUrl_2")
        fun setThumbnailImageUrl(image: String?): Builder {
            this.thumbnailImageUrl = image
            return this
        }

        @JvmName("setAppearance_2")
        fun setAppearance(appearance: Appearance?): Builder {
            this.appearance = appearance
            return this
        }

        // Named after a stat list rather than the stats property, so it does not clash with that
        // property's generated setter.
        fun setStatList(stats: Array<UmaStat>?): Builder {
            this.stats = stats
            return this
        }

        @JvmName("setViewerId_2")
        fun setViewerId(viewerId: Int?): Builder {
            this.viewerId = viewerId
            return this
        }

        @JvmName("setVideoId_2")
        fun setVideoId(videoId: String?): Builder {
            this.videoId = videoId
            return this
        }

        @JvmName("setTrackInfo_2")
        fun setTrackInfo(trackInfo: TrackInfo?): Builder {
            this.trackInfo = trackInfo
            return this
        }

        fun setOptionLockscreen(optionLockScreen: OptionLockScreen?): Builder {
            this.optionLockScreen = optionLockScreen
            return this
        }

        @JvmName("setError_2")
        fun setError(error: UserError): Builder {
            this.error = error
            return this
        }

        // Content built earlier is unaffected by later setter calls, because init copies the
        // builder's values once; the stats array is still shared by reference.
        fun build(): UmaProviderContent {
            return UmaProviderContent(this)
        }
    }

    init {
        // Example: a builder with only a url set yields id "", playListUrl "", playType -1 and
        // isLive false, while title and every other optional field stay null.
        id = builder.id ?: ""
        url = builder.url ?: ""
        playListUrl = builder.playlistUrl ?: ""
        playType = builder.playType ?: -1
        isLive = builder.isLive ?: false
        title = builder.title
        description = builder.description
        thumbnailImageUrl = builder.thumbnailImageUrl
        appearance = builder.appearance
        stats = builder.stats
        viewerId = builder.viewerId
        videoId = builder.videoId
        optionLockscreen = builder.optionLockScreen
        trackInfo = builder.trackInfo
        error = builder.error
        // Reads the same builder value as playListUrl with the same empty-string default, so the
        // two fields always start equal.
        playlistUrl = builder.playlistUrl ?: ""
    }
}
