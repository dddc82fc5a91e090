/*
 * Read-only notification record with a title, content and a creation time that the adapter treats
 * as seconds since the epoch.
 */
package dlee.vn.client.notification.model;

public class Notification {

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
