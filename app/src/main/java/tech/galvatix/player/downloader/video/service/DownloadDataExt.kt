package tech.galvatix.player.downloader.video.service

import com.google.android.exoplayer2.offline.Download
import com.google.gson.Gson
import java.nio.charset.Charset
import tech.galvatix.player.downloader.video.model.DownloadData

/**
 * The metadata stored as JSON in the download request's data, read with the same default charset
 * it was written with.
 */
internal fun Download.getData(gson: Gson): DownloadData =
    gson.fromJson(String(request.data, Charset.defaultCharset()), DownloadData::class.java)
