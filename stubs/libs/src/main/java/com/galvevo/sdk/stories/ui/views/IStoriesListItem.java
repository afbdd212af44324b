// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the app's own look of a StoriesList cell: it builds the view and fills it per story.
package com.galvevo.sdk.stories.ui.views;

import android.view.View;

public interface IStoriesListItem {
    View getView();

    View getVideoView();

    void setId(View itemView, int storyId);

    void setTitle(View itemView, String title, Integer titleColor);

    void setImage(View itemView, String url, int background);

    void setHasAudio(View itemView, boolean hasAudio);

    void setVideo(View itemView, String videoPath);

    void setOpened(View itemView, boolean isOpened);
}
