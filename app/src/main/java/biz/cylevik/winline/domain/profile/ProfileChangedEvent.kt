/*
 * Wraps a Profile; as a data class, events compare by profile.
 */
package biz.cylevik.winline.domain.profile

data class ProfileChangedEvent(
    val profile: Profile
)
