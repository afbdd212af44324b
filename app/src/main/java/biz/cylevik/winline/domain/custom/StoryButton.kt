/*
 * Base type for a button that carries an id and a deeplink; both properties are open, so
 * subclasses may override them.
 */
package biz.cylevik.winline.domain.custom

abstract class StoryButton(open val id: Int, open val deeplink: String)
