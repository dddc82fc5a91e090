/*
 * Shows one tab of a shop's order list for a single status, loading pages through OrderPresenter
 * into an OrderAdapter and appending further pages as the list scrolls. The presenter answers with
 * onUpdateList, where mPage and isRuning decide which page is requested next and whether load-more
 * may fire again. Row actions arrive in onItemClick, which keeps the tapped order in mOrder, asks
 * for confirmation or a reason, and sends a status change; onUpdateStatus then reloads page one.
 * The detail action geocodes the receiver address, and upDateLocation turns the first result into
 * coordinates for the detail screen.
 */
package dlee.vn.client.shop.managerorder.view;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import dlee.vn.client.R;
import dlee.vn.client.base.model.NotificationShow;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.shipper.managerorder.model.Bounds;
import dlee.vn.client.shipper.managerorder.model.DataResult;
import dlee.vn.client.shipper.managerorder.model.Geometry;
import dlee.vn.client.shipper.managerorder.view.OrderDetailtActivityPanel;
import dlee.vn.client.shop.createorder.view.CreateOrderStepActivity;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;
import dlee.vn.client.shop.managerorder.model.OrderModel;
import dlee.vn.client.shop.managerorder.model.ResponseOrder;
import dlee.vn.client.shop.managerorder.presenter.OrderMvp;
import dlee.vn.client.shop.managerorder.presenter.OrderPresenter;
import dlee.vn.client.shop.managerorder.view.adapter.IOptionClickClickListener;
import dlee.vn.client.shop.managerorder.view.adapter.IRcallback;
import dlee.vn.client.shop.managerorder.view.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentItemOrder extends BaseFragment implements
        OrderMvp, IOptionClickClickListener,
        OnLoadMoreListener{
    @Bind(R.id.recyclerview)
    RecyclerView recycleView;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.messsage)
    TextView messsage;

    private OrderPresenter presenter;
    private OrderAdapter adapter;
    /**
     * The list handed to the current adapter; initView replaces both together, and onUpdateList
     * fills this list directly on the first page.
     */
    private ArrayList<OrderModel> mListOrder;
    /**
     * Blocks load-more: set when a load-more request starts and when the last page has arrived,
     * cleared in onUpdateList only while pages remain.
     */
    private boolean isRuning = false;
    /**
     * Next page to request, starting at 1; onUpdateList advances it after each page until
     * page_count is reached.
     */
    private int mPage = 1;
    private int mStatus;
    /**
     * Tab position from the arguments; only position 0 loads as soon as it is created.
     */
    private int mPos;
    /**
     * Set through onUpdateCount; setUserVisibleHint calls it with 0 to refresh the order counts,
     * so it must be set before the tab becomes visible.
     */
    private IRcallback mCallback;
    /**
     * Order of the last tapped row, read later by the dialog callbacks, onLoadDetailt and
     * onLoadMap.
     */
    private OrderModel mOrder = null;

    /**
     * Kept between upDateLocation calls, so a result whose bounds have neither corner reuses the
     * previous coordinates.
     */
    private double mLat;
    private double mLng;
    private int permsRequestCode = 300;
    private final String[] ACCESS_COARSE_LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Stores the tab position and order status as arguments, which onActivityCreated reads back
     * under the same keys.
     */
    public static FragmentItemOrder newInstance(int position, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putInt("status", status);
        FragmentItemOrder fragment = new FragmentItemOrder();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_item_order;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment created any other way has none.
        mStatus = getArguments().getInt("status");
        mPos = getArguments().getInt("pos");
        presenter = new OrderPresenter();
        presenter.attachView(this);

        // Other tabs wait for setUserVisibleHint to load, so hidden tabs make no request when they
        // are created.
        if (mPos == 0) {
            presenter.onLoad(mPage, mStatus, true);
            presenter.onUpdatePlayerID();
        }
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page and adapter data are reset before page 1 is requested, so the new rows
                // replace the old ones instead of being appended to them.
                mPage = 1;
                adapter.resetData();
                presenter.onLoad(mPage, mStatus, false);
            }
        });

        initView();
    }

    public void onUpdateCount(IRcallback iRcallback) {
        mCallback = iRcallback;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onActivityCreated, when the presenter and bound views are
        // still null; the checks skip loading until both exist.
        if (isVisibleToUser && presenter != null && recycleView != null) {
            onLoadData();

            //update count order
            mCallback.onResult(0);
        }
    }

    @OnClick(R.id.view_empty)
    public void onRetry(View view) {
        // Hidden before the reload; onUpdateList shows it again if page 1 is still empty.
        view.setVisibility(View.GONE);
        onLoadData();
    }

    /**
     * Shared reload path for retry, tab visibility and notifications: clears any adapter data and
     * restarts at page 1.
     */
    private void onLoadData() {
        if (adapter != null) {
            adapter.resetData();
        }
        mPage = 1;
        presenter.onLoad(mPage, mStatus, true);
    }

    @Override
    public void onUpdateStatus() {
        // Posts UpdateCountOrder so count listeners refresh, then initView swaps in an empty
        // adapter, so the reloaded page 1 takes the first-page path in onUpdateList.
        EventBus.getDefault().post(new UpdateCountOrder());
        initView();
        mPage = 1;
        presenter.onLoad(mPage, mStatus, true);
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycleView.setLayoutManager(mLinearLayoutManager);

        mListOrder = new ArrayList<>();
        // A new adapter is built on every call; its item-option clicks and load-more requests come
        // back to this fragment.
        adapter = new OrderAdapter(mListOrder, recycleView, getActivity(), mStatus);
        recycleView.setAdapter(adapter);
        adapter.setOnItemOptionClick(this);
        adapter.setOnLoadMoreListener(FragmentItemOrder.this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the edit screen launched from onItemClick; this only shows a
        // message and does not reload the list.
        if (requestCode == 3 && data != null) {
            Utils.showMessage(getActivity(), "Update ListData");
        }
    }

    ///SHOW QR
    public void showQrCode(int position, List<OrderModel> listOder) {
        OrderModel model = listOder.get(position);
        Bitmap bitmap = null;
        try {
            // The order id is the QR content; any failure leaves the bitmap null and the dialog
            // opens without an image.
            bitmap = encodeAsBitmap(model.getId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Dialog dialog = new Dialog(getActivity());
        // requestFeature has to come before setContentView, which Android rejects otherwise.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_qr_show);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.qrImage);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);

        tvTitle.setText(model.getShop_product_type());
        imageView.setImageBitmap(bitmap);

        dialog.show();
    }

    public Bitmap encodeAsBitmap(String contents) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Margin 0 drops the quiet-zone border, so the code fills the whole 300×300 area.
        hints.put(EncodeHintType.MARGIN, 0);

        final int WIDTH = 300;
        final int HEIGHT = 300;
        BitMatrix result;
        try {
            // IllegalArgumentException gives a null bitmap, while WriterException passes to the
            // caller, where showQrCode catches it.
            result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, WIDTH, HEIGHT, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        // Fills pixels row by row at index y*w+x; with w=300, module (5,2) lands at 605. Set
        // modules become black and all others white.
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? getActivity().getResources().getColor(android.R.color.black) : getActivity().getResources().getColor(
                        android.R.color.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);

        return bitmap;
    }

/////////----------- BACKGROURD LOCATION

    @Override
    public void upDateLocation(List<DataResult> mData) {
        // Only the first geocoding result is used; a null or empty list opens the detail at 0,0.
        if (mData != null && mData.size() != 0) {
            DataResult mDataLocation = mData.get(0);
            if (mDataLocation != null) {
                Geometry mGeometry = mDataLocation.getGeometry();
                if (mGeometry != null) {

                    // Bounds take priority: the northeast corner, else the southwest one; geometry
                    // location is read only when bounds is null. For example, bounds with a
                    // northeast of 10.8,106.7 give those values even when a location is present.
                    Bounds mBounds = mGeometry.getBounds();
                    if (mBounds != null) {
                        if (mBounds.getNortheast() != null) {
                            mLat = mBounds.getNortheast().getLat();
                            mLng = mBounds.getNortheast().getLng();
                        } else if (mBounds.getSouthwest() != null) {
                            mLat = mBounds.getSouthwest().getLat();
                            mLng = mBounds.getSouthwest().getLng();
                        }
                    } else {
                        if (mGeometry.getLocation() != null) {
                            mLat = mGeometry.getLocation().getLat();
                            mLng = mGeometry.getLocation().getLng();
                        }
                    }
                }
                //open order detail with the resolved location
                onLoadMap(mLat, mLng);
            }
        } else {
            onLoadMap(0, 0);
        }
    }


    /**
     * Checks the coarse location permission. It returns false when a request was just started,
     * and the caller then skips geocoding. Below API 23 it always returns true.
     */
    public boolean requestPermissionLocation() {
        boolean isAllow = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                isAllow = false;
                // The request goes through the activity, so the grant result arrives in the
                // activity's onRequestPermissionsResult, not in this fragment.
                getActivity().requestPermissions(ACCESS_COARSE_LOCATION, permsRequestCode);
            }
        }
        return isAllow;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationShow event) {
        // MAIN thread mode delivers on the UI thread, so the reload can touch views directly.
        onUpdateData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again while this stays registered, since only onDestroyView unregisters,
        // and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events once the views are gone; the next onStart registers again.
        EventBus.getDefault().unregister(this);
    }

    ///LOAD MAP
    public void onLoadMap(double lat, double lng) {
        Intent mIntent = new Intent(getActivity(), OrderDetailtActivityPanel.class);
        // Sends the order from the last tapped row together with the resolved coordinates.
        mIntent.putExtra("ORDER", mOrder);
        mIntent.putExtra("LAT", lat);
        mIntent.putExtra("LNG", lng);
        startActivity(mIntent);
    }


    ///// show dialog information

    private void showReasonDialog(String message, final IRcallbackCancel callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getString(R.string.dialog_title));
        builder.setMessage(message);

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_input_desc, null);
        final EditText edDesc =(EditText) view.findViewById(R.id.edDesc);

        builder.setView(view);

        String positiveText = getActivity().getString(R.string.dong_y);
        builder.setPositiveButton(positiveText, null);

        String negativeText = getActivity().getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.show();
        // Set on the shown button, which then closes the dialog only once a reason is given.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        String mDesc = edDesc.getText().toString();
                        // Only empty text is rejected; a reason of spaces passes the length check.
                        if(mDesc.length()==0) {
                            Utils.showMessage(getActivity(),getString(R.string.vui_long_nhap_ly_do));
                        }else{
                            callBack.onPresseOk(mDesc);
                            dialog.dismiss();
                        }
                    }
                });
    }

    private void showConfirmDialog(String message, final IRcallback callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getString(R.string.dialog_title));
        builder.setMessage(message);

        String positiveText = getActivity().getString(R.string.dong_y);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The argument is always 0; the callbacks in onItemClick ignore it and
                        // read mOrder.
                        callBack.onResult(0);
                        dialog.dismiss();
                    }
                });

        String negativeText = getActivity().getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onUpdateList(ResponseOrder mData) {
        // An empty first page shows the empty view with a fixed message; an empty later page
        // leaves the existing rows untouched.
        if (mPage == 1 && (mData.getListOrder() == null || mData.getListOrder().size() == 0)) {
            viewEmpty.setVisibility(View.VISIBLE);
            messsage.setText("Không tìm thấy đơn hàng ở trạng thái này!");
        } else {
            viewEmpty.setVisibility(View.GONE);
            swiperefresh.setRefreshing(false);
            List<OrderModel> listOrder = mData.getListOrder();
            if (mPage == 1 && (listOrder == null || listOrder.size() == 0)) {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            List<OrderModel> listTmp = adapter.getListHistory();
            // A trailing null entry is treated as the load-more row and removed before new rows
            // are added.
            if (listTmp != null && listTmp.size() > 0 && listTmp.get(listTmp.size() - 1) == null) {
                adapter.removeLoadMore();
            }

            if (listOrder != null && listOrder.size() > 0) {
                // On the first page the rows go straight into the list given to the adapter, which
                // is reattached; later pages go through adapter.updateData.
                if (mListOrder.size() == 0) {
                    mListOrder.addAll(listOrder);
                    recycleView.setAdapter(adapter);
                } else {
                    adapter.updateData((ArrayList<OrderModel>) listOrder);
                }
            }

            // With page_count 3: page 1 arrives and mPage becomes 2, page 2 makes it 3, and page 3
            // sets isRuning, so load-more stops.
            if (mPage >= mData.getPage_count()) {
                isRuning = true;
            } else {
                mPage++;
                isRuning = false;
            }
        }
    }

    @Override
    public void isLoadding(boolean isLoading) {
        // Shows or hides the loading state through Utils.
        Utils.onLoaddingListView(view, isLoading);
    }

    @Override
    public void onScrolled() {
    }

    /**
     * Public entry for a full reload from page 1, used by the notification handler.
     */
    public void onUpdateData() {
        onLoadData();
    }

    /**
     * Geocodes the receiver address of the tapped order as comma-joined parts. The result arrives
     * in upDateLocation, which opens the detail screen.
     */
    public void onLoadDetailt() {
        String address = mOrder.getReceiver_address() + "," +
                mOrder.getReceiver_phoenix() + "," +
                mOrder.getReceiver_district() + "," +
                mOrder.getReceiver_province();
        // The geocoding result comes back through upDateLocation.
        presenter.onGetLocation(address);
    }


    @Override
    public void onItemClick(View view, final int position, int type) {
        // Stored before the switch; the dialog callbacks read mOrder when the button is pressed,
        // not when the row is tapped.
        mOrder = adapter.getItemByPosition(position);
        final String message;
        // The action type is not the status sent: 34→2, 1→5, 7→6, 6→7, 9→8, 2→10. The counts are
        // reloaded in onUpdateStatus, once the server has made the change.
        switch (type) {
            case 34:
                message = getString(R.string.nhan_don);

                showConfirmDialog(message, new IRcallback() {
                    @Override
                    public void onResult(int position) {
                        presenter.onUpdateStatus(mOrder.getId(), 2, "");
                    }
                });
                break;

            case 1:
                //huy don
                message = getString(R.string.ban_co_muon_huy);
                // The callback runs only after a non-empty reason is entered, and that text goes
                // to the server as the third argument.
                showReasonDialog(message, new IRcallbackCancel() {
                    @Override
                    public void onPresseOk(String mDesc) {
                        presenter.onUpdateStatus(mOrder.getId(), 5, mDesc);
                    }
                });

                break;

            case 7:
                //done don hang
                message = getString(R.string.don_da_done);
                showConfirmDialog(message, new IRcallback() {
                    @Override
                    public void onResult(int position) {
                        presenter.onUpdateStatus(mOrder.getId(), 6, "");
                    }
                });
                break;

            case 6:
                //loi
                message = getString(R.string.giao_lai);
                showReasonDialog(message, new IRcallbackCancel() {
                    @Override
                    public void onPresseOk(String mDesc) {
                        presenter.onUpdateStatus(mOrder.getId(), 7, mDesc);
                    }
                });
                break;
            case 9:
                message = getString(R.string.don_da_giao_lai);
                showConfirmDialog(message, new IRcallback() {
                    @Override
                    public void onResult(int position) {
                        presenter.onUpdateStatus(mOrder.getId(), 8, "");
                    }
                });
                break;
            case 8:

                // Without the permission, its grant calls onLoadDetailt through ShopActivity.
                if (requestPermissionLocation()) {
                    onLoadDetailt();

                }

                break;
            case 3:

                Intent intent = new Intent(getActivity(), CreateOrderStepActivity.class);
                intent.putExtra("ORDER", adapter.getItemByPosition(position));
                // Request code 3 is matched in onActivityResult when the edit screen returns.
                startActivityForResult(intent, 3);

                break;

            case 2:
                message = getString(R.string.ban_co_muon_xoa);
                showConfirmDialog(message, new IRcallback() {
                    @Override
                    public void onResult(int position) {
                        presenter.onUpdateStatus(mOrder.getId(), 10, "");
                    }
                });
                break;

            // Unlisted action types do nothing.
            default:

                break;
        }
    }

    @Override
    public void onLoadMore() {
        // setLoaded is called before the guard, so it runs even when no request follows.
        adapter.setLoaded();
        // The guard allows one load-more request at a time and none after the last page.
        if (!isRuning) {
            isRuning = true;
            // The load-more row is added before the request; onUpdateList removes it when the page
            // arrives.
            adapter.addLoadMore();
            // mPage was already advanced by the previous onUpdateList, so this requests the
            // following page.
            presenter.onLoad(mPage, mStatus, false);
        }
    }
}
