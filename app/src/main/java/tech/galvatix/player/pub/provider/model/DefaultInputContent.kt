/*
 * Wraps a ready Content object so it can be used as an InputContent.
 */
package tech.galvatix.player.pub.provider.model

class DefaultInputContent(val content: Content) : InputContent
