/*
 * Compares a base64-encoded face image with a bitmap and returns the engine's similarity estimate.
 * Each call builds its own engine, face session settings and session from the bundle and
 * signature. It then decodes both images and asks for their similarity. Every native object it
 * made is deleted before the number is returned.
 */
package biz.cylevik.winline.presentation.smart_id

import android.graphics.Bitmap

import com.garretec.common.Image
import com.garretec.common.ImagePixelFormat

import java.nio.ByteBuffer

class FaceRecognizer {
    fun getFaceCompare(bundleConfig: ByteArray, faceA: String, faceB: Bitmap, signature: String): Double {
        val image1 = Image.FromBase64Buffer(faceA)
        val bitmapImage = bitmapToByteArray(faceB)
        val image2 = Image.FromBufferExtended(
            bitmapImage,
            faceB.width,
            faceB.height,
            faceB.rowBytes,
            ImagePixelFormat.IPF_RGBA,
            1
        )

        // A fresh engine per call means no state is carried from one comparison to the next.
        val engine = EngineFactory().createEngine(bundleConfig)
        val settings = engine.CreateFaceSessionSettings()
        val session = engine.SpawnFaceSession(settings, signature)
        val result = session.GetSimilarity(image1, image2)
        val match = result.GetSimilarityEstimation()

        // Native objects are released by hand here; an exception in the lines above skips all of
        // these deletes.
        result.delete()
        image1.delete()
        image2.delete()
        session.delete()
        settings.delete()
        engine.delete()

        return match
    }

    /**
     * The heap buffer is exactly byteCount bytes, so array() returns every pixel byte the bitmap
     * copied in.
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        buffer.rewind()
        return buffer.array()
    }
}
