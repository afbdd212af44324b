/*
 * Declares an abstract class with no members, so only its subclasses can be instantiated.
 */
package ru.vellanix.playersdk

abstract class AudioTracks
