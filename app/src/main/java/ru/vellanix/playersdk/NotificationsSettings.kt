/*
 * Carries the integer smallIcon value used for notification settings.
 */
package ru.vellanix.playersdk

class NotificationsSettings(val smallIcon: Int)
