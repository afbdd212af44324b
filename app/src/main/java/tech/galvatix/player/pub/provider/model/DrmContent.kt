package tech.galvatix.player.pub.provider.model

/**
 * Сущность контента, которая содержит данные по DRM лицензии
 */
abstract class DrmContent : Content(), DownloadableDrmContent
