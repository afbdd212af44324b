package ru.vellanix.playersdk

/**
 * Player is not released/destroyed.
 */
public object RegularState : PlayerState()
