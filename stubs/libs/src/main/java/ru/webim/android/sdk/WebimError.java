// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// an error reported through a callback or the fatal error handler.
package ru.webim.android.sdk;

public interface WebimError<T extends Enum<T>> {

    T getErrorType();

    String getErrorString();
}
