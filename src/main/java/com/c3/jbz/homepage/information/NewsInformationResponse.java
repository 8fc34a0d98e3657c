/*
 * Result of the system messages request, nested three levels deep. hasData walks body, messageBox
 * and messages, and returns false at the first null or on an empty list. When it is true, callers
 * can read the list through the three getters without null checks.
 */
package com.c3.jbz.homepage.information;

import java.util.List;

/**
 * A page of system messages, in body.messageBox.messages.
 */
public class NewsInformationResponse {

    private boolean success;
    private BodyEntity body;

    public boolean isSuccess() {
        return success;
    }

    public BodyEntity getBody() {
        return body;
    }

    public boolean hasData() {
        return body != null && body.messageBox != null
                && body.messageBox.messages != null && !body.messageBox.messages.isEmpty();
    }

    public static class BodyEntity {
        private MessageBoxEntity messageBox;

        public MessageBoxEntity getMessageBox() {
            return messageBox;
        }

        /**
         * MessagesEntity adds nothing to InformationBean, so a system message row can be handled
         * anywhere a dynamic message row is.
         */
        public static class MessageBoxEntity {
            private List<MessagesEntity> messages;

            public List<MessagesEntity> getMessages() {
                return messages;
            }

            /**
             * A message row has the fields of a dynamic message row.
             */
            public static class MessagesEntity extends InformationResponse.InformationBean {
            }
        }
    }
}
