// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the X-User-id header: the user id set in GalveVoManager, empty for an anonymous user.
package com.galvevo.sdk.network.utils.headers;

import com.galvevo.sdk.GalveVoManager;

public class XUserIdHeader implements MutableHeader {
    private String value;

    public XUserIdHeader() {
        GalveVoManager manager = GalveVoManager.getInstance();
        String userId = manager != null ? manager.getUserId() : null;
        value = userId != null ? userId : "";
    }

    @Override
    public String getKey() {
        return "X-User-id";
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
