// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// a survey the operator side sends after a chat, and its questions.
package ru.webim.android.sdk;

import java.util.List;

public interface Survey {

    String getId();

    interface Question {

        Type getType();

        String getText();

        /** The answer options of a RADIO question; null for other types. */
        List<String> getOptions();

        enum Type {
            STARS,
            RADIO,
            COMMENT
        }
    }
}
