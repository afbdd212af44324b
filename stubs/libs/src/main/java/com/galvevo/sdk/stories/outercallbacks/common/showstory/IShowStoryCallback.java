// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// answer to GalveVoManager.showStory / showOnboardingStories: the reader opened, or the story
// could not be loaded.
package com.galvevo.sdk.stories.outercallbacks.common.showstory;

public interface IShowStoryCallback {
    void onShow();

    void onError();
}
