// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// a chat message with its quote, attachment and bot keyboard.
package ru.webim.android.sdk;

import java.util.List;

public interface Message {

    /** Set by the client when the message is created; stays the same after sending. */
    Id getClientSideId();

    /** Given by the server once the message is sent; null while SENDING. */
    String getServerSideId();

    Type getType();

    String getText();

    /** Milliseconds since the epoch. */
    long getTime();

    String getSenderName();

    String getSenderAvatarUrl();

    SendStatus getSendStatus();

    Quote getQuote();

    Keyboard getKeyboard();

    Attachment getAttachment();

    boolean isEdited();

    boolean isReadByOperator();

    boolean canBeEdited();

    boolean canBeReplied();

    interface Id {
    }

    enum Type {
        ACTION_REQUEST,
        CONTACT_REQUEST,
        FILE_FROM_OPERATOR,
        FILE_FROM_VISITOR,
        INFO,
        KEYBOARD,
        KEYBOARD_RESPONSE,
        OPERATOR,
        OPERATOR_BUSY,
        STICKER,
        VISITOR
    }

    enum SendStatus {
        SENDING,
        SENT
    }

    interface Quote {

        /** Server side id of the quoted message. */
        String getMessageId();

        String getMessageText();

        Type getMessageType();

        String getSenderName();

        FileInfo getMessageAttachment();
    }

    interface Attachment {

        FileInfo getFileInfo();

        AttachmentState getState();

        String getErrorMessage();

        enum AttachmentState {
            ERROR,
            READY,
            UPLOAD
        }
    }

    interface FileInfo {

        String getContentType();

        String getFileName();

        long getSize();

        String getUrl();

        /** Null unless the file is an image. */
        ImageInfo getImageInfo();
    }

    interface ImageInfo {

        String getThumbUrl();

        int getWidth();

        int getHeight();
    }

    interface Keyboard {

        List<List<KeyboardButton>> getButtons();

        State getState();

        KeyboardResponse getKeyboardResponse();

        enum State {
            PENDING,
            CANCELLED,
            COMPLETED
        }
    }

    interface KeyboardButton {

        String getId();

        String getText();
    }

    interface KeyboardResponse {

        String getButtonId();

        String getMessageId();
    }
}
