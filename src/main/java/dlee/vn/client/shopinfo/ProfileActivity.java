/*
 * Hosts a two-tab profile screen, with shop info on page 0 and bank info on page 1, in a ViewPager
 * driven by a PagerSlidingTabStrip. onCreate reads POS, TYPE_NEXT and TYPE_ID from the intent. It
 * gets each page fragment through Utils.getPage, passing a new instance as an argument, and hands
 * both fragments the type values. It then lists the fragments in mListFragmentPage, which the
 * inner adapter serves by position. TITLES and mListFragmentPage must keep the same length and
 * order, because the adapter takes its count from the titles and its pages from the list.
 */
package dlee.vn.client.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import butterknife.Bind;

import com.astuetz.PagerSlidingTabStrip;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.base.view.TabPagerItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseAppCompatActivity {

    @Bind(R.id.tabs) PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager) ViewPager pager;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.appbar) AppBarLayout appbar;

    private int position;
    private int typeScreen = 0;


    private List<TabPagerItem> mTabs;

    private MyPagerAdapter adapter;

    private int currentColor = 0xFFFFC800;
    private int currentColorLine = 0xFFFFFFFF;
    private final String[] TITLES = {"Thông tin Shop", "Thông tin ngân hàng"};
    private ArrayList<Fragment> mListFragmentPage;
    private int typeNext;
    private int typeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, although the bank page holds text
        // fields.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without extras POS is 0, the shop tab, and TYPE_NEXT is 0, so a bank save only shows the
        // reply message.
        position = intent.getIntExtra("POS", 0);
        typeNext = intent.getIntExtra("TYPE_NEXT", 0);
        typeID = intent.getIntExtra("TYPE_ID", 0);
        BankFragment bankFragment = Utils.getPage(getSupportFragmentManager(), R.id.viewPager, 1,
                BankFragment.newInstance());
        bankFragment.setTypeNext(typeNext);
        bankFragment.setTypeID(typeID);

        UpdateProfileFragment updateProfile= Utils.getPage(getSupportFragmentManager(), R.id.viewPager, 0,
                UpdateProfileFragment.newInstance());
        updateProfile.setTypeNext(typeNext);
        updateProfile.setTypeID(typeID);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mListFragmentPage = new ArrayList<>();
        mListFragmentPage.add(updateProfile);
        mListFragmentPage.add(bankFragment);

        // The list is filled before setAdapter because getItem reads pages from it.
        pager.setAdapter(adapter);

        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // The limit equals the page count, 2, so both pages stay alive while the user switches
        // tabs and keep their entered text.
        pager.setOffscreenPageLimit(TITLES.length);
        pager.setCurrentItem(position);

        tabs.setShouldExpand(true);
        tabs.setViewPager(pager);

        tabs.setIndicatorColor(currentColor);
        tabs.setIndicatorHeight(8);
        tabs.setUnderlineColor(currentColorLine);
        tabs.setUnderlineHeight(2);
        tabs.setAllCaps(false);
        tabs.notifyDataSetChanged();
    }

    /**
     * Switches to the bank tab and sets that fragment's mTypeNext to 1, so a successful bank save
     * then opens order creation and closes this activity.
     */
    public void updateBankInfo(){
        BankFragment frag = (BankFragment) mListFragmentPage.get(1);
        frag.setTypeNext(1);
        pager.setCurrentItem(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appbar;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {

            super(fm);

        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles are read by the same index as the page list, so index 0 is the shop tab and
            // index 1 the bank tab.
            return TITLES[position];

        }

        @Override
        public int getCount() {

            return TITLES.length;

        }

        @Override

        public Fragment getItem(int position) {

            return mListFragmentPage.get(position);

        }
    }
}
