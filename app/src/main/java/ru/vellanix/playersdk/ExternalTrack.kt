/*
 * Extends Track with a URI parameter key and value; equality compares all four properties.
 */
package ru.vellanix.playersdk

data class ExternalTrack(
        override val id: Long,
        override val title: String,

        val uriParamKey: String,
        val uriParamValue: String

) : Track(id, title)
