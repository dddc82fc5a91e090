/*
 * Callback for a click on an item view, giving its position and a type code.
 */
package dlee.vn.client.shop.managerorder.view.adapter;

import android.view.View;

public interface IOptionClickClickListener {
    void onItemClick(View view, int position, int type);
}
