/*
 * Lists the playback kinds; each one's integer is sent as the evtp field.
 */
package ru.vellanix.playersdk.statistics.mediascope

enum class EventType(internal val value: Int) {
  UNKNOWN(0),
  LIVE(1),
  VOD(2),
  CATCH_UP(3)
}
