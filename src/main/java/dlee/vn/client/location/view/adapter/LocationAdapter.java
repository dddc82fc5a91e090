/*
 * Shows a list of Location objects in a RecyclerView. Each non-null entry becomes a row with the
 * location's name, and a null entry becomes a loading row. Callers replace, extend or empty the
 * list with setDataset, updateData, removeList and resetData. They wrap a page load with
 * addLoadMore and removeLoadMore, which add and drop a trailing null. Taps on a row go to the
 * IItemClickListener from setOnItemClick, with the row's layout position.
 */
package dlee.vn.client.location.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import dlee.vn.client.R;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 1;
    private final int TYPE_LOAD_MORE = 2;
    private final int TYPE_HEADER = 0;
    private ArrayList<Location> listData;
    private IItemClickListener itemClickListener;
    private boolean isLoading = false;
    private int totalItemCount = 0;
    private int visibleItemCount = 0;
    private int firstVisibleItem = 0;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int scrolledDistance = 0;
    private static final int HIDE_THRESHOLD = 20;
    private boolean controlsVisible = true;

    /**
     * Keeps a reference to the given list itself, so adds, removes and clears made here also
     * change the caller's list.
     */
    public LocationAdapter(ArrayList<Location> list, RecyclerView mRecyclerView) {
        listData = list;
    }

    /**
     * Empties the list in place and redraws everything; a null or already empty list is not
     * touched, but the redraw still happens.
     */
    public void removeList() {
        if (listData != null && listData.size() > 0) {
            listData.clear();
        }

        notifyDataSetChanged();
    }

    public void setDataset(ArrayList<Location> list) {

        listData = list;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_header, parent, false);

            holder = new HeaderHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);

            holder = new HistoryViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_bottom, parent, false);

            holder = new LoadMoreHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only name rows are filled in; a loading row keeps its layout as inflated.
        if (getItemViewType(position) == TYPE_ITEM && listData.size() > 0) {
            Location model = listData.get(position);
            HistoryViewHolder hisHolder = (HistoryViewHolder) holder;
            hisHolder.tvName.setText(model.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown before data is set.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry is the load-more placeholder
        return listData.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    public void setOnItemClick(IItemClickListener itemClick) {
        itemClickListener = itemClick;
    }

    /**
     * Appends each new location and reports one insertion at a time: with 3 rows and 2 new items,
     * it reports inserts at positions 3 and 4. With no list yet, it adopts the given list as is
     * and redraws everything. A null argument does nothing.
     */
    public void updateData(ArrayList<Location> data) {
        if (data != null) {
            if (listData != null) {
                for (int i = 0; i < data.size(); i++) {
                    listData.add(data.get(i));
                    notifyItemInserted(listData.size() - 1);
                }
            } else {
                listData = data;
                notifyDataSetChanged();
            }
        }
    }

    public ArrayList<Location> getListHistory() {
        return listData;
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * The null entry is what getItemViewType turns into the loading row; the list must not be null
     * here.
     */
    public void addLoadMore() {
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
    }

    /**
     * Drops the last entry and reports its old index: with 5 entries it removes index 4, then
     * notifies position 4, the new size. isLoading is cleared even when the list is empty.
     */
    public void removeLoadMore() {
        Log.e("TAG", "" + listData.size());
        if (listData.size() > 0) {
            listData.remove(listData.size() - 1);
            notifyItemRemoved(listData.size());
        }
        setLoaded();
    }

    /**
     * The tap listener is attached only if the list already had items when this holder was
     * created, so a holder made while the list was empty never reports taps.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.onCLick)
        View onCLick;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (listData != null && listData.size() > 0) {
                onCLick.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        public LoadMoreHolder(View itemView) {
            super(itemView);
        }

    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.mOnLoadMoreListener = loadMoreListener;
    }

    /**
     * Unlike removeList, skips the redraw when there is no list.
     */
    public void resetData() {
        if (listData != null) {
            listData.clear();
            notifyDataSetChanged();
        }
    }

}
