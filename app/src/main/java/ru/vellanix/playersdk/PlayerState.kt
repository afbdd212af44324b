package ru.vellanix.playersdk

/**
 * State of [ru.vellanix.playersdk.Player].
 */
public sealed class PlayerState
