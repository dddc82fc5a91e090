/*
 * View contract through which the presenter hands a fetched notification page back to the screen.
 */
package dlee.vn.client.notification.presenter;

import dlee.vn.client.base.service.BaseView;
import dlee.vn.client.notification.model.ResponseNotification;

public interface NotificationMvp extends BaseView{
    void onUpdateList(ResponseNotification mData);
}
