/*
 * Loads the native library, then builds an engine from the given bundle bytes.
 */
package biz.cylevik.winline.presentation.smart_id

import com.garretec.id.IdEngine

class EngineFactory {
    fun createEngine(bundleData: ByteArray): IdEngine {
        System.loadLibrary(libraryName)
        return IdEngine.Create(bundleData, true)
    }

    companion object {
        private const val libraryName = "jniidengine"
    }
}
