// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the auth-session-id header: the SDK session id GalveVoManager holds, empty before a session opens.
package com.galvevo.sdk.network.utils.headers;

import com.galvevo.sdk.GalveVoManager;

public class AuthSessionIdHeader implements MutableHeader {
    private String value;

    public AuthSessionIdHeader() {
        GalveVoManager manager = GalveVoManager.getInstance();
        String sessionId = manager != null ? manager.getSessionId() : null;
        value = sessionId != null ? sessionId : "";
    }

    @Override
    public String getKey() {
        return "auth-session-id";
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
