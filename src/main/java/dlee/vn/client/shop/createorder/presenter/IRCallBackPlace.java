/*
 * Callback that delivers a list of strings as a single result.
 */
package dlee.vn.client.shop.createorder.presenter;

import java.util.List;

public interface IRCallBackPlace {
    void onResult(List<String> values);
}
