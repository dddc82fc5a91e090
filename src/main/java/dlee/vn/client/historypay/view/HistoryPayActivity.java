/*
 * Shows the payment history as an endlessly scrolling list. onCreate creates the presenter and
 * asks for page 1, then initView builds the adapter. When scrolling nears the end, the adapter's
 * listener appends a null loading row and requests mPage. onUpdateList handles each reply. If page
 * 1 is empty, it shows the empty message. Otherwise it removes the loading row, appends the
 * entries, and either advances mPage or sets isRuning, which stops further requests once
 * page_count is reached.
 */
package dlee.vn.client.historypay.view;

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
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.historypay.model.HistoryPay;
import dlee.vn.client.historypay.model.ResponseHistoryPay;
import dlee.vn.client.historypay.presenter.HistoryPayMvp;
import dlee.vn.client.historypay.presenter.HistoryPayPresenter;
import dlee.vn.client.historypay.view.adapter.HistoryPayAdapter;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;
import dlee.vn.client.shop.managerorder.model.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryPayActivity extends BaseAppCompatActivity  implements HistoryPayMvp {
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
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.messsage)
    TextView messsage;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private HistoryPayPresenter presenter;
    private HistoryPayAdapter adapter;
    /**
     * isRuning blocks new page requests. It is set while a request is in flight and stays true
     * after the last page.
     */
    private boolean isRuning=false;
    /**
     * The next page to request, starting at 1; onUpdateList increments it only while more pages
     * remain.
     */
    private int mPage=1;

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
        // Cancels the pending history request; its failure callback then skips the error message
        // because the call is cancelled.
        presenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HistoryPayPresenter();
        presenter.attachView(this);
        // The reply arrives asynchronously, after initView has created the adapter that
        // onUpdateList writes into.
        presenter.onLoad(mPage,10,true);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Pull-to-refresh only hides the spinner; it does not reload any data.
                swiperefresh.setRefreshing(false);

            }
        });
        initView();
    }
    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleView.setLayoutManager(mLinearLayoutManager);
        ArrayList<HistoryPay> listData = new ArrayList<>();
        adapter = new HistoryPayAdapter(listData, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClick(new IItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Re-arms the adapter's scroll trigger at once; from here, isRuning is what
                // prevents duplicate page requests.
                adapter.setLoaded();
                if (!isRuning){
                    isRuning=true;
                    adapter.addLoadMore();
                    // mPage was advanced by onUpdateList; the null loading row is removed there
                    // when this page arrives.
                    presenter.onLoad(mPage, 10, false);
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
    public void isLoadding(boolean b) {
    }

    @Override
    public void onUpdateList(ResponseHistoryPay mData) {
        // Example: if page 1 comes back with a null or empty list, the empty view and message are
        // shown, and mPage and isRuning are left unchanged.
        if (mPage == 1 && (mData.getData() == null || mData.getData().size() == 0)) {
            viewEmpty.setVisibility(View.VISIBLE);
            messsage.setText("Bạn chưa được thanh toán lần nào");
        } else {
            swiperefresh.setRefreshing(false);
            List<HistoryPay> listOrder = mData.getData();
            if (mPage == 1 && (listOrder == null || listOrder.size() == 0)) {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            List<HistoryPay> listTmp = adapter.getListHistory();
            // A trailing null is the loading row added by addLoadMore. It must be removed before
            // the new entries are appended, or it would end up in the middle of the list.
            if (listTmp != null && listTmp.size() > 0 && listTmp.get(listTmp.size() - 1) == null) {
                adapter.removeLoadMore();
            }
            if (listOrder != null && listOrder.size() > 0) {
                // The cast assumes the parsed list is an ArrayList.
                adapter.updateData((ArrayList<HistoryPay>) listOrder);
            }
            // Example: with page_count 3, the replies for pages 1 and 2 raise mPage to 2 and then
            // 3; the reply for page 3 sets isRuning, so no further load starts.
            if (mPage >= mData.getPage_count()) {
                isRuning = true;
            } else {
                mPage++;
                isRuning = false;
            }
        }
    }

    @OnClick(R.id.tvRetry)
    public void onViewClicked() {
    }
}
