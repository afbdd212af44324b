/*
 * Holds a single StoryGame, exposed read-only as game.
 */
package biz.cylevik.winline.data.stories

import biz.cylevik.winline.data.network.responses.app.settings.StoryGame

class StoriesEvent(
        val game: StoryGame
)
