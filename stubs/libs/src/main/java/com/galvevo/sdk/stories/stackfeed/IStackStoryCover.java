// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the cover of a stack feed: its feed image and the image of its current story.
package com.galvevo.sdk.stories.stackfeed;

public interface IStackStoryCover {
    String feedCoverPath();

    String imageCoverPath();
}
