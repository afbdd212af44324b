// Stand-in for the Webim chat SDK (ru.webim.sdk:webimclientsdkandroid), which the registry doesn't serve:
// an immutable message; a change of state makes a new instance (see LocalMessageStream).
package ru.webim.android.sdk.impl;

import java.util.UUID;

import ru.webim.android.sdk.Message;

public final class MessageImpl implements Message {

    final IdImpl clientSideId;
    final String serverSideId;
    final Type type;
    final String text;
    final long time;
    final String senderName;
    final SendStatus sendStatus;
    final Quote quote;
    final Attachment attachment;

    MessageImpl(IdImpl clientSideId, String serverSideId, Type type, String text, long time, String senderName,
                SendStatus sendStatus, Quote quote, Attachment attachment) {
        this.clientSideId = clientSideId;
        this.serverSideId = serverSideId;
        this.type = type;
        this.text = text;
        this.time = time;
        this.senderName = senderName;
        this.sendStatus = sendStatus;
        this.quote = quote;
        this.attachment = attachment;
    }

    /** The same message as the server confirms it: SENT, with a server side id and the given attachment. */
    MessageImpl sent(String newServerSideId, Attachment newAttachment) {
        return new MessageImpl(clientSideId, newServerSideId, type, text, time, senderName, SendStatus.SENT, quote,
                newAttachment);
    }

    @Override
    public Id getClientSideId() {
        return clientSideId;
    }

    @Override
    public String getServerSideId() {
        return serverSideId;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public String getSenderAvatarUrl() {
        return null;
    }

    @Override
    public SendStatus getSendStatus() {
        return sendStatus;
    }

    @Override
    public Quote getQuote() {
        return quote;
    }

    @Override
    public Keyboard getKeyboard() {
        return null;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public boolean isEdited() {
        return false;
    }

    @Override
    public boolean isReadByOperator() {
        return false;
    }

    @Override
    public boolean canBeEdited() {
        return false;
    }

    /** Sent text and file messages of the visitor or an operator can be quoted. */
    @Override
    public boolean canBeReplied() {
        return sendStatus == SendStatus.SENT && serverSideId != null
                && (type == Type.VISITOR || type == Type.OPERATOR
                || type == Type.FILE_FROM_VISITOR || type == Type.FILE_FROM_OPERATOR);
    }

    @Override
    public String toString() {
        return "Message{" + clientSideId + ", " + type + ", " + sendStatus + ", " + text + "}";
    }

    static final class IdImpl implements Message.Id {

        private final String value;

        IdImpl(String value) {
            this.value = value;
        }

        static IdImpl random() {
            return new IdImpl(UUID.randomUUID().toString().replace("-", ""));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdImpl && ((IdImpl) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    static final class QuoteImpl implements Message.Quote {

        private final String messageId;
        private final String messageText;
        private final Type messageType;
        private final String senderName;
        private final FileInfo messageAttachment;

        QuoteImpl(Message quoted) {
            this.messageId = quoted.getServerSideId();
            this.messageText = quoted.getText();
            this.messageType = quoted.getType();
            this.senderName = quoted.getSenderName();
            this.messageAttachment = quoted.getAttachment() == null ? null : quoted.getAttachment().getFileInfo();
        }

        @Override
        public String getMessageId() {
            return messageId;
        }

        @Override
        public String getMessageText() {
            return messageText;
        }

        @Override
        public Type getMessageType() {
            return messageType;
        }

        @Override
        public String getSenderName() {
            return senderName;
        }

        @Override
        public FileInfo getMessageAttachment() {
            return messageAttachment;
        }
    }

    static final class AttachmentImpl implements Message.Attachment {

        private final FileInfo fileInfo;
        private final AttachmentState state;
        private final String errorMessage;

        AttachmentImpl(FileInfo fileInfo, AttachmentState state, String errorMessage) {
            this.fileInfo = fileInfo;
            this.state = state;
            this.errorMessage = errorMessage;
        }

        @Override
        public FileInfo getFileInfo() {
            return fileInfo;
        }

        @Override
        public AttachmentState getState() {
            return state;
        }

        @Override
        public String getErrorMessage() {
            return errorMessage;
        }
    }

    static final class FileInfoImpl implements Message.FileInfo {

        private final String contentType;
        private final String fileName;
        private final long size;
        private final String url;
        private final ImageInfo imageInfo;

        FileInfoImpl(String contentType, String fileName, long size, String url, ImageInfo imageInfo) {
            this.contentType = contentType;
            this.fileName = fileName;
            this.size = size;
            this.url = url;
            this.imageInfo = imageInfo;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public String getFileName() {
            return fileName;
        }

        @Override
        public long getSize() {
            return size;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public ImageInfo getImageInfo() {
            return imageInfo;
        }
    }

    static final class ImageInfoImpl implements Message.ImageInfo {

        private final String thumbUrl;
        private final int width;
        private final int height;

        ImageInfoImpl(String thumbUrl, int width, int height) {
            this.thumbUrl = thumbUrl;
            this.width = width;
            this.height = height;
        }

        @Override
        public String getThumbUrl() {
            return thumbUrl;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }
}
