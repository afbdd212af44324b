/*
 * Sealed base type for the three value-compared content id variants below.
 */
package ru.vellanix.playersdk.statistics.matchtv

sealed class ContentMediaId
