/*
 * Turns an option response into a list of playable content for the interactor output, or into a
 * lock report. onSuccess first adds one DRM entry for each requested DRM type found in the
 * extended balancer, in the order of drmTypes. It then adds up to four plain entries: the first
 * live HLS URL, then the MPD, default and M3U8 video balancer URLs. Every entry carries this
 * callback's option id. A non-empty list goes to onDataFetched with parameters built from the
 * option, and an empty list becomes an OPTIONS/EXCEPTION fetch error.
 */
package tech.galvatix.player.uma.domain.interactor.impl

import android.net.Uri

import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.provider.model.DrmContent
import tech.galvatix.player.uma.data.repository.ParserUtils
import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.model.error.UmaError
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen
import tech.galvatix.player.uma.domain.model.option.OptionResponse
import tech.galvatix.player.uma.domain.model.option.success.EncryptionRules
import tech.galvatix.player.uma.domain.model.option.success.OptionSuccess
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.UmaContentList

internal class OptionCallbackImpl(
  private val optionId: String,
  private val drmTypes: Array<String>,
  private val output: UmaInteractorOutput
) : ResponseCallback<OptionResponse> {

  override fun onSuccess(option: OptionResponse) {
    val contentList = UmaContentList()
    // fill DRM content
    drmTypes.forEach { type ->
      val content = option.extendedBalancer?.get(type)
        ?.run { getDrmContent(this) }
        ?: return@forEach
      contentList.add(content)
    }
    // fill default content
    option as OptionSuccess
    // listOfNotNull drops missing URLs, so if drmTypes matches nothing and only an MPD and a
    // default URL exist, the list holds two entries with MPD first.
    listOfNotNull(
      hlsContent(option),
      mpdContent(option),
      vodContent(option),
      m3u8Content(option)
    ).forEach(contentList::add)

    if (!contentList.isEmpty) {
      val additionalParams = UmaAdditionalContentParams.newInstance(optionId, option)
      output.onDataFetched(contentList, additionalParams)
    } else {
      output.onFetchError(UmaErrorType(UmaError.Component.OPTIONS, UmaError.Type.EXCEPTION))
    }
  }

  /**
   * Uses only the first hlsArray entry and marks it live; returns null if the array is missing or
   * empty, or if its first URL is null.
   */
  private fun hlsContent(option: OptionSuccess): Content? {
    return option.liveStreams?.hlsArray
      ?.firstOrNull()?.url
      ?.run { getDefaultContent(this, isLive = true) }
  }

  private fun mpdContent(option: OptionSuccess): Content? {
    return option.videoBalancer?.mpd
      ?.run { getDefaultContent(this, isLive = false) }
  }

  private fun vodContent(option: OptionSuccess): Content? {
    return option.videoBalancer?.`default`
      ?.run { getDefaultContent(this, isLive = false) }
  }

  private fun m3u8Content(option: OptionSuccess): Content? {
    return option.videoBalancer?.m3u8
      ?.run { getDefaultContent(this, isLive = false) }
  }

  /**
   * Builds an anonymous Content from the parsed URI, and its id is always this callback's
   * optionId.
   */
  private fun getDefaultContent(url: String, isLive: Boolean): Content {
    return object : Content() {
      override val uri: Uri = Uri.parse(url)
      override val id: String = optionId
      override val isLive: Boolean = isLive
    }
  }

  /**
   * DRM entries are never live and carry no request headers; their URI, encryption type and
   * license URL come from the encryption rules.
   */
  private fun getDrmContent(encryptRules: EncryptionRules): DrmContent {
    return object : DrmContent() {
      override val uri: Uri = Uri.parse(encryptRules.balancerUrl)
      override val encryptType: String = encryptRules.encryptType
      override val drmLicenseUrl: String = encryptRules.licenseUrl
      override val id: String = optionId
      override val isLive: Boolean = false
      override val requestHeaders: Map<String, String>? = null
    }
  }

  /**
   * Does nothing when the lock has no detail; otherwise it builds a lock error from the detail and
   * from the language chosen by ParserUtils.bestLanguage.
   */
  override fun onLock(lock: LockScreen) {
    lock.detail?.let { detail ->
      val lockError = createLock(detail, ParserUtils.bestLanguage(detail.languages))
      if (lockError == null) {
        output.onFetchError(UmaErrorType(UmaError.Component.OPTIONS, UmaError.Type.PARSING))
      } else {
        output.onLockFetched(lockError)
      }
    }
  }
}
