/*
 * Shifts a lock's end date onto the device clock, maps a lock detail to a typed lock error, and
 * copies a detail into the public model. parseLock changes the detail in place before passing the
 * lock on. Any error or public copy built from that detail afterwards therefore carries the
 * shifted end date.
 */
package tech.galvatix.player.uma.domain.interactor.impl

import tech.galvatix.player.uma.data.repository.impl.NetworkResponse
import tech.galvatix.player.uma.domain.model.error.AccessError
import tech.galvatix.player.uma.domain.model.error.LockError
import tech.galvatix.player.uma.domain.model.error.PaymentError
import tech.galvatix.player.uma.domain.model.lockscreen.Detail
import tech.galvatix.player.uma.domain.model.lockscreen.Language
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen
import java.util.Date

internal fun parseLock(optionLockScreen: LockScreen, response: NetworkResponse, onOptionLock: (LockScreen) -> Unit) {
  optionLockScreen.detail?.let { detail ->
    val serverTime = response.serverTime?.time
    if (serverTime != null) {
      // shift the end date by the offset between device clock and server clock
      val millis = Date().time - serverTime
      detail.endDate?.let { endDate ->
        detail.endDate = Date(endDate.time + millis)
      }
    }
  }
  // The callback runs even when there is no detail, no server time or no end date, and in those
  // cases the lock is unchanged.
  onOptionLock.invoke(optionLockScreen)
}

/**
 * The detail type chooses the error class. "blocking_rule" gives an AccessError with the end date,
 * "paid_access" gives a PaymentError with purchase and access URLs, and any other type, including
 * null, gives a plain LockError. A missing language leaves title and description as empty strings.
 */
internal fun createLock(detail: Detail, language: Language?): LockError {
  return when (detail.type) {
    "blocking_rule" -> {
      AccessError(
          lockTitle = language?.title ?: "",
          lockDescription = language?.description ?: "",
          lockImageUrl = detail.image,
          lockEndDate = detail.endDate
      )
    }
    "paid_access" -> {
      PaymentError(
          lockTitle = language?.title ?: "",
          lockDescription = language?.description ?: "",
          lockImageUrl = detail.image,
          purshaseUrl = detail.purchaseUrl,
          accessUrl = detail.accessUrl
      )
    }
    else -> LockError(
        lockTitle = language?.title ?: "",
        lockDescription = language?.description ?: "",
        lockImageUrl = detail.image
    )
  }.apply {
    // Every error produced here keeps a reference to the detail it came from.
    this.detail = detail
  }
}

/**
 * Copies every field into the public Detail model; the languages are copied into new objects, and
 * a null list stays null.
 */
internal fun Detail.toPublic(): tech.galvatix.player.pub.model.Detail {
  return tech.galvatix.player.pub.model.Detail(
    id = id,
    name = name,
    type = type,
    url = url,
    urlStat = urlStat,
    image = image,
    languages = languages?.toPublic(),
    useVideoThumbnail = useVideoThumbnail,
    referer = referer,
    accessUrl = accessUrl,
    purchaseUrl = purchaseUrl,
    startDate = startDate,
    endDate = endDate,
    authenticationRequired = authenticationRequired
  )
}

/**
 * Copies each language field by field into a new Language object of the same type, keeping the
 * list's order.
 */
private fun List<Language>.toPublic(): List<Language> {
  return this.map { language ->
    Language(
      lang = language.lang,
      title = language.title,
      description = language.description,
      urlTitle = language.urlTitle
    )
  }
}
