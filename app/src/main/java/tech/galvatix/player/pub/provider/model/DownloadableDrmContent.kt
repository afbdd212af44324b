package tech.galvatix.player.pub.provider.model

import tech.galvatix.player.downloader.pub.model.VideoDownloadableContent

/**
 * DRM fields live next to the downloadable fields, so offline copies keep the encryption type,
 * license URL and headers.
 */
interface DownloadableDrmContent : VideoDownloadableContent {

    /**
     * Тип шифрования видео контента.
     */
    val encryptType: String

    /**
     * Ссылка для загрузки DRM лицензии если
     * при загрузке контента используется DRM
     */
    val drmLicenseUrl: String

    /**
     * Параметры для DRM запросов
     */
    val requestHeaders: Map<String, String>?

}
