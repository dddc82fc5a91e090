/*
 * Callback that receives a ResponseLogin result in its implementer.
 */
package dlee.vn.client.shop.managerorder.view;

import dlee.vn.client.login.model.ResponseLogin;

public interface IGetInfo {
    void onResult(ResponseLogin response);
}
