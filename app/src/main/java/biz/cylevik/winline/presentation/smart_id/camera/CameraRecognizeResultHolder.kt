/*
 * Process-wide slots that keep a finished scan's result processor and a bitmap.
 */
package biz.cylevik.winline.presentation.smart_id.camera

import android.graphics.Bitmap
import biz.cylevik.winline.presentation.smart_id.RecognizeResultProcessor

object CameraRecognizeResultHolder {
    var result: RecognizeResultProcessor? = null
    var resultBitmap: Bitmap? = null
}
