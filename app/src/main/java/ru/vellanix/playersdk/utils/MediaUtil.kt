package ru.vellanix.playersdk.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Rational
import com.google.android.exoplayer2.video.VideoSize
import java.io.IOException
import java.net.URL
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

private const val LOAD_BITMAP_TIMEOUT_MS = 10_000L

/**
 * Display aspect ratio of the video (pixel aspect ratio applied); NaN while the size is unknown.
 */
internal val VideoSize.aspectRatio: Rational
    get() = if (width <= 0 || height <= 0) {
        Rational.NaN
    } else {
        Rational((width * pixelWidthHeightRatio).roundToInt(), height)
    }

/**
 * Picture-in-picture needs Android O and the system feature.
 */
internal fun isPictureInPictureSupported(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

/**
 * Downloads and decodes the image behind this uri off the main thread; throws
 * TimeoutCancellationException when it takes too long and IOException when nothing decodes.
 */
internal suspend fun Uri.loadBitmap(): Bitmap = withTimeout(LOAD_BITMAP_TIMEOUT_MS) {
    withContext(Dispatchers.IO) {
        URL(this@loadBitmap.toString()).openStream().use { stream ->
            BitmapFactory.decodeStream(stream) ?: throw IOException("Can't decode ${this@loadBitmap}")
        }
    }
}

/**
 * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative values count as 0.
 */
internal fun Long.formatDuration(): String {
    val totalSeconds = (if (this < 0) 0 else this) / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/**
 * Returns this uri with the query parameter [key] set to [value]; other parameters keep their
 * order and values.
 */
internal fun Uri.addOrReplaceQueryParameter(key: String, value: String): Uri {
    val builder = buildUpon().clearQuery()
    var replaced = false
    for (name in queryParameterNames) {
        if (name == key) {
            if (!replaced) builder.appendQueryParameter(key, value)
            replaced = true
        } else {
            getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
    }
    if (!replaced) builder.appendQueryParameter(key, value)
    return builder.build()
}
