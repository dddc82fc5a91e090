/*
 * Shows five order-status pages in a pager with a custom tab strip, and puts each status's order
 * count in its tab title. onActivityCreated builds the pages, hands this fragment to each page,
 * sets up the adapter and page listener, then inflates the tabs. Count requests go through the
 * presenter and come back in onResponse, which rewrites TITLES and the tab texts. Counts are
 * re-requested from onUpdate, onResult and UpdateCountOrder events. EventBus registration happens
 * in onStart and lasts until onDestroyView.
 */
package dlee.vn.client.shop.managerorder.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.base.view.TabPagerItem;
import dlee.vn.client.shop.createorder.view.NonSwipeViewPager;
import dlee.vn.client.shop.managerorder.model.ResponseCountOrder;
import dlee.vn.client.shop.managerorder.presenter.CountMvp;
import dlee.vn.client.shop.managerorder.presenter.CountPresenter;
import dlee.vn.client.shop.managerorder.view.adapter.IRcallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopViewPagerFragment extends BaseFragment implements CountMvp, IRcallback {
    /**
     * Set by the generated ViewBinder and nulled again by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.viewPager)
    NonSwipeViewPager pager;
    @Bind(R.id.viewTab)
    LinearLayout viewTab;
    private MyPagerAdapter adapter;
    private CountPresenter presenter;
    private List<ResponseCountOrder.Data> mList;
    private List<TabPagerItem> mTabs;
    private int typeScreen = 0;
    private int currentColor = 0xFFFFC800;
    private int currentColorLine = 0xFFFFFFFF;
    /**
     * Created once; the adapter's getItem returns these same instances, so list index, page index
     * and tab index all match.
     */
    private ArrayList<Fragment> mListFragmentPage;

    public static ShopViewPagerFragment newInstance() {
        Bundle args = new Bundle();
        ShopViewPagerFragment fragment = new ShopViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onResponse overwrites these entries with count-suffixed titles, and getPageTitle reads them.
     * TITLES1 keeps the bare labels so each response rebuilds from scratch instead of appending
     * again.
     */
    private final String[] TITLES = {"Vừa đăng", "Đang giao", "Thành công", "Đã hủy", "Giao lại"};
    /**
     * Status code per tab index, in the same order as the second argument of the newInstance calls
     * below.
     */
    private final int[] SHOP_STATUS = {1, 9, 6, 5, 7};
    private final String[] TITLES1 = {"Vừa đăng", "Đang giao", "Thành công", "Đã hủy", "Giao lại"};

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CountPresenter();
        presenter.attachView(this);
        adapter = new MyPagerAdapter(getChildFragmentManager());
        mListFragmentPage = new ArrayList<Fragment>();
        mListFragmentPage.add(FragmentItemOrder.newInstance(0, 1));
        mListFragmentPage.add(FragmentItemOrder.newInstance(1, 9));
        mListFragmentPage.add(FragmentItemOrder.newInstance(2, 6));
        mListFragmentPage.add(FragmentItemOrder.newInstance(3, 5));
        mListFragmentPage.add(FragmentItemOrder.newInstance(4, 7));
        // Each page receives this fragment as its IRcallback.
        for (Fragment page : mListFragmentPage) {
            FragmentItemOrder fragmentItemOrder = (FragmentItemOrder) page;
            fragmentItemOrder.onUpdateCount(this);
        }
        pager.setAdapter(adapter);
        pager.setAdapter(adapter);
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // A limit equal to the page count (5) keeps every page alive, so swiping never destroys a
        // page held in mListFragmentPage.
        pager.setOffscreenPageLimit(mListFragmentPage.size());
        pager.setPagingEnabled(true);
        // The answer arrives through onResponse, which updates the tabs built by addViewTab below.
        presenter.requestGetCountOrder();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every tab, then highlights the child at the page position. This relies on
                // addViewTab adding tabs in page order.
                for (int i = 0; i < viewTab.getChildCount(); i++) {
                    View view = viewTab.getChildAt(i);
                    view.setBackgroundResource(android.R.color.transparent);
                }
                View view = viewTab.getChildAt(position);
                view.setBackgroundResource(R.drawable.bgr_line_tab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addViewTab();
    }

    public void addViewTab() {
        // One tab per page. Tab 0 starts highlighted to match the pager's initial page, and the
        // tag stores the index for the click handler.
        for (int i = 0; i < mListFragmentPage.size(); i++) {
            FragmentItemOrder fragmentItemOrder = (FragmentItemOrder) mListFragmentPage.get(i);
            fragmentItemOrder.getArguments().getInt("status");
            LinearLayout viewItem = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_item_menu, null);
            if (i == 0) {
                viewItem.setBackgroundResource(R.drawable.bgr_line_tab);
            }
            TextView textView = (TextView) viewItem.getChildAt(0);
            textView.setText(adapter.getPageTitle(i));
            viewItem.setTag(i);
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem also triggers onPageSelected when the page actually changes,
                    // which repeats this highlight. Doing it here as well covers a click on the
                    // already-selected tab.
                    final int position = (Integer) v.getTag();
                    pager.setCurrentItem(position);
                    for (int i = 0; i < viewTab.getChildCount(); i++) {
                        View view = viewTab.getChildAt(i);
                        view.setBackgroundResource(android.R.color.transparent);
                    }
                    v.setBackgroundResource(R.drawable.bgr_line_tab);
                }
            });
            viewTab.addView(viewItem);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_viewpager;
    }

    /**
     * Reloads only the visible page's data, then refetches the counts shown on all tabs.
     */
    public void onUpdate() {
        int position = pager.getCurrentItem();
        FragmentItemOrder fragmentItemOrder = (FragmentItemOrder) mListFragmentPage.get(position);
        fragmentItemOrder.onUpdateData();
        presenter.requestGetCountOrder();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // Five titles, matching the five pages added in onActivityCreated.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mListFragmentPage.get(position);
        }
    }

    public void onNextStepDetaitl() {
        // Skips the call when the fragment is detached or the pages have not been built yet.
        if (getActivity() == null || mListFragmentPage == null)
            return;
        int position = pager.getCurrentItem();
        FragmentItemOrder fragmentItemOrder = (FragmentItemOrder) mListFragmentPage.get(position);
        fragmentItemOrder.onLoadDetailt();
    }

    @Override
    public void isLoadding(boolean isLoadding) {
        Utils.onLoadding(view, isLoadding);
    }

    @Override
    public void onResponse(ResponseCountOrder dataCount) {
        // A null list, or an empty one, leaves the current titles unchanged.
        if (dataCount.getData() == null)
            return;
        mList = dataCount.getData();
        if (mList.size() > 0) {
            // For example, if the data has an entry with order_status 9 and number_order 3, tab 1
            // becomes "Đang giao(3)". A status with no entry shows "(0)".
            for (int i = 0; i < SHOP_STATUS.length; i++) {
                String title = TITLES1[i] + "(" + getCount(SHOP_STATUS[i]) + ")";
                TITLES[i] = title;
            }
            updateViewTab(TITLES);
        }
    }

    /**
     * This needs addViewTab to have created one tab per title.
     */
    public void updateViewTab(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            String s = titles[i];
            LinearLayout viewItem = (LinearLayout) viewTab.getChildAt(i);
            TextView textView = (TextView) viewItem.getChildAt(0);
            textView.setText(s);
        }
    }

    /**
     * Returns number_order of the first entry whose status matches, without summing duplicates.
     * Returns 0 when mList is empty or no entry matches.
     */
    private int getCount(int status) {
        if (mList == null || mList.size() == 0)
            return 0;
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            int status1 = mList.get(i).getOrder_status();
            if (status1 == status) {
                count = mList.get(i).getNumber_order();
                break;
            }
        }
        return count;
    }

    @Override
    public void onResult(int code) {
        // The code is ignored; any result triggers a count refetch.
        presenter.requestGetCountOrder();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregistering only happens in
        // onDestroyView, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN delivers on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCountOrder event) {
        presenter.requestGetCountOrder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, detaches the presenter from this view, and stops event delivery,
        // so nothing touches the destroyed views.
        ButterKnife.unbind(this);
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
