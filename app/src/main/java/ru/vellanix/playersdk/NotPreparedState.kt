/*
 * Single shared PlayerState instance that carries no data of its own.
 */
package ru.vellanix.playersdk

object NotPreparedState : PlayerState()
