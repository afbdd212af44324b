/*
 * Collects playback and device values for placeholders of the form {{key}} in statistic URL and
 * body templates. The constructor fixes device ids, a per-instance GUID, the player version and
 * the referer. Callers set the public fields at any time. getResolvedPairUrlAndBody then copies
 * them into paramMap and replaces each placeholder in both strings. The playback id and chained
 * flag come only from updatePlaybackId, so it must run before resolving for {{playback_id}} to get
 * a value.
 */
package tech.galvatix.player.statistic.domain.model

import android.content.Context
import androidx.collection.ArrayMap
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.text.Regex
import tech.galvatix.player.pub.view.UmaPlayerState
import tech.galvatix.player.statistic.utils.StatUtils

/**
 * Класс, определяющий структуру аргументов для подстановки в URL-ы СТАТ-пикселей.
 *
 * Особенность класса в том, что значения полей не нуждаются в том, чтобы:
 * 1. являться производными друг от друга;
 * 2. и быть доступными в момент определения этой структуры данных.
 */
internal class TemplateParams(context: Context) {
    /**
     * id проигрываемого объекта
     * {{video_id}}
     */
    var videoId: String? = null

    /** Метка времени кадра {{fts}} */
    var fts: Long? = null

    /** Метка времени видимости {{vision_time_stamp}} */
    var vts: Long? = null

    /**
     * Тип контента.
     * true - трансляция, false - видео по запрос
     */
    var isLive: Boolean? = null

    /**
     * Позиция воспроизведения в элементе / сегменте в мс
     * {{playback.position_s}}
     * (если {{playback.live}} не false: пустая строка, иначе { playbackPositionS / 1000 })
     */
    var playbackPositionS: Long? = null

    /**
     * Состояние плеера для статистики
     * {{playback.state}}
     */
    var playbackState: UmaPlayerState = UmaPlayerState()

    /**
     * Необходимо запускать воспроизведение при необходимых буферах
     * {{playback.autostart}}
     */
    var isPlayWhenReady: Boolean? = null

    /**
     * Воспроизведение начато без звука
     * {{playback.muted}}
     */
    var isMutedWhenStart: Boolean? = null

    /**
     * id текущего профиля
     * {{profile}}
     */
    var profile: String? = null

    /**
     * Ссылка на плейлист видео контента.
     */
    var playListUrl: String? = null

    /**
     * Ссылка на чанклист согласно сетевого протокола.
     */
    var chunkListUrl: String? = null

    /**
     * Битрейт декодера
     */
    var bitrate: Int? = null

    /**
     * Сетевая скорость на реальном интервале через сетевой стэк
     */
    var bandwidth: Long? = null

    /**
     * Уникальный номер клиента.
     */
    var viewerId: Int? = null

    private val paramMap = ArrayMap<String, String?>()

    /**
     * Read once at construction but kept public, and copied into paramMap on every resolution, so
     * a later assignment is picked up.
     */
    var referer: String? = null

    /**
     * Both UUID and DEVICE_ID get the same device id, while GUID is random once per instance and
     * stays fixed for its lifetime.
     */
    init {
        val deviceId = StatUtils.getDeviceId(context)

        paramMap[UUID] = deviceId
        paramMap[GUID] = java.util.UUID.randomUUID().toString()
        paramMap[DEVICE_ID] = deviceId
        paramMap[PLAYER_VERSION] = "2.8.2"
        paramMap[DVTP] = DVTP_VALUE
        referer = StatUtils.getReferer(context)
    }

    /**
     * Rebuilds the field-derived entries under a lock on paramMap. Nullable numbers and booleans
     * pass through toString(), so a null field becomes the text "null". Null strings such as
     * videoId stay null and are skipped.
     */
    private fun updateParamMap() {
        synchronized(paramMap) {
            paramMap[PLAYBACK_LIVE] = isLive.toString()

            // Only isLive == true selects the live type, so a null isLive is reported as the VOD
            // type "2".
            paramMap[VIDEO_TYPE] = if (isLive == true) TYPE_LIVE_VALUE else TYPE_VOD_VALUE
            // Position is filled only when isLive is exactly false: 65432 ms gives "65" and a null
            // position gives "0". Live or unknown content gives an empty string.
            paramMap[PLAYBACK_POSITION_S] = if (isLive == false) {
                ((playbackPositionS ?: 0L) / 1000).toString()
            } else {
                ""
            }

            paramMap[VIEWER] = viewerId.toString()
            paramMap[VIDEO_ID] = videoId
            paramMap[FRAME_TIME_STAMP] = fts.toString()
            paramMap[VISION_TIME_STAMP] = vts.toString()
            paramMap[DOCUMENT_URL] = DOCUMENT_URL_VALUE

            paramMap[PLAYLIST_URL] = playListUrl
            paramMap[PLAYBACK_AUTO_START] = isPlayWhenReady.toString()

            paramMap[PLAYBACK_MUTED] = isMutedWhenStart.toString()
            paramMap[PLAYBACK_STATE] = getPlayerState()

            paramMap[PLAYBACK_CHUNK_LIST_URL] = chunkListUrl
            paramMap[PLAYBACK_BITRATE] = bitrate.toString()

            paramMap[PLAYBACK_BANDWIDTH] = bandwidth.toString()
            paramMap[RANDOM_NUMBER_1_9] = null
            paramMap[RANDOM_INT] = null

            paramMap[PROFILE] = profile
            paramMap[DOCUMENT_REFERRER] = referer
        }
    }

    /**
     * Функция генерации конкретного URL на основе шаблона
     * @return Pair, где первый компонент - готовый юрл для вызова Статистики, а второй - тело запроса.
     */
    fun getResolvedPairUrlAndBody(templateUrl: String?, templateBody: String?): Pair<String, String> {
        // Refreshes the map first so the substitution uses the current field values rather than
        // those of the previous call.
        updateParamMap()

        // Every space is removed from the templates, literal text included; a null template yields
        // an empty result.
        val url: String = templateUrl?.replace(" ", "") ?: ""
        val body: String = templateBody?.replace(" ", "") ?: ""

        val resolvedUrl = url.getResolvedString()
        // Only the body URL-encodes values that look like URLs; the URL template receives them as
        // they are.
        val resolvedBody = body.getResolvedString(true)

        return Pair(resolvedUrl, resolvedBody)
    }

    /**
     * Sets a new random id and chained = !isFinished, so isFinished = false gives "true".
     * updateParamMap never touches these keys, so they persist across resolutions until the next
     * call.
     */
    fun updatePlaybackId(isFinished: Boolean) {
        paramMap[PLAYBACK_ID] = generatePlaybackId().toString()
        paramMap[PLAYBACK_CHAINED] = (isFinished.not()).toString()
    }

    /**
     * Walks every map entry and replaces all occurrences of its placeholder. A random key is drawn
     * once per entry, so repeated {{random_number}} in one string share a value, while the URL and
     * body get separate draws.
     */
    private fun String.getResolvedString(isShielding: Boolean = false): String {
        var resolved: String = this
        for ((key, replacement) in paramMap) {
            val raw = "{{$key}}"
            /* Случайные значения и состояние плеера вычисляются при каждой подстановке */
            val change = when (key) {
                RANDOM_NUMBER_1_9 -> getRandom(1, 9)
                RANDOM_INT -> getRandom(0, Integer.MAX_VALUE)
                PLAYBACK_STATE -> getPlayerState()
                else -> {
                    if (URL_REGEX.matches(replacement.orEmpty()) && isShielding) {
                        replacement?.shieldUrl()
                    } else {
                        replacement
                    }
                }
            }
            change?.let {
                resolved = resolved.replace(raw, it)
            }
        }
        // Removes placeholders left without a value, for example {{video_id}} when videoId is
        // null.
        resolved = resolved.replace(VALUE_PLACEHOLDER_REGEX, "")
        return resolved
    }

    private fun generatePlaybackId(): Long {
        // Inclusive range, so both 0 and 4294967294 can occur.
        return (0L..4294967294L).random()
    }

    private fun getRandom(from: Int, to: Int): String {
        // Both bounds are inclusive, so getRandom(1, 9) can return 1 through 9.
        val random: Int = (from..to).random()
        return random.toString()
    }

    /**
     * Функция кодирования юрл
     */
    private fun String.shieldUrl(): String {
        // Form encoding turns spaces into '+', though templates have already lost their spaces by
        // the time values are substituted.
        return URLEncoder.encode(this, StandardCharsets.UTF_8.name())
    }

    /**
     * Состояние плеера в виде строки для {{playback.state}}
     */
    private fun getPlayerState(): @PlayerStateForStatistic String {
        // Checks go in priority order: flag 64 reports playing even if others are set, then 256 or
        // 1024 report rebuffering, then 4096 reports finished. Anything else, including no flags,
        // reports paused.
        return if (playbackState.get(64)) {
            PLAYING_STATE
        } else if (playbackState.get(256) || playbackState.get(1024)) {
            REBUFFERING_STATE
        } else {
            if (playbackState.get(4096)) FINISH_STATE else PAUSE_STATE
        }
    }

    companion object {
        private const val STUB_ID = "stub.id"
        private const val STUB_STATE = "stub.state"
        private const val STUB_TYPE = "stub.type"
        private const val ADVERT = "advert"
        private const val UUID = "UUID"
        private const val GUID = "GUID"
        private const val VIDEO_TYPE = "video_type"
        private const val TYPE_VOD_VALUE = "2"
        private const val TYPE_LIVE_VALUE = "1"
        private const val PLAYER_VERSION = "player_version"
        private const val DEVICE_ID = "device_id"
        private const val VIEWER = "viewer"
        private const val VIDEO_ID = "video_id"
        private const val PLAYBACK_ID = "playback_id"
        private const val PLAYBACK_CHAINED = "playback.chained"
        private const val FRAME_TIME_STAMP = "fts"
        private const val VISION_TIME_STAMP = "vision_time_stamp"
        private const val PLAYBACK_LIVE = "playback.live"
        private const val PLAYBACK_POSITION_S = "playback.position_s"
        private const val PLAYBACK_MUTED = "playback.muted"
        private const val DOCUMENT_URL = "document_url"
        private const val DOCUMENT_REFERRER = "document_referer"
        private const val DOCUMENT_URL_VALUE = ""
        private const val PLAYLIST_URL = "playlist_url"
        private const val PROFILE = "profile"
        private const val PLAYBACK_AUTO_START = "playback.autostart"
        private const val FINISH_STATE = "finished"
        private const val REBUFFERING_STATE = "rebuffering"
        private const val PAUSE_STATE = "paused"
        private const val PLAYING_STATE = "playing"
        private const val PLAYBACK_STATE = "playback.state"
        private const val PLAYBACK_CHUNK_LIST_URL = "playback.chunklist_url"
        private const val PLAYBACK_BANDWIDTH = "playback.bandwidth_kbps"
        private const val PLAYBACK_BITRATE = "playback.bitrate_kbps"
        private const val COUNTERS_DELTA_BITRATE_CHANGE_UP_COUNT = "counters.delta.bitrate_change.up_count"
        private const val COUNTERS_DELTA_BITRATE_CHANGE_DOWN_COUNT = "counters.delta.bitrate_change.down_count"
        private const val COUNTERS_DELTA_SEEK_COUNT = "counters.delta.seek.count"
        private const val COUNTERS_DELTA_REBUFFERING_COUNT = "counters.delta.rebuffering.count"
        private const val COUNTERS_DELTA_REBUFFERING_DURATION_S = "counters.delta.rebuffering.duration_s"
        private const val COUNTERS_DELTA_PLAYBACK_DURATION_S = "counters.delta.playback.duration_s"
        private const val COUNTERS_TOTAL_PLAYBACK_DURATION_S = "counters.total.playback.duration_s"
        private const val COUNTERS_TOTAL_PLAYBACK_DURATION_RATION = "counters.total.playback.duration_ratio"
        private const val DVTP = "dvtp"
        private const val DVTP_VALUE = "3"
        private const val RANDOM_NUMBER_1_9 = "random_number"
        private const val RANDOM_INT = "random_int"


        internal val URL_REGEX = Regex("[\\w]+://[\\w]+.*")
        internal val VALUE_PLACEHOLDER_REGEX = Regex("\\{{2}[^{{2}]+\\}{2}")

        /**
         * Текущее состояние плеера
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(allowedTargets = [AnnotationTarget.TYPE])
        annotation class PlayerStateForStatistic
    }
}
