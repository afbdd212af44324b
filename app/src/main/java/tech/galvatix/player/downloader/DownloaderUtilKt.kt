/*
 * Holds a mutable, process-wide id for the downloader's foreground notification.
 */
@file:JvmName("DownloaderUtilKt")

package tech.galvatix.player.downloader

var FOREGROUND_NOTIFICATION_ID = 1
