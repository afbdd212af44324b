package tech.galvatix.player.pub.model

/**
 * An error a provider reports to the player and its api clients.
 */
interface ErrorType
