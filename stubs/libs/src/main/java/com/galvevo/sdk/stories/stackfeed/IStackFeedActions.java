// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// actions on a loaded stack feed: open its stories in the reader.
package com.galvevo.sdk.stories.stackfeed;

import android.content.Context;

public interface IStackFeedActions {
    void openReader(Context context);
}
