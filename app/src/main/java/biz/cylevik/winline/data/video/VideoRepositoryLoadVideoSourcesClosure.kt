/*
 * Ignores the contents of the Loaded signal and returns the shared VideoDataStore.sources as they
 * stand when the signal arrives.
 */
package biz.cylevik.winline.data.video

import android.util.SparseArray
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadVideoSourcesClosure : Function<VideoDataStore.Loaded, SparseArray<VideoSource>> {
    override fun apply(loaded: VideoDataStore.Loaded): SparseArray<VideoSource> {
        return VideoDataStore.sources
    }
}
