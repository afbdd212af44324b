/*
 * Media formats an item can declare; HLS is the only one defined.
 */
package ru.vellanix.playersdk

enum class MediaType {
    HLS
}
