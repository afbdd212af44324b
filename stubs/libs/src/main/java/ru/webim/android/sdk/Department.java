// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// a department a chat can be started with.
package ru.webim.android.sdk;

public interface Department {

    String getKey();

    String getName();
}
