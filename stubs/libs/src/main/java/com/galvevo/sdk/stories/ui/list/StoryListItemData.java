// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// one story as a StoriesList cell shows it.
package com.galvevo.sdk.stories.ui.list;

public final class StoryListItemData {
    public final int id;
    public final String title;
    public final Integer titleColor;
    public final String imageUrl;
    public final int background;
    public final boolean hasAudio;
    public final String videoPath;
    public final boolean opened;

    public StoryListItemData(int id, String title, Integer titleColor, String imageUrl, int background,
                             boolean hasAudio, String videoPath, boolean opened) {
        this.id = id;
        this.title = title;
        this.titleColor = titleColor;
        this.imageUrl = imageUrl;
        this.background = background;
        this.hasAudio = hasAudio;
        this.videoPath = videoPath;
        this.opened = opened;
    }
}
