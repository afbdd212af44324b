/*
 * Resolves playable stream addresses for sporting events from a numeric source code. It calls a
 * remote token service through VideoService and converts each response with mapper objects. Most
 * lookups first try a primary host with a timeout and, on any error, repeat the request against a
 * second host. loadVideoUrl builds the request url from a VideoSource, while loadVideoUrlForCustom
 * works backwards, inferring the source code from an already built url. Source lists come from
 * VideoDataStore, either its cached sources or the first Loaded event on its shared bus.
 */
package biz.cylevik.winline.data.video

import android.content.SharedPreferences
import android.util.SparseArray
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.network.responses.video.MarketsAndPresetsResponse
import biz.cylevik.winline.data.network.services.VideoService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Every network call goes through videoService, and the VideoDataStore state it reads is global
 * rather than owned by this instance.
 */
class VideoRepository(
    internal val videoService: VideoService,
    private val prefs: SharedPreferences
) {

    /**
     * Endpoint templates mostly come in pairs: the plain name targets the primary host and the
     * _NEW name the host used after a failure. Templates with %d need an Int argument, or
     * String.format throws IllegalFormatConversionException; %s accepts any value.
     */
    companion object {
        /**
         * The first %s is the title from convertSourceTypeToTitle and the second the event id, so
         * source 0 with sourceString "77" gives a path ending
         * getimgtoken?idEvent=77&manifestType=mobile.
         */
        private const val VIDEO_URL = "https://sportsbook.example/api/v1/videostream/get%stoken?idEvent=%s&manifestType=mobile"
        private const val VIDEO_URL_NEW = "https://mapp.sportsbook.example/api/v1/videostream/get%stoken?idEvent=%s&manifestType=mobile"

        /**
         * Bayes and grid have no second-host template, and loadAlternativeVideo has no case for
         * their codes 11 and 12.
         */
        private const val VIDEO_URL_BAYES = "https://sportsbook.example/api/v2/videostream/get%stoken?idEvent=%s&manifestType=mobile"
        /**
         * Unlike the other templates it has no title placeholder; its single %s is the event id.
         */
        private const val VIDEO_URL_GRID = "https://sportsbook.example/api/v2/videostream/source/12?idEvent=%s&manifestType=mobile"
        private const val VIDEO_ONEPLATFORM = "https://sportsbook.example/api/v2/videostream/getoneplatformtoken?manifestType=mobile&idEvent=%s"
        private const val VIDEO_ONEPLATFORM_NEW = "https://mapp.sportsbook.example/api/v2/videostream/getoneplatformtoken?manifestType=mobile&idEvent=%s"

        private const val VIDEO_LIVE_SPORT =
            "https://sportsbook.example/api/v2/videostream/getlivesporttoken?idEvent=%d&manifestType=mobile"

        private const val VIDEO_LIVE_SPORT_NEW =
            "https://mapp.sportsbook.example/api/v2/videostream/getlivesporttoken?idEvent=%d&manifestType=mobile"

        /**
         * Sport level templates are keyed by eventKey rather than idEvent.
         */
        private const val VIDEO_SPORTLEVEL = "https://m.sportsbook.example/api/v2/videostream/getsportleveltoken?eventKey=%s&manifestType=mobile"
        private const val VIDEO_SPORTLEVEL_NEW = "https://mapp.sportsbook.example/api/v2/videostream/getsportleveltoken?eventKey=%s&manifestType=mobile"

        private const val VIDEO_MAXLINE = "https://sportsbook.example/api/v2/videostream/getmaxlinetoken?idEvent=%d&manifestType=mobile"
        private const val VIDEO_MAXLINE_NEW = "https://mapp.sportsbook.example/api/v2/videostream/getmaxlinetoken?idEvent=%d&manifestType=mobile"

        private const val VIDEO_RPL = "https://m.sportsbook.example/api/v2/videostream/getumatoken?idEvent=%d"
        private const val VIDEO_RPL_NEW = "https://mapp.sportsbook.example/api/v2/videostream/getumatoken?idEvent=%d"

        private const val VIDEO_OKKO = "https://sportsbook.example/api/v2/videostream/getokkotoken?idEvent=%s"
        private const val VIDEO_OKKO_NEW = "https://mapp.sportsbook.example/api/v2/videostream/getokkotoken?idEvent=%s"

        private const val LOAD_LIST_MARKETS = "https://sportsbook.example/api/static-data/video-marketbar/"
        private const val LOAD_LIST_MARKETS_NEW = "https://mapp.sportsbook.example/api/static-data/video-marketbar/"
    }

    /**
     * Filters the shared VideoDataStore bus down to Loaded events; loadVideoSources uses it to
     * wait for the first load.
     */
    fun listeningVideoDataStore(): Observable<VideoDataStore.Loaded> {
        return VideoDataStore.dataBus.observeEvents(VideoDataStore.Loaded::class.java)
    }

    fun loadVideoSources(): Single<SparseArray<VideoSource>> {
        // An already loaded store is answered at once from its cached sources without subscribing
        // to the bus.
        if (VideoDataStore.isLoaded()) {
            return Single.just(VideoDataStore.sources)
        }
        // Otherwise the first Loaded event is mapped to sources, and firstOrError makes a bus that
        // completes without any event fail with NoSuchElementException.
        return listeningVideoDataStore()
            .map(VideoRepositoryLoadVideoSourcesClosure)
            .firstOrError()
    }

    fun loadVideoUrlForCustom(startUrl: String, isDirectUrl: Boolean): Single<VideoPlayerInfo> {
        // Without a network this throws at call time instead of returning a failing Single, so
        // callers must catch around the call itself.
        if (!NetworkStateHelper.hasNetwork) {
            throw VideoErrorException(VideoError.DEFAULT)
        }
        // The type is computed even for direct urls because the final mapper receives it along
        // with isDirectUrl.
        val sourceType = getSourceTypeByUrl(startUrl)
        // isDirectUrl is tested first, so a direct url skips every request whatever its inferred
        // type. Types -1, 0, 1, 4 and 10 all fall to the generic map request.
        val single: Single<String> = when {
            isDirectUrl -> Single.just(startUrl)
            sourceType == 2 -> sendLoadVideoUrlRequestForPerformService(startUrl)
            sourceType == 5 -> Single.just(startUrl)
            sourceType == 6 ->
                videoService.loadVideoUrlForOkko(startUrl).map(VideoRepositoryLoadVideoUrlForCustomClosure)
            sourceType == -2 -> {
                // For a url ending getumatoken?idEvent=42 this yields "42"; without idEvent= the
                // whole url is kept, since substringAfter falls back to its input.
                val idEventStr = startUrl.substringAfter("idEvent=")
                videoService.loadVideoUrlForRPL(startUrl)
                    .map(VideoRepositoryLoadVideoUrlForCustomClosure2(idEventStr))
            }
            sourceType == -3 ->
                videoService.loadVideoUrlForLiveSport(startUrl).map(VideoRepositoryLoadVideoUrlForCustomClosure3)
            else -> sendLoadVideoUrlRequest(startUrl)
                .flatMap(VideoRepositoryLoadVideoUrlForCustomClosure4(sourceType, this))
        }
        // Every branch, the direct one included, passes through this final mapper with the type
        // and flag.
        return single
            .flatMap(VideoRepositoryLoadVideoUrlForCustomClosure5(sourceType, isDirectUrl))
    }

    fun loadVideoUrl(videoSource: VideoSource, radarId: Int): Single<String> {
        // An offline device gets a Single of the empty string rather than an error.
        if (!NetworkStateHelper.hasNetwork) {
            return Single.just("")
        }
        // Only the primary attempt is bounded by five seconds. Any error, including that timeout,
        // starts loadAlternativeVideo, whose own request is not time-limited here.
        return loadVideo(videoSource, radarId)
            .timeout(5, TimeUnit.SECONDS)
            .onErrorResumeNext {
                loadAlternativeVideo(videoSource, radarId)
            }
    }

    private fun loadVideo(
        videoSource: VideoSource,
        radarId: Int
    ): Single<String> {
        // The url is built first from the source code. Codes without a case, such as 5 and 7, get
        // an empty string because their branches below do not use it.
        val url = when (videoSource.source) {
            0, 1, 2 -> {
                val titleType = convertSourceTypeToTitle(videoSource.source)
                String.format(
                    VIDEO_URL,
                    titleType,
                    videoSource.sourceString
                )
            }
            4 ->
                String.format(VIDEO_SPORTLEVEL, videoSource.sourceString)
            10 -> {
                val titleType = convertSourceTypeToTitle(videoSource.source)
                String.format(
                    VIDEO_URL,
                    titleType,
                    videoSource.sourceString
                )
            }
            11 -> {
                val titleType = convertSourceTypeToTitle(videoSource.source)
                String.format(
                    VIDEO_URL_BAYES,
                    titleType,
                    videoSource.sourceString
                )
            }
            6 -> {
                String.format(VIDEO_OKKO, videoSource.sourceString)
            }
            8 -> {
                String.format(VIDEO_ONEPLATFORM, videoSource.sourceString)
            }
            12 -> {
                String.format(VIDEO_URL_GRID, videoSource.sourceString)
            }
            else -> ""
        }
        // Codes 2, 5, 7 and 6 get special handling. Every other code, including 0, 1, 4, 8, 10, 11
        // and 12, goes through the generic map request and a mapper that receives the source and
        // this repository.
        return when {
            videoSource.source == 2 ->
                sendLoadVideoUrlRequestForPerformService(url)
            videoSource.source == 5 -> {
                // Source 5 needs no request: sourceString is returned as is, the same code
                // isDirectUrlVideo reports as direct.
                Single.just(videoSource.sourceString)
            }
            videoSource.source == 7 -> {
                // Max line is keyed by radarId rather than sourceString, so this is the only
                // branch that uses the radarId parameter.
                val formattedUrl = String.format(VIDEO_MAXLINE, radarId)
                loadVideoForMaxLine(formattedUrl)
            }
            videoSource.source == 6 -> {
                videoService.loadVideoUrlForOkko(url)
                    .map(VideoRepositoryLoadVideoClosure)
            }
            else -> {
                sendLoadVideoUrlRequest(url)
                    .flatMap(VideoRepositoryLoadVideoClosure2(videoSource, this))
            }
        }
    }

    // Same as loadVideo, but requests go to the fallback host.
    private fun loadAlternativeVideo(videoSource: VideoSource, radarId: Int): Single<String> {
        // Cases mirror loadVideo except for 11 and 12, which fall to the empty default here.
        val url = when (videoSource.source) {
            0, 1, 2 -> {
                val titleType = convertSourceTypeToTitle(videoSource.source)
                String.format(
                    VIDEO_URL_NEW,
                    titleType,
                    videoSource.sourceString
                )
            }
            4 ->
                String.format(VIDEO_SPORTLEVEL_NEW, videoSource.sourceString)
            10 -> {
                val titleType = convertSourceTypeToTitle(videoSource.source)
                String.format(
                    VIDEO_URL_NEW,
                    titleType,
                    videoSource.sourceString
                )
            }
            6 -> {
                String.format(VIDEO_OKKO_NEW, videoSource.sourceString)
            }
            8 -> {
                String.format(VIDEO_ONEPLATFORM_NEW, videoSource.sourceString)
            }
            else -> ""
        }
        return when {
            videoSource.source == 2 ->
                sendLoadVideoUrlRequestForPerformService(url)
            videoSource.source == 5 -> {
                Single.just(videoSource.sourceString)
            }
            videoSource.source == 7 -> {
                val formattedUrl = String.format(VIDEO_MAXLINE_NEW, radarId)
                loadVideoForMaxLine(formattedUrl)
            }
            videoSource.source == 6 -> {
                videoService.loadVideoUrlForOkko(url)
                    .map(VideoRepositoryLoadAlternativeVideoClosure)
            }
            else -> {
                sendLoadVideoUrlRequest(url)
                    .flatMap(VideoRepositoryLoadAlternativeVideoClosure2(videoSource, this))
            }
        }
    }

    fun loadVideoUrlForLiveSport(eventId: Int): Single<String> {
        // %d requires an Int, so eventId 42 gives a path ending
        // getlivesporttoken?idEvent=42&manifestType=mobile.
        val url = String.format(
            VIDEO_LIVE_SPORT,
            eventId
        )
        // The mapper comes after the fallback, so responses from either host are converted the
        // same way; the retry itself has no timeout.
        return videoService.loadVideoUrlForLiveSport(url)
            .timeout(5, TimeUnit.SECONDS)
            .onErrorResumeNext {
                val newUrl = String.format(
                    VIDEO_LIVE_SPORT_NEW,
                    eventId
                )
                videoService.loadVideoUrlForLiveSport(newUrl)
            }
            .map(VideoRepositoryLoadVideoUrlForLiveSportClosure2)
    }

    private fun loadVideoForMaxLine(url: String): Single<String> {
        return videoService.loadVideoUrlForMaxLine(url)
            .map(VideoRepositoryLoadVideoForMaxLineClosure)
    }

    fun loadVideoUrlForRPL(eventId: Int): Single<String> {
        val url = String.format(VIDEO_RPL, eventId)
        // As with live sport, the five-second limit covers only the primary host, and the mapper,
        // which also receives eventId, handles responses from both hosts.
        return videoService.loadVideoUrlForRPL(url)
            .timeout(5, TimeUnit.SECONDS)
            .onErrorResumeNext {
                val newUrl = String.format(VIDEO_RPL_NEW, eventId)
                videoService.loadVideoUrlForRPL(newUrl)
            }
            .map(VideoRepositoryLoadVideoUrlForRPLClosure2(eventId))
    }

    /**
     * Only source 5 counts as direct.
     */
    fun isDirectUrlVideo(videoSource: VideoSource): Single<Boolean> = Single.just(videoSource.source == 5)

    // Maps a stream token url to its source type code.
    private fun getSourceTypeByUrl(url: String): Int {
        // Checks run in order, and the host checks ignore case. Only urls matching none of the
        // token paths below reach the substring rules.
        return when {
            url.contains("https://sportsbook.example/api/v2/videostream/getokkotoken", true) ||
                url.contains("https://mapp.sportsbook.example/api/v2/videostream/getokkotoken", true) -> 6
            url.contains("https://sportsbook.example/api/v2/videostream/getlivesporttoken", true) ||
                url.contains("https://mapp.sportsbook.example/api/v2/videostream/getlivesporttoken", true) -> -3
            (url.contains("https://m.sportsbook.example/api/v2/videostream/getumatoken", true) ||
                url.contains("https://mapp.sportsbook.example/api/v2/videostream/getumatoken", true)) -> -2
            (url.contains("https://m.sportsbook.example/api/v2/videostream/getsportleveltoken", true) ||
                url.contains("https://mapp.sportsbook.example/api/v2/videostream/getsportleveltoken", true)) -> 4
            // This check is case-sensitive, unlike the host checks above.
            url.contains("https://player.twitch") -> 5
            else -> getSubstringTypeByUrl(url)
        }
    }

    private fun getSubstringTypeByUrl(url: String): Int {
        // Taking the text between videostream/ and the last idEvent isolates the token path. For
        // example, a path ending videostream/getunastoken?idEvent=9 gives getunastoken?, which
        // contains unas and returns 1. If either marker is absent, that call keeps the whole
        // string.
        val subUrl = url.substringBeforeLast("idEvent").substringAfter("videostream/")
        // img is tested first, so a path containing several names takes the earliest match in this
        // list.
        return when {
            subUrl.contains("img") -> 0
            subUrl.contains("unas") -> 1
            subUrl.contains("perform") -> 2
            subUrl.contains("betradar") -> 10
            else -> -1
        }
    }

    /**
     * Reverses getSubstringTypeByUrl for 0, 1, 2 and 10 and adds two more titles. Any other code
     * throws, so callers may pass only these six.
     */
    private fun convertSourceTypeToTitle(type: Int): String {
        return when (type) {
            0 -> "img"
            1 -> "unas"
            2 -> "perform"
            10 -> "betradar"
            11 -> "bayes"
            12 -> "grid"
            else -> throw IllegalArgumentException("title for type $type not FOUND")
        }
    }

    /**
     * Returns the raw decoded response as a map; the find helpers below read stream addresses out
     * of such maps.
     */
    internal fun sendLoadVideoUrlRequest(url: String): Single<HashMap<String, Any>> {
        return videoService.loadVideoSourceUrl(url)
    }

    private fun sendLoadVideoUrlRequestForPerformService(url: String): Single<String> {
        return videoService.loadVideoUrlForPerformSource(url)
            .map(VideoRepositorySendLoadVideoUrlRequestForPerformServiceClosure)
    }

    /** Completes the scheme of a source-4 url only when the url lacks it. */
    internal fun withHttpsScheme(url: String): String = when {
        url.startsWith("https://") -> url
        url.startsWith("//") -> "https:$url"
        else -> "https://$url"
    }

    /**
     * The as? casts make a missing stream object, a missing key or a non-string value return null
     * instead of throwing.
     */
    internal fun findUrlForBetradar(map: HashMap<String, Any>): String? {
        return (map["stream"] as? Map<*, *>)?.let {
            it["m3u8Uri"] as? String
        }
    }

    /**
     * Reads the same m3u8Uri entry as findUrlForBetradar.
     */
    internal fun findUrlForOnePlatform(map: HashMap<String, Any>): String? {
        return (map["stream"] as? Map<*, *>)?.let {
            it["m3u8Uri"] as? String
        }
    }

    internal fun findUrlForBayes(map: HashMap<String, Any>): String? {
        return (map["stream"] as? Map<*, *>)?.let {
            it["m3u8Uri"] as? String
        }
    }

    /**
     * Unlike the other helpers, grid reads the embed entry instead of m3u8Uri.
     */
    internal fun findUrlForGrid(map: HashMap<String, Any>): String? {
        return (map["stream"] as? Map<*, *>)?.let {
            it["embed"] as? String
        }
    }

    /**
     * Market bar data gets a longer twenty-second window on the primary host before the same ids
     * are sent to the second host.
     */
    fun getMarketsAndPresets(sportId: Int, countryId: Int, champId: Int, eventId: Int): Single<MarketsAndPresetsResponse> {
        return videoService.getListMarketsAndPresets(LOAD_LIST_MARKETS, sportId, countryId, champId, eventId)
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext {
                videoService.getListMarketsAndPresets(LOAD_LIST_MARKETS_NEW, sportId, countryId, champId, eventId)
            }
    }
}
