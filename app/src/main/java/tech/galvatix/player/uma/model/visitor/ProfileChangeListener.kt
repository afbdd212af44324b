/*
 * Receives a changed profile string, which may be null.
 */
package tech.galvatix.player.uma.model.visitor

interface ProfileChangeListener {

    fun onProfileChanged(profile: String?)
}
