// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// answer to GalveVoManager.showStoryOnce: as IShowStoryCallback, or the story was shown before.
package com.galvevo.sdk.stories.outercallbacks.common.showstory;

public interface IShowStoryOnceCallback extends IShowStoryCallback {
    void alreadyShown();
}
