// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// receives errors after which the session can't go on.
package ru.webim.android.sdk;

public interface FatalErrorHandler {

    void onError(WebimError<FatalErrorType> error);

    enum FatalErrorType {
        ACCOUNT_BLOCKED,
        NO_CHAT,
        PROVIDED_VISITOR_FIELDS_EXPIRED,
        UNKNOWN,
        VISITOR_BANNED,
        WRONG_PROVIDED_VISITOR_HASH
    }
}
