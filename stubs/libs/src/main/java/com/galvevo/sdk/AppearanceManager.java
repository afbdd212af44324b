// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// appearance of a StoriesList: the app's cell (IStoriesListItem) and the margin between cells in px.
package com.galvevo.sdk;

import com.galvevo.sdk.stories.ui.views.IStoriesListItem;

public class AppearanceManager {
    private IStoriesListItem csListItemInterface;
    private int csListItemMargin;

    public AppearanceManager csListItemInterface(IStoriesListItem listItem) {
        this.csListItemInterface = listItem;
        return this;
    }

    public IStoriesListItem csListItemInterface() {
        return csListItemInterface;
    }

    public AppearanceManager csListItemMargin(int margin) {
        this.csListItemMargin = margin;
        return this;
    }

    public int csListItemMargin() {
        return csListItemMargin;
    }
}
