/*
 * Displays notifications in a RecyclerView and detects when the user nears the end of the list.
 * The list may end with a null entry, drawn as a loading row; the owner adds it with addLoadMore
 * and removes it with removeLoadMore around each page fetch. The scroll listener set up in the
 * constructor calls onLoadMore once per isLoading cycle, and it also reports direction changes
 * through onScrolled. Rows are appended with updateData, and taps go to the item click listener.
 */
package dlee.vn.client.notification.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import dlee.vn.client.R;
import dlee.vn.client.notification.model.Notification;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * getItemViewType returns only TYPE_ITEM or TYPE_LOAD_MORE, chosen by whether the entry is
     * null.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_LOAD_MORE = 2;
    private final int TYPE_HEADER = 0;

    /**
     * Set when onLoadMore is fired and cleared by setLoaded or removeLoadMore; while it is set,
     * scrolling fires nothing more.
     */
    private boolean isLoading = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    private ArrayList<Notification> listData;
    private int totalItemCount = 0;
    private int visibleItemCount = 0;
    private int firstVisibleItem = 0;
    private IItemClickListener itemClickListener;
    /**
     * Pixels of scroll that must build up before the visibility state flips.
     */
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public NotificationAdapter(ArrayList<Notification> list, RecyclerView mRecyclerView) {
        listData = list;
        // The RecyclerView must already have a LinearLayoutManager, or this cast fails.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: while visible, a dy of 8 per callback sums to 8, 16, then 24. The check
                // runs before adding, so the flip to hidden and the onScrolled call come on the
                // fourth callback, and the distance resets to 0.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    controlsVisible = false;
                    scrolledDistance = 0;
                    mOnLoadMoreListener.onScrolled();
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    controlsVisible = true;
                    scrolledDistance = 0;
                    mOnLoadMoreListener.onScrolled();
                }
                // Only scrolling toward the opposite state builds up; scrolling the other way is
                // ignored rather than subtracted.
                if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
                    scrolledDistance += dy;
                }


                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                Log.d("mytag", totalItemCount + "//" + visibleItemCount + "//" + firstVisibleItem + "//" + isLoading);
                // Example: 10 items, 4 attached children and a first visible position of 6 give 10
                // - 4 = 6 <= 6, so onLoadMore fires. A list shorter than the screen meets this
                // test on any scroll.
                if (!isLoading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem)) {
                    isLoading = true;
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void removeList() {
        if (listData != null && listData.size() > 0) {
            listData.clear();
        }
        notifyDataSetChanged();
    }

    public Notification getItemByPosition(int pos) {
        // Returns null for an empty list or a placeholder slot; on a non-empty list, an
        // out-of-range position throws.
        return listData == null || listData.size() == 0 ? null : listData.get(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than header or item gets the loading-row layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            holder = new HistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_bottom, parent, false);
            holder = new LoadMoreHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are filled in; the loading row shows its layout as inflated.
        if (getItemViewType(position) == TYPE_ITEM && listData.size() > 0) {
            Notification model = listData.get(position);
            HistoryViewHolder hisHolder = (HistoryViewHolder) holder;
            hisHolder.tvDescription.setText(model.getNotification_content());
            hisHolder.tvTitle.setText(model.getNotification_title());
            // created_at is in seconds, so it is scaled to milliseconds, e.g. 60 becomes 60000,
            // then formatted in the device's default time zone.
            hisHolder.tvTime.setText(getDate(model.getCreated_at() * 1000, "HH:mm dd-MM-yyyy"));
        }
    }

    public String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return listData.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    public void setOnItemClick(IItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.tvDescription)
        TextView tvDescription;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;

        @Bind(R.id.onCLick)
        View onCLick;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is attached only if the list already held items when this holder
            // was created.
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

    public void updateData(ArrayList<Notification> data) {
        if (data != null) {
            if (listData != null) {
                // Each appended item is announced separately, at its new last index.
                for (int i = 0; i < data.size(); i++) {
                    listData.add(data.get(i));
                    notifyItemInserted(listData.size() - 1);
                }
            } else {
                // With no list yet, the passed list itself is adopted, so later changes through
                // either reference affect both.
                listData = data;
                notifyDataSetChanged();
            }
        }

    }

    public ArrayList<Notification> getListHistory() {
        return listData;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public void addLoadMore() {
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
    }

    public void removeLoadMore() {
        Log.e("TAG", "" + listData.size());
        if (listData.size() > 0) {
            // Removes the last entry whatever it is, so callers check first that it is the null
            // placeholder. Example: size 6 with the placeholder at index 5 becomes size 5, and
            // index 5 is reported removed.
            listData.remove(listData.size() - 1);
            notifyItemRemoved(listData.size());
        }
        // Reopens load-more detection even when the list was already empty.
        setLoaded();

    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void resetData() {
        if (listData != null) {
            listData.clear();
            notifyDataSetChanged();
        }
    }
}
