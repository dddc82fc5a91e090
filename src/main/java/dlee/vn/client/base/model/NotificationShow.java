package dlee.vn.client.base.model;

/**
 * Empty EventBus event. Posting one makes each FragmentItemOrder reload its tab.
 */
public class NotificationShow {
}
