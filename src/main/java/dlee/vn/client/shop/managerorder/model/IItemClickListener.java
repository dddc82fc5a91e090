/*
 * Callback receiving a clicked view and its int position.
 */
package dlee.vn.client.shop.managerorder.model;

import android.view.View;

public interface IItemClickListener {
    void onItemClick(View view, int position);
}
