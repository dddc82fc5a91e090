package dlee.vn.client.shipper.managerorder.view;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import dlee.vn.client.R;
import dlee.vn.client.base.view.BaseAppCompatActivity;

/**
 * The statistics screen: holds FragmentTracking, which starts at today's totals and lets the shop
 * pick another day.
 */
public class TrackingActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tracking;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public AppBarLayout getAppBar() {
        return (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.thongke));
        // Type 0 shows the day picker; only type 1 hides it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, FragmentTracking.newInstance(0))
                .commit();
    }
}
