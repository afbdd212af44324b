package ru.vellanix.playersdk.ui

import ru.vellanix.playersdk.PlayerState

// Combines the player state sources into a single CombinedPlayerState.
private suspend fun maybeSubscribePlayerStateSource(
    state: PlayerState,
    playerProvided: Boolean,
    player: Boolean,
): PlayerFragment.CombinedPlayerState = PlayerFragment.CombinedPlayerState(state, playerProvided, player)
