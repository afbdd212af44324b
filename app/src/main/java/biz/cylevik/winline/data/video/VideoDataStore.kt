package biz.cylevik.winline.data.video

import android.util.SparseArray
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.video.VideoSourcesList
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * The video sources of the events (step 111), keyed by event id. Each step 111 carries the whole
 * list, so it replaces what was stored; Loaded is sent after every replacement.
 */
object VideoDataStore {

    object Loaded

    val dataBus = RxBus<Any>()

    @Volatile
    var sources: SparseArray<VideoSource> = SparseArray()
        private set

    @Volatile
    private var loaded = false

    private var socketDisposable: Disposable? = null

    fun init(socketRxBus: RxBus<Any>) {
        socketDisposable?.dispose()
        socketDisposable = socketRxBus.observeEvents(VideoSourcesList::class.java)
            .subscribe({ save(it.items) }, { Timber.e(it) })
    }

    fun isLoaded(): Boolean = loaded

    private fun save(items: List<VideoSource>) {
        val newSources = SparseArray<VideoSource>(items.size)
        items.forEach { newSources.put(it.eventId, it) }
        sources = newSources
        loaded = true
        dataBus.send(Loaded)
    }
}
