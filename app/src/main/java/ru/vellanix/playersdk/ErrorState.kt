/*
 * A player state holding error text; data-class equality compares only errorText.
 */
package ru.vellanix.playersdk

data class ErrorState(val errorText: String) : PlayerState()
