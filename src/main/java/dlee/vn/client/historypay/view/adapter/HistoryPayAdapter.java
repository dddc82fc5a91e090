/*
 * Backs the payment history list, where a null entry stands for the bottom loading row and every
 * other entry is shown as a history item. The constructor adds a scroll listener, so the
 * RecyclerView must already have a LinearLayoutManager. That listener tracks scroll direction and
 * calls onLoadMore once the last item comes into view. isLoading then blocks further triggers
 * until setLoaded or removeLoadMore clears it. updateData appends pages to the list, while
 * addLoadMore and removeLoadMore push and pop the null row at its end.
 */
package dlee.vn.client.historypay.view.adapter;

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
import dlee.vn.client.historypay.model.HistoryPay;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HistoryPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    private final int TYPE_LOAD_MORE = 2;
    private final int TYPE_HEADER = 0;
    private boolean isLoading = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    private IItemClickListener itemClickListener;
    /**
     * These counts are refreshed from the layout manager on every scroll event and used to test
     * whether the end of the list is visible.
     */
    private int totalItemCount = 0;
    private int visibleItemCount = 0;
    private int firstVisibleItem = 0;
    private ArrayList<HistoryPay> listData;
    /**
     * Pixels scrolled in the current direction since controlsVisible last flipped; this is
     * compared against HIDE_THRESHOLD.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private static final int HIDE_THRESHOLD = 20;

    public HistoryPayAdapter(ArrayList<HistoryPay> listData, RecyclerView mRecyclerView) {
        this.listData = listData;
        // The cast needs a LinearLayoutManager to be set already, which is why the activity sets
        // one before building the adapter.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 25 px in total while controls are visible passes the 20
                // px threshold. That flips controlsVisible off, resets the distance and calls
                // onScrolled, so the listener must be set before the first scroll.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    controlsVisible = false;
                    scrolledDistance = 0;
                    mOnLoadMoreListener.onScrolled();
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    controlsVisible = true;
                    scrolledDistance = 0;
                    mOnLoadMoreListener.onScrolled();
                }

                // Only movement in the direction that could flip the flag next is added; scrolling
                // the other way does not reduce the distance.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }

                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                Log.d("mytag", totalItemCount + "//" + visibleItemCount + "//" + firstVisibleItem + "//" + isLoading);
                if (!isLoading) {
                    // Example: with 12 items, 5 children and first visible position 7, 12 - 5 = 7
                    // <= 7, so the end is reached and one load is triggered.
                    if ((totalItemCount - visibleItemCount) <= firstVisibleItem) {
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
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

    /**
     * Returns null for an empty list. Otherwise the position must lie within the list, and the
     * entry may be the null loading row.
     */
    public HistoryPay getItemByPosition(int position) {
        if (listData == null || listData.size() == 0) return null;
        return listData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_pay, parent, false);
            holder = new HistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_bottom, parent, false);
            holder = new LoadMoreHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Loading rows bind nothing, since their layout has no data to fill.
        if (getItemViewType(position) == TYPE_ITEM) {
            if (listData.size() > 0) {
                HistoryPay model = listData.get(position);
                HistoryViewHolder holder = (HistoryViewHolder) holder1;
                holder.tvTitle.setText("Dlee đã thực hiện hiện chuyển khoản cho bạn. Doanh thu của bạn sẽ về 0 đồng");
                // created_at is taken as seconds and multiplied by 1000 to get milliseconds, then
                // formatted in the device's default time zone.
                holder.tvTime.setText("Thời gian: " + getDate(model.getCreated_at()*1000, "HH:mm dd-MM-yyyy"));
            }
        }
    }

    public String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    @Override
    public int getItemCount() {
        return (listData == null) ? 0 : listData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. This method never returns TYPE_HEADER, so the header
        // layout is never inflated through it.
        return (listData.get(position) == null) ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    public void setOnItemClick(IItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    /**
     * Appends entries one by one, each with its own insert notification, to the same list that
     * getListHistory exposes. Only when the adapter has no list does it adopt the given one
     * instead.
     */
    public void updateData(ArrayList<HistoryPay> list) {
        if (list != null) {
            if (listData != null) {
                for (int i = 0; i < list.size(); i++) {
                    listData.add(list.get(i));
                    notifyItemInserted(listData.size() - 1);
                }
            } else {
                listData = list;
                notifyDataSetChanged();
            }

        }
    }

    public ArrayList<HistoryPay> getListHistory() {
        return listData;
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Appends the null entry that getItemViewType shows as the loading row. removeLoadMore takes
     * away the last entry, so this row must stay last.
     */
    public void addLoadMore() {
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
    }

    public void removeLoadMore() {
        Log.e("TAG", "" + listData.size());
        if (listData.size() > 0) {
            listData.remove(listData.size() - 1);
            // After the removal, the old last index equals the new size, so that position is the
            // one reported as removed.
            notifyItemRemoved(listData.size());
        }

        // Re-arms the scroll trigger for the next page.
        setLoaded();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void resetData() {
        if (listData != null) {
            listData.clear();
            notifyDataSetChanged();
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.onCLick)
        View onCLick;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is attached only if the list held entries when this holder was
            // created.
            if (listData != null && listData.size() > 0) {
                onCLick.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the current layout position to the item listener, so setOnItemClick must have
            // been called first.
            itemClickListener.onItemClick(v, getLayoutPosition());

        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

}
