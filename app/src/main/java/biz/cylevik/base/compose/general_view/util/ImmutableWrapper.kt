/*
 * Holds a single value in a read-only property, and equality and hashing follow that value.
 */
package biz.cylevik.base.compose.general_view.util

data class ImmutableWrapper<out T>(val value: T)
