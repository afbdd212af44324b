// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// what a loaded stack feed shows: its cover and, per story, whether the user has opened it.
package com.galvevo.sdk.stories.stackfeed;

import java.util.List;

public interface IStackStoryData {
    IStackStoryCover cover();

    List<Boolean> stackFeedOpenedStatuses();
}
