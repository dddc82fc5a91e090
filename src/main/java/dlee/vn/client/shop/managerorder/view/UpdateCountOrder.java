/*
 * Empty event type; on receiving it, the order pager fragment refetches its counts.
 */
package dlee.vn.client.shop.managerorder.view;

class UpdateCountOrder {
}
