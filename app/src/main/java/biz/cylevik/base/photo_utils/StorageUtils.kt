/*
 * Copies, downsizes and re-encodes photos that arrive as content Uris, and hands out FileProvider
 * Uris for new temporary JPEG files in the app cache. compressPhoto drives the main path:
 * getFileFromUri copies the Uri's bytes into a cache file, BitmapUtils loads and rotates them, and
 * the result is written back over that same file. Every method gets its Context through
 * MainApp.instance except getBitmapFromUri, which takes one as a parameter.
 */
package biz.cylevik.base.photo_utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import biz.cylevik.winline.presentation.app.MainApp

import java.io.File
import java.io.FileOutputStream

object StorageUtils {

    /**
     * Passed to BitmapUtils as both the width and the height bound; the quality below (0 to 100)
     * is used when the JPEG is written back.
     */
    private const val compressPhotoSize = 1080
    private const val compressPhotoQuality = 85

    @Suppress("BlockingMethodInNonBlockingContext")
    fun getTempUri(): Uri {
        val context = MainApp.instance.applicationContext
        val tmpFile = File.createTempFile("tmp_image_file", ".jpg", context.cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        // Returns a content Uri rather than a file path, so access to the cache file can be
        // granted to another app. The authority string has to match a FileProvider that the app
        // declares.
        return FileProvider.getUriForFile(context, "biz.cylevik.winline.provider", tmpFile)
    }

    private fun getFileFromUri(photoUri: Uri): File {
        val appContext = MainApp.instance.applicationContext
        val mimeType: String? = appContext.contentResolver.getType(photoUri)
        val extension: String = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType).let { "$it" }

        val file = File.createTempFile(
            "docs",
            if (extension.startsWith(".")) extension else ".$extension",
            appContext.cacheDir
        )
        // Both streams are closed by hand, on the failure path and on the success path. A null
        // stream from the resolver becomes a bare RuntimeException.
        val inputStream = appContext.contentResolver.openInputStream(photoUri) ?: throw RuntimeException()
        var outputStream: FileOutputStream? = null
        val buffer = ByteArray(4 * 1024)
        try {
            outputStream = FileOutputStream(file)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
        } catch (e: Throwable) {
            inputStream.close()
            outputStream?.close()
            throw e
        }
        inputStream.close()
        outputStream?.close()
        return file
    }

    fun compressPhoto(photoUri: Uri): File {
        val photoFile = getFileFromUri(photoUri)
        val compressedBitmap = BitmapUtils.compressBitmapFromFilePath(
            photoFile.absolutePath,
            compressPhotoSize,
            compressPhotoSize
        )
        // Only a positive orientation triggers a rotation. The unrotated bitmap is then recycled
        // at once, because only the rotated copy is written.
        val compressedRotated = BitmapUtils.getImageOrientationFromFilePath(photoFile.absolutePath).let { orientation ->
            if (orientation > 0) {
                BitmapUtils.rotateBitmap(compressedBitmap, orientation).also {
                    compressedBitmap.recycle()
                }
            } else {
                compressedBitmap
            }
        }
        // Overwrites the raw copy made by getFileFromUri, so the returned file holds the
        // compressed JPEG.
        BitmapUtils.writeBitmapAsJpgToFile(compressedRotated, photoFile, compressPhotoQuality)
        compressedRotated.recycle()
        return photoFile
    }

    fun grandUriPermission(uri: Uri) {
        val context = MainApp.instance.applicationContext
        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap {
        return if (Build.VERSION.SDK_INT >= 28) {
            val source: ImageDecoder.Source = ImageDecoder.createSource(context.contentResolver, uri)
            // Requiring a mutable result makes the decoder return a bitmap that callers can
            // change. The MediaStore call below covers API levels before 28.
            ImageDecoder.decodeBitmap(source) { decoder: ImageDecoder, _, _ -> decoder.isMutableRequired = true }
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }
}
