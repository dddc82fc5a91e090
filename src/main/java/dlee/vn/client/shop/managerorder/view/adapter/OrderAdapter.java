/*
 * Feeds a RecyclerView with a list of orders in which a null entry stands for the loading footer;
 * getItemViewType maps null to the footer layout and any other entry to an order row. The
 * constructor attaches a scroll listener that calls onScrolled when scrolling passes 20 pixels in
 * a new direction, and calls onLoadMore once near the end, guarded by isLoading. The expected page
 * cycle is addLoadMore to show the footer, removeLoadMore while the footer is still last, then
 * updateData to append the page. Taps on a row reach the IOptionClickClickListener with an action
 * code: 1, 2 or 3 for the tvHuy, tvXoa or tvEdit views, and 8 for the row itself.
 */
package dlee.vn.client.shop.managerorder.view.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;
import dlee.vn.client.shop.managerorder.model.OrderModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    private final int TYPE_LOAD_MORE = 2;
    private final int TYPE_HEADER = 0;
    /**
     * Pixels scrolled in one direction before onScrolled is fired.
     */
    private static final int HIDE_THRESHOLD = 20;
    private final ResponseLogin mUserData;
    /**
     * Picks what tvNote shows: 5 shows the cancel reason, 7 the ship-again reason, any other value
     * the receiver note; 1 also reveals viewOption.
     */
    private final int mStatus;
    private ArrayList<OrderModel> listData;
    private IItemClickListener itemClickListener;
    private IOptionClickClickListener iOptionClick;
    private Activity mContext;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Set when onLoadMore is fired and cleared only by setLoaded or removeLoadMore, so at most one
     * load request is pending.
     */
    private boolean isLoading = false;
    private int totalItemCount = 0,
            visibleItemCount = 0,
            firstVisibleItem = 0,
            scrolledDistance = 0;
    private boolean controlsVisible = true;

    public void removeList() {
        if (listData != null && listData.size() > 0)
            listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh. Later
     * edits by updateData, addLoadMore and the remove methods change this same list object.
     */
    public void setListData(ArrayList<OrderModel> listData) {
        this.listData = listData;
    }

    /**
     * Returns null at the footer position.
     */
    public OrderModel getItemByPosition(int pos) {
        return listData.get(pos);
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.imgOrder)
        ImageView imgOrder;
        @Bind(R.id.tvPayShipDesc)
        TextView tvPayShipDesc;
        @Bind(R.id.tvShopName)
        TextView tvShopName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPhone)
        TextView tvPhone;
        @Bind(R.id.tvFee)
        TextView tvFee;
        @Bind(R.id.tvHuy)
        LinearLayout viewHuy;
        @Bind(R.id.tvEdit)
        LinearLayout viewEdit;
        @Bind(R.id.tvXoa)
        LinearLayout viewXoa;
        @Bind(R.id.tvLocation)
        TextView tvLocation;
        @Bind(R.id.viewOption)
        View viewOption;
        @Bind(R.id.viewDesc)
        View viewDesc;
        @Bind(R.id.onCLick)
        View onCLick;
        @Bind(R.id.tvNote)
        TextView tvNote;
        @Bind(R.id.tvDateTime)
        TextView tvDateTime;

        /**
         * getLayoutPosition gives the row's position at the moment of the tap.
         */
        @OnClick({R.id.tvXoa, R.id.tvEdit, R.id.tvHuy})
        public void onClickItem(View view) {
            switch (view.getId()) {
                case R.id.tvXoa:
                    iOptionClick.onItemClick(view, getLayoutPosition(), 2);
                    break;
                case R.id.tvEdit:
                    iOptionClick.onItemClick(view, getLayoutPosition(), 3);
                    break;
                case R.id.tvHuy:
                    iOptionClick.onItemClick(view, getLayoutPosition(), 1);
                    break;
            }
        }

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole-row target is wired here rather than through @OnClick, so its taps arrive
            // in onClick with code 8.
            onCLick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            iOptionClick.onItemClick(v, getLayoutPosition(), 8);
        }
    }

    /**
     * The RecyclerView must already have a LinearLayoutManager, because it is cast and used on
     * every scroll; the account is read once here and reused for each bind.
     */
    public OrderAdapter(final ArrayList<OrderModel> orders,
                        RecyclerView mRecyclerView, Activity mContext, int status) {
        this.mContext = mContext;
        this.listData = orders;
        mStatus = status;
        mUserData = Utils.getAccount(mContext);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with controls visible, three scroll callbacks of dy 8 raise
                // scrolledDistance to 24; the next callback sees 24 > 20, flips controlsVisible to
                // false, resets the distance to 0 and calls onScrolled.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    controlsVisible = false;
                    scrolledDistance = 0;
                    mOnLoadMoreListener.onScrolled();
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    controlsVisible = true;
                    scrolledDistance = 0;
                    mOnLoadMoreListener.onScrolled();
                }

                // Only movement in the direction that would flip the state is added, so scrolling
                // the other way never reduces the total.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                Log.d("mytag", totalItemCount + "//" + visibleItemCount + "//" + firstVisibleItem + "//" + isLoading);

                // Example: 20 items, 6 visible, first visible 14 gives 20 - 6 = 14 <= 14, so a
                // load starts. isLoading is set even when no listener is registered, and stays set
                // until setLoaded.
                if (!isLoading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
                    isLoading = true;
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();

                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_ITEM gets the loading footer layout.
        if (viewType == TYPE_ITEM) {
            holder = new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        } else {
            holder = new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_bottom, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int typeItem = getItemViewType(position);
        // Footer rows have nothing to bind.
        if (typeItem == TYPE_ITEM && listData.size() > 0) {
            OrderModel model = listData.get(position);
            HistoryViewHolder hisHolder = (HistoryViewHolder) holder;
            hisHolder.tvShopName.setText("Mã đơn: " + model.getId());
            hisHolder.tvPayShipDesc.setText("Phí vận chuyển: " + model.getPay_ship_desc());
            // created_at is multiplied by 1000 to turn seconds into the milliseconds getDate
            // expects; the long literal keeps the product in long arithmetic.
            hisHolder.tvDateTime.setText("Thời gian tạo đơn: " + getDate(model.getCreated_at() * 1000L, "HH:mm dd-MM-yyyy"));
            hisHolder.tvFee.setText("Phí ship: " + model.getTotal_ship_fee());
            if (mStatus == 5)
                hisHolder.tvNote.setText("Lý do hủy đơn: " + model.getCancel_desc());
            else if (mStatus == 7)
                hisHolder.tvNote.setText("Lý do ship lại: " + model.getShip_again_desc());
            else
                hisHolder.tvNote.setText(model.getReceiver_note());

            // With mStatus 5 or 7 the text carries a prefix and is never empty, so the description
            // row is hidden only for the receiver-note case.
            if (hisHolder.tvNote.getText().toString().isEmpty()) {
                hisHolder.viewDesc.setVisibility(View.GONE);
            } else {
                // recycled holders may still have the description hidden
                hisHolder.viewDesc.setVisibility(View.VISIBLE);
            }

            // Only accounts of type 1 get the receiver's phone and address filled in; for other
            // types these views keep whatever text they already hold.
            if (mUserData.getData().getType() == 1) {
                hisHolder.tvPhone.setText(model.getReceiver_phone());
                if (model.getReceiver_address() == null) {
                    hisHolder.tvLocation.setText("Chưa cập nhật");
                } else {
                    hisHolder.tvLocation.setText(model.getReceiver_address() + "," + model.getReceiver_district()
                            + "," + model.getReceiver_province());
                }
                if(mStatus == 1)
                hisHolder.viewOption.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats the instant in the device's default time zone and locale; the order rows use the
     * pattern hours:minutes day-month-year.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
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
        // A null entry is the loading placeholder added by addLoadMore.
        return listData.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    public void setOnItemClick(IItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    public void setOnItemOptionClick(IOptionClickClickListener itemClick) {
        this.iOptionClick = itemClick;
    }

    /**
     * Appends each item in place with its own insert notification, so existing rows keep their
     * positions. When no list is held yet, data itself becomes the list. Null data is ignored.
     */
    public void updateData(ArrayList<OrderModel> data) {
        if (data != null) {
            if (this.listData != null) {
                for (int i = 0; i < data.size(); i++) {
                    listData.add(data.get(i));
                    notifyItemInserted(listData.size() - 1);
                }
            } else {
                this.listData = data;
                notifyDataSetChanged();
            }
        }
    }

    public ArrayList<OrderModel> getListHistory() {
        return listData;
    }

    /**
     * Re-arms the scroll listener so that the next time the end of the list is reached, another
     * load starts.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Appends the null placeholder that getItemViewType shows as the footer; listData must not be
     * null here.
     */
    public void addLoadMore() {
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
    }

    /**
     * Removes whatever element is last, so it must run while the footer is still last. After the
     * removal, the new size equals the footer's old index, which is the position passed to
     * notifyItemRemoved. Loading is re-armed even when the list was empty.
     */
    public void removeLoadMore() {
        Log.e("TAG", "" + listData.size());
        if (listData.size() > 0) {
            listData.remove(listData.size() - 1);
            notifyItemRemoved(listData.size());
        }
        setLoaded();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Unlike removeList, this sends no notification when the list is null.
     */
    public void resetData() {
        if (listData != null) {
            listData.clear();
            notifyDataSetChanged();
        }
    }
}
