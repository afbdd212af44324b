package biz.cylevik.winline.data.device.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import biz.cylevik.winline.domain.device.photo.CompressPhotoException
import java.io.File
import java.io.FileDescriptor
import java.io.InputStream
import biz.cylevik.base.photo_utils.BitmapUtils as BaseBitmapUtils

/**
 * Bitmap steps of MediaFilePicker: decoding a photo scaled down to the upload size, turning it
 * upright by its EXIF orientation and saving it as JPEG. Static for the Java caller.
 */
object BitmapUtils {

    @JvmStatic
    fun compressBitmapFromFilePath(path: String, maxWidth: Int, maxHeight: Int): Bitmap =
        BaseBitmapUtils.compressBitmapFromFilePath(path, maxWidth, maxHeight)

    /**
     * Decodes the picked image scaled down to fit within [maxWidth] x [maxHeight], keeping its
     * proportions; an undecodable image throws [CompressPhotoException].
     */
    @JvmStatic
    fun compressBitmapFromFileDescriptor(fileDescriptor: FileDescriptor, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw CompressPhotoException("Not an image")
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2
        }
        val decoded = BitmapFactory.decodeFileDescriptor(
            fileDescriptor, null, BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: throw CompressPhotoException("Can't decode the image")
        val scale = minOf(maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
        if (scale >= 1f) return decoded
        val width = (decoded.width * scale).toInt().coerceAtLeast(1)
        val height = (decoded.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(decoded, width, height, true).also {
            if (it !== decoded) decoded.recycle()
        }
    }

    @JvmStatic
    fun getImageOrientationFromFilePath(path: String): Int =
        BaseBitmapUtils.getImageOrientationFromFilePath(path)

    /**
     * Clockwise rotation in degrees (0, 90, 180, 270) asked for by the EXIF data in the stream,
     * which is closed afterwards; 0 when there is none.
     */
    @JvmStatic
    fun getImageOrientationFromInputStream(inputStream: InputStream?): Int {
        if (inputStream == null) return 0
        val orientation = try {
            inputStream.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap =
        BaseBitmapUtils.rotateBitmap(bitmap, degrees)

    @JvmStatic
    fun writeBitmapAsJpgToFile(bitmap: Bitmap, file: File, quality: Int) =
        BaseBitmapUtils.writeBitmapAsJpgToFile(bitmap, file, quality)
}
