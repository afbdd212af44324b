/*
 * Names the balance and profile preference keys and lists all three for bulk removal.
 */
package biz.cylevik.winline.domain.helpers

object ProfileKeys {
    val profileKeys = listOf(
        KEY_BALANCE,
        KEY_PROFILE,
        KEY_SHORT_PROFILE
    )
    const val KEY_BALANCE = "KEY_BALANCE"
    const val KEY_PROFILE = "KEY_PROFILE"
    const val KEY_SHORT_PROFILE = "KEY_SHORT_PROFILE"
}
