/*
 * Shows the account's notifications as a list that loads more pages as the user scrolls. onCreate
 * attaches a presenter, requests page one and builds the adapter. Near the list's end, onLoadMore
 * requests the next page. onUpdateList then removes the loading row, appends the items and either
 * advances paging or closes it. mPage and isRuning are the shared paging state, and tapping an
 * item opens a dialog with its content.
 */
package dlee.vn.client.notification.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.notification.model.Notification;
import dlee.vn.client.notification.model.ResponseNotification;
import dlee.vn.client.notification.presenter.NotificationMvp;
import dlee.vn.client.notification.presenter.NotificationPresenter;
import dlee.vn.client.notification.view.adapter.NotificationAdapter;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseAppCompatActivity implements NotificationMvp{

    @Bind(R.id.recyclerview)
    RecyclerView recycleView;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.messsage)
    TextView messsage;

    private NotificationAdapter adapter;
    private NotificationPresenter presenter;
    /**
     * True while a page request is pending or once the last page has arrived; onLoadMore sends a
     * request only while it is false.
     */
    private boolean isRuning = false;
    /**
     * Next page to request, starting at 1 and advanced only when a response shows more pages
     * remain.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.notification_activity;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appbar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending page request; a cancelled call finishes through onFailure, not
        // onUpdateList.
        presenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // swiperefresh is used right after this call, so the base class must have inflated
        // getLayoutId() and bound the views by then.
        super.onCreate(savedInstanceState);
        presenter = new NotificationPresenter();
        presenter.attachView(this);
        // The request is asynchronous, so its callback runs only after onCreate returns and
        // initView has created the adapter that onUpdateList uses.
        presenter.onLoad(mPage, 0 ,true);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh only stops the spinner; no page is reloaded.
                swiperefresh.setRefreshing(false);
            }
        });
        initView();
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleView.setLayoutManager(mLinearLayoutManager);
        ArrayList<Notification> listData = new ArrayList<>();
        adapter = new NotificationAdapter(listData, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClick(new IItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Null when the list is empty or the position holds the loading placeholder; no
                // dialog is shown then.
                Notification mModel = adapter.getItemByPosition(position);
                if (mModel != null) {
                    Utils.showMessageDialog(NotificationActivity.this, mModel.getNotification_content());
                }
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Clears the adapter's own loading flag at once, leaving isRuning as the only
                // guard against duplicate requests while scrolling continues.
                adapter.setLoaded();
                if(!isRuning){
                    isRuning = true;
                    // Appends the null placeholder row that onUpdateList removes when the page
                    // arrives.
                    adapter.addLoadMore();
                    presenter.onLoad(mPage, 0, false);
                }
            }

            @Override
            public void onScrolled() {

            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isLoadding(boolean isLoading) {

    }

    @Override
    public void onUpdateList(ResponseNotification mData) {
        // An empty first page shows the empty view and message and leaves mPage and isRuning
        // unchanged.
        if(mPage == 1 && (mData.getData() == null || mData.getData().size() == 0)){
            viewEmpty.setVisibility(View.VISIBLE);
            messsage.setText("Bạn chưa có tin nhắn nào");
        }else{
            swiperefresh.setRefreshing(false);
            List<Notification> listOrder = mData.getData();
            if (mPage == 1 && (listOrder == null || listOrder.size() == 0)) {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            List<Notification> listTmp = adapter.getListHistory();
            // A null last entry is the placeholder added by onLoadMore; it must be removed before
            // appending, or it would end up mid-list.
            if (listTmp != null && listTmp.size() > 0 && listTmp.get(listTmp.size() - 1) == null) {
                adapter.removeLoadMore();
            }
            if (listOrder != null && listOrder.size() > 0) {
                // The cast requires the deserialized list to be an ArrayList.
                adapter.updateData((ArrayList<Notification>) listOrder);
            }
            // Example: with page_count 3, the responses for pages 1 and 2 advance mPage to 2 and
            // then 3. The page 3 response sets isRuning true, so no fourth request is made.
            if (mPage >= mData.getPage_count()) {
                isRuning = true;
            } else {
                mPage = mPage+1;
                isRuning = false;
            }
        }
    }
    @OnClick(R.id.tvRetry)
    public void onViewClicked() {

    }
}
