// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// answer to GalveVoManager.getStackFeed: loaded, changed later, or failed/empty.
package com.galvevo.sdk.stories.stackfeed;

public interface IStackFeedResult {
    void success(IStackStoryData stackData, IStackFeedActions actions);

    void update(IStackStoryData stackData);

    void error();
}
