/*
 * Binds a list of ItemMenu rows into a RecyclerView: each holder inflates item_drawer_menu once,
 * takes the icon and title on every bind, and on a tap passes its adapter position, not the
 * ItemMenu id, to the listener set last.
 */
package dlee.vn.client.base.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dlee.vn.client.R;

import java.util.List;

/**
 * The drawer's menu: a row with the icon and title of each ItemMenu. A tapped row reports its
 * position to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.MenuViewHolder> {

    /**
     * Held by reference, so later changes to the list show only after the adapter is notified; a
     * null list gives no rows.
     */
    private List<ItemMenu> listData;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemSelectedListener mListener;

    public DrawerAdapter(List<ItemMenu> list) {
        listData = list;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        ItemMenu item = listData.get(position);
        holder.imgIcon.setImageDrawable(item.getIcon());
        holder.tvTitle.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvTitle;

        public MenuViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgMenuIcon);
            tvTitle = (TextView) itemView.findViewById(R.id.tvMenuTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at tap time so a moved row reports where it is now; NO_POSITION comes while the
            // row is being removed or the data has changed and is not yet laid out, and such a tap
            // is dropped.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemSelected(position);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
