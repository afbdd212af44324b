// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// an error value with its type and text.
package ru.webim.android.sdk.impl;

import ru.webim.android.sdk.WebimError;

public final class WebimErrorImpl<T extends Enum<T>> implements WebimError<T> {

    private final T errorType;
    private final String errorString;

    public WebimErrorImpl(T errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    @Override
    public T getErrorType() {
        return errorType;
    }

    @Override
    public String getErrorString() {
        return errorString;
    }

    @Override
    public String toString() {
        return errorType + ": " + errorString;
    }
}
