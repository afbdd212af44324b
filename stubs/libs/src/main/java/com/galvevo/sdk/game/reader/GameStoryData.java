// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the story a game belongs to, handed to GameReaderCallback.
package com.galvevo.sdk.game.reader;

public class GameStoryData {
    private final String gameId;

    public GameStoryData(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }
}
