// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the Accept-Language header: the language set in GalveVoManager, else the device locale.
package com.galvevo.sdk.network.utils.headers;

import com.galvevo.sdk.GalveVoManager;

import java.util.Locale;

public class AcceptLanguageHeader implements MutableHeader {
    private String value;

    public AcceptLanguageHeader() {
        GalveVoManager manager = GalveVoManager.getInstance();
        Locale locale = manager != null && manager.getLocale() != null ? manager.getLocale() : Locale.getDefault();
        value = locale.toLanguageTag();
    }

    @Override
    public String getKey() {
        return "Accept-Language";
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
