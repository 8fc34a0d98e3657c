/*
 * Result of the dynamic messages request: a success flag and a list of InformationBean rows.
 * hasData is true only for a non-null, non-empty list. InformationBean is also the base of the
 * system message rows, so both kinds of message share one row shape.
 */
package com.c3.jbz.homepage.information;

import java.util.List;

/**
 * A page of dynamic messages.
 */
public class InformationResponse {

    private boolean success;
    private List<InformationBean> body;

    public boolean isSuccess() {
        return success;
    }

    public List<InformationBean> getBody() {
        return body;
    }

    public boolean hasData() {
        return body != null && !body.isEmpty();
    }

    /**
     * One message row; clickLink is the page that its button opens.
     */
    public static class InformationBean {
        /**
         * All row fields are strings, date included, and the getters return them unchanged,
         * without parsing.
         */
        private String date;
        private String statusTitle;
        private String head;
        private String messageId;
        private String body;
        private String foot;
        private String clickLink;

        public String getDate() {
            return date;
        }

        public String getStatusTitle() {
            return statusTitle;
        }

        public String getHead() {
            return head;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getBody() {
            return body;
        }

        public String getFoot() {
            return foot;
        }

        public String getClickLink() {
            return clickLink;
        }
    }
}
