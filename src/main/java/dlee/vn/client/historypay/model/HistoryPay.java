/*
 * Holds one payment history entry: a title, some content and a creation time, which the adapter
 * treats as seconds.
 */
package dlee.vn.client.historypay.model;

public class HistoryPay {
    private String notification_title;
    private String notification_content;
    private long created_at;

    public String getNotification_title() {
        return notification_title;
    }

    public String getNotification_content() {
        return notification_content;
    }

    public long getCreated_at() {
        return created_at;
    }
}
