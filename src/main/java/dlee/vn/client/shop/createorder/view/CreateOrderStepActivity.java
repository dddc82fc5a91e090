/*
 * Hosts the three-step order form in a NonSwipeViewPager with paging turned off. Pages change
 * through onNextStep, which a step calls with the shared BodyOrder, and through onBackPressed,
 * which goes back one page. onCreate reads an optional order to edit from the "ORDER" extra and
 * builds the three step fragments. It gives them that order when one is present and feeds them to
 * MyPagerAdapter through mListFragmentPage. The step indicator is moved together with the pager
 * each time.
 */
package dlee.vn.client.shop.createorder.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.layer_net.stepindicator.StepIndicator;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseCreateAppCompatActivity;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.presenter.INextStepOrder;
import dlee.vn.client.shop.managerorder.model.OrderModel;

import java.util.ArrayList;

public class CreateOrderStepActivity extends BaseCreateAppCompatActivity implements INextStepOrder {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.step_indicator)
    StepIndicator stepIndicator;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.viewPager)
    NonSwipeViewPager viewPager;
    private MyPagerAdapter adapter;
    private CreateOrderStep1 mFragmentStep1;
    private CreateOrderStep2 mFragmentStep2;
    private CreateOrderStep3 mFragmentStep3;
    private ArrayList<Fragment> mListFragmentPage;
    /**
     * The latest body passed to onNextStep; the same object is also handed to the step being
     * opened.
     */
    private BodyOrder mBody;
    /**
     * The order being edited, or null when a new order is created.
     */
    private OrderModel mModel;

    @Override
    public int getLayoutId() {
        return R.layout.create_order_step;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Without an "ORDER" extra, mModel stays null and no step receives an order to edit.
            mModel = (OrderModel) mIntent.getSerializableExtra("ORDER");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // Only on SDK levels above Lollipop is the app bar's outline provider removed, which stops
        // it from drawing a shadow.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            appbar.setOutlineProvider(null);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        /**
         * Create Fragment
         */
        mFragmentStep1 = Utils.getPage(getSupportFragmentManager(), R.id.viewPager, 0, CreateOrderStep1.newInstance());
        mFragmentStep2 = Utils.getPage(getSupportFragmentManager(), R.id.viewPager, 1, CreateOrderStep2.newInstance());
        mFragmentStep3 = Utils.getPage(getSupportFragmentManager(), R.id.viewPager, 2, CreateOrderStep3.newInstance());
        // In edit mode all three steps receive the same order before the pager shows them, so each
        // can fill its fields when displayed.
        if (mModel != null) {
            mFragmentStep1.setUpdateOrder(mModel);
            mFragmentStep2.setUpdateOrder(mModel);
            mFragmentStep3.setmOrderUpdate(mModel);

        }
        stepIndicator = (StepIndicator) findViewById(R.id.step_indicator);
        // Three steps, matching the three pages of MyPagerAdapter and the page numbers handled in
        // onBackPressed and onNextStep.
        stepIndicator.setStepsCount(3); //set the total number of steps
        stepIndicator.setClickable(false);
        mListFragmentPage = new ArrayList<>();
        mListFragmentPage.add(mFragmentStep1);
        mListFragmentPage.add(mFragmentStep2);
        mListFragmentPage.add(mFragmentStep3);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 2 dp is converted to pixels for the current screen; at density 3 this gives a 6 px
        // margin between pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setPagingEnabled(false);
        // An offscreen limit of 3 keeps all three step fragments alive, so values entered in one
        // step survive moving to another.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onBackPressed() {
        // Back moves from page 2 to 1 and from 1 to 0, updating the indicator each time; only on
        // page 0 does it close the activity. The toolbar's back arrow calls this same method.
        if (viewPager.getCurrentItem() == 2) {
            stepIndicator.setCurrentStepPosition(1);
            viewPager.setCurrentItem(1);
        } else if (viewPager.getCurrentItem() == 1) {
            stepIndicator.setCurrentStepPosition(0);
            viewPager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    public void onNextStep(BodyOrder body, int page) {
        this.mBody = body;
        // For pages 1 and 2, the body is handed to that step before the pager moves, so the step
        // has it when shown. For any other page only the pager moves and the indicator stays where
        // it is.
        if (page == 1) {
            stepIndicator.setCurrentStepPosition(1);
            ((CreateOrderStep2) mListFragmentPage.get(1)).setBodyOrder(body);
        } else if (page == 2) {
            stepIndicator.setCurrentStepPosition(2);
            ((CreateOrderStep3) mListFragmentPage.get(2)).setBodyOrder(body);

        }
        viewPager.setCurrentItem(page);
    }

    /**
     * Page Adapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages come from mListFragmentPage, which onCreate fills before creating the adapter. The
         * count is fixed at 3 and every title is empty.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
            // position, and then the prebuilt instance from the list is used.
            return mListFragmentPage.get(position);
        }
    }
}
