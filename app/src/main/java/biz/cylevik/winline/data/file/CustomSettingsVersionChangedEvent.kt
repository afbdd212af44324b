/*
 * Stateless singleton with no members; its single instance carries only its type.
 */
package biz.cylevik.winline.data.file

object CustomSettingsVersionChangedEvent
