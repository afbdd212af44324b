package biz.cylevik.winline.domain.video

import android.util.SparseArray
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Source of video sources and stream links for events.
 */
interface VideoDataSource {

    /**
     * Загрузить список текущих video sources [VideoSource]
     */
    fun loadVideoSources(): Observable<SparseArray<VideoSource>>

    /**
     * Имеет ли прямую ссылку на видео
     */
    fun isDirectUrlVideo(videoSource: VideoSource): Single<Boolean>

    /**
     * Загрузить ссылку на видео по источнику
     */
    fun loadVideoUrl(videoSource: VideoSource): Single<String>

    /**
     * Загрузить ссылку на видео при помощи RADAR id лайв события
     */
    fun loadVideoUrlForLiveSport(eventId: Int): Single<String>

    /**
     * Загрузить ссылку на видео при помощи EVENT id для RPL
     */
    fun loadVideoUrlForRPL(eventId: Int): Single<String>
}
