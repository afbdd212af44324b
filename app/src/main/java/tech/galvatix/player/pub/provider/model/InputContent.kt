/*
 * A marker type with no members, taken as input by Provider.load and IPlayerController.load.
 */
package tech.galvatix.player.pub.provider.model

interface InputContent
