// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// events of a game opened from a story (start, finish, close, custom events, load/open errors).
package com.galvevo.sdk.stories.outercallbacks.common.gamereader;

import com.galvevo.sdk.game.reader.GameStoryData;

public interface GameReaderCallback {
    void startGame(GameStoryData story, String eventId);

    void finishGame(GameStoryData story, String id, String type);

    void closeGame(GameStoryData story, String eventId);

    void eventGame(GameStoryData story, String text, String eventId, String type);

    void gameLoadError(GameStoryData story, String eventId);

    void gameOpenError(GameStoryData story, String eventId);
}
