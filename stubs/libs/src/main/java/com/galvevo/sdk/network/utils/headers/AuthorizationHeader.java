// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the Authorization header: "Bearer <api key>" with the key GalveVoManager holds, empty without one.
package com.galvevo.sdk.network.utils.headers;

import com.galvevo.sdk.GalveVoManager;

public class AuthorizationHeader implements MutableHeader {
    private String value;

    public AuthorizationHeader() {
        GalveVoManager manager = GalveVoManager.getInstance();
        String apiKey = manager != null ? manager.getApiKey() : null;
        value = apiKey != null && !apiKey.isEmpty() ? "Bearer " + apiKey : "";
    }

    @Override
    public String getKey() {
        return "Authorization";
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
