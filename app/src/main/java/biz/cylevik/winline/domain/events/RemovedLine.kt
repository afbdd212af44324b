/*
 * Wraps a Line to mark it as removed.
 */
package biz.cylevik.winline.domain.events

data class RemovedLine(val line: Line)
