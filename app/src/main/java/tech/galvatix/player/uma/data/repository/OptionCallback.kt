/*
 * Receives a parsed option response, either as option data or as a lock screen.
 */
package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.domain.model.option.lockscreen.OptionLockScreen
import tech.galvatix.player.uma.domain.model.option.success.OptionSuccess

internal interface OptionCallback {

    fun onOptionFetched(option: OptionSuccess)

    fun onOptionLock(lockScreen: OptionLockScreen)
}
