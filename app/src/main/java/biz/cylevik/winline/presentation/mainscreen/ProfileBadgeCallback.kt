/*
 * Contract for showing and removing profile and chat badges and their conditional indications.
 */
package biz.cylevik.winline.presentation.mainscreen

interface ProfileBadgeCallback {
    fun showProfileBadge()

    fun removeProfileBadge()

    fun removeChatBadge()

    fun showChatIndicationIfNeed()

    fun showProfileIndicationIfNeed()

}
