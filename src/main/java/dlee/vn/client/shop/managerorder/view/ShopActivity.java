/*
 * Runs the shop's home screen: a toolbar with a left navigation drawer, a floating menu with two
 * order-creation buttons, and a pager fragment holding the orders. onCreate builds the drawer
 * entries and attaches a ShopPresenter. The presenter is asked for fresh account info when the
 * drawer starts opening, and for a shop-info check when a create button is pressed; its answers
 * come back through the ShopMvp callbacks onUpdateInfo and onCheckedShopInfo. The scan entry
 * requests camera permission first and opens the scanner only from the permission result.
 */
package dlee.vn.client.shop.managerorder.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;

import dlee.vn.client.R;
import dlee.vn.client.about.AboutActivity;
import dlee.vn.client.base.menu.DrawerAdapter;
import dlee.vn.client.base.menu.ItemMenu;
import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.service.DleeShopApplication;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.historypay.view.HistoryPayActivity;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.notification.view.NotificationActivity;
import dlee.vn.client.shipper.managerorder.view.TrackingActivity;
import dlee.vn.client.shipper.qrscan.view.QrScanCodeActivity;
import dlee.vn.client.shop.createorder.view.CreateOrderStepActivity;
import dlee.vn.client.shop.createorder.view.MultiCreateOrderActivity;
import dlee.vn.client.shop.managerorder.presenter.ShopMvp;
import dlee.vn.client.shop.managerorder.presenter.ShopPresenter;
import dlee.vn.client.shop.managerorder.view.adapter.IRcallback;
import dlee.vn.client.shopinfo.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This is Main Activity of add menu left and some action event toolbar and tracking number payment
 */
public class ShopActivity extends BaseAppCompatActivity implements ShopMvp {

    /**
     * These fields are assigned directly by the view binder in the same package, so they must not
     * be private. Its unbind sets them back to null.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appBar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.lst_menu_items)
    RecyclerView mRecyclerView;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.menu_yellow)
    FloatingActionMenu menu;
    @Bind(R.id.leftLayout)
    View leftLayout;

    /**
     * Created and attached in onCreate and detached in onDestroy. Both the drawer opening and the
     * create buttons call into it.
     */
    private ShopPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appBar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound once
        // it returns.
        menu.setClosedOnTouchOutside(true);
        toolbar.setNavigationIcon(R.drawable.menu);
        // The navigation icon toggles the left drawer itself: an open drawer is closed and a
        // closed one is opened.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        // Attached before the drawer listener and the create buttons are set up, because both of
        // them call the presenter.
        presenter = new ShopPresenter();
        presenter.attachView(this);

        addShopInfo();
        // Kept in a field so that onResume and the location permission result reach this same
        // fragment instance.
        fragmentShopManager = ShopViewPagerFragment.newInstance();
        showFragment(fragmentShopManager);

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopActivity.this, ProfileActivity.class);
                // Request code 1 marks the profile screen opened from the avatar.
                startActivityForResult(intent, 1);
            }
        });

        // Each entry carries an R.id that serves only as a key. The selection listener looks the
        // id up by position rather than comparing positions, so entries can be reordered without
        // changing what each one opens.
        final List<ItemMenu> mMenu = new ArrayList<>();
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.quanlydon), getString(R.string.quan_ly_don), R.id.quanlydon));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.naptien), getString(R.string.naptien), R.id.naptien));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.naptien), getString(R.string.lich_su_thanh_toan), R.id.lichsu));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.lichsu), getString(R.string.thongke), R.id.thongke));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.banggia), getString(R.string.banggia), R.id.banggia));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.lienhe), getString(R.string.lien_he), R.id.lienhe));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.tuyendung), getString(R.string.tuyendung), R.id.tuyendung));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.tintuc), getString(R.string.tintuc), R.id.tintuc));
        mMenu.add(new ItemMenu(ContextCompat.getDrawable(this, R.drawable.dieukhoan), getString(R.string.dieukhoan), R.id.dieukhoan));

        DrawerAdapter adapter = new DrawerAdapter(mMenu);
        adapter.setListener(new DrawerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Statistics and payment history open their own activities. Price list,
                // recruitment, terms, news and contact open the web page screen with an address
                // and a title. Every selection closes the drawer afterwards, including ids with no
                // branch here.
                int id = mMenu.get(position).getId();
                if(id == R.id.thongke) {
                    Intent intent = new Intent(ShopActivity.this, TrackingActivity.class);
                    startActivity(intent);
                } else if(id == R.id.lichsu) {
                    Intent intent = new Intent(ShopActivity.this, HistoryPayActivity.class);
                    startActivity(intent);
                } else if(id == R.id.banggia) {
                    onLoadWebview("http://delivery.example/bang-gia/", "Bảng giá");
                } else if(id == R.id.tuyendung) {
                    onLoadWebview("http://delivery.example/tuyen-dung/", "Tuyển dụng");
                } else if(id == R.id.dieukhoan) {
                    onLoadWebview("http://delivery.example/dieu-khoan", "Điều khoản");
                } else if(id == R.id.tintuc) {
                    onLoadWebview("http://delivery.example/tin-tuc/", "Tin tức");
                } else if (id == R.id.lienhe) {
                    onLoadWebview("http://delivery.example/lien-he/", "Liên hệ");
                }

                drawer.closeDrawer(Gravity.START);
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerStateChanged(int newState) {
                // STATE_SETTLING while the left layout is not yet open means the drawer is moving
                // from closed, for example starting to open. In that case shop info is refreshed
                // before the drawer shows it. The options menu is rebuilt on every settle.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (!drawer.isDrawerOpen(leftLayout)) {
                        presenter.onLoadInfo();
                    }
                    invalidateOptionsMenu();
                }
            }
        };
        drawer.addDrawerListener(mDrawerToggle);
    }

    @OnClick({R.id.createFast,R.id.createNormal})
    public void onClickFab(View view){
        // The floating menu is closed first, then the presenter checks shop info for this button's
        // id. Navigation happens only later, in onCheckedShopInfo, which receives the same id.
        menu.close(true);
        presenter.onCheckShopInfo(view.getId());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back dismisses in order: first the open floating menu, then the drawer. Only when both
        // are closed does it ask to leave. Confirming finishes the activity, and System.exit(0)
        // then ends the whole process.
        if (menu.isOpened()) {
            menu.close(true);
        } else {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                showMessageLogout(this, "Bạn có thực sự muốn thoát", new IRcallback() {
                    @Override
                    public void onResult(int position) {
                        ShopActivity.this.finish();
                        System.exit(0);
                    }
                });

            }
        }
    }

    @Override
    public void isLoadding(boolean isLoading) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateInfo(ResponseLogin mData) {
        if (mData != null) {
            // Uses the same "Doanh thu: <amount> đ" format as addShopInfo, so the label looks the
            // same whether it was filled from the stored account or from the presenter.
            tvBalance.setText("Doanh thu: " + Utils.formatMoney(mData.getData().getBalance()) + " đ");
        }
    }

    private ShopViewPagerFragment fragmentShopManager;


    @Override
    public void onResume() {
        super.onResume();
        // The flag is read and then cleared here, so one refresh request triggers exactly one
        // fragment update. Later resumes do nothing until the flag is set again.
        if (DleeShopApplication.get(this).isRefreshOrder()) {
            fragmentShopManager.onUpdate();
            DleeShopApplication.get(this).setRefreshOrder(false);
        }
    }

    private void addShopInfo() {
        // Reads the stored account. When it, or its data part, is null, the name and balance
        // labels keep their layout values.
        ResponseLogin mData = Utils.getAccount(this);
        if (mData != null) {
            ResponseLogin.Data mUserData = mData.getData();
            if (mUserData != null) {
                tvShopName.setText(mUserData.getUsername());
                tvBalance.setText("Doanh thu: " + Utils.formatMoney(mUserData.getBalance()) + " đ");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The scan item does not open the scanner directly: it requests camera permission with
        // permsRequestCode, and onRequestPermissionsResult opens the scanner. Every item, handled
        // or not, is also passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.logout:
                showMessageLogout(this, "Bạn có thực sự muốn đăng xuất", new IRcallback() {
                    @Override
                    public void onResult(int position) {
                        Utils.onLogout(ShopActivity.this);
                    }
                });

                break;
            case R.id.notification:
                Intent intent = new Intent(this, NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.scan:
                ActivityCompat.requestPermissions(this, CAMERA, permsRequestCode);
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds a two-button confirm dialog. The positive button runs the callback with 0 and then
     * dismisses; the negative button only dismisses. Both callers here ignore the position
     * argument.
     */
    public void showMessageLogout(final Activity context, String message, final IRcallback iRcallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_title));
        builder.setMessage(message);
        String positiveText = context.getString(R.string.dong_y);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        iRcallback.onResult(0);
                        dialog.dismiss();
                    }
                });
        String negativeText = context.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onLoadWebview(String url, String title) {
        // The web page screen receives the page address and title under the "url" and "title"
        // extras.
        Intent intent = new Intent(this, AboutActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onCheckedShopInfo(BaseDataResponse mData, int id) {
        Intent intent = null;
        // Response codes are checked before the button id. Codes 2, 3 and 0 each show a bank-info
        // reminder and open the profile with different extras: 2 gives POS 1 and TYPE_NEXT 1, 3
        // gives POS 0 and TYPE_NEXT 3, and 0 gives POS 0 and TYPE_NEXT 1. Any other code opens the
        // creation screen for the pressed button; for example, code 1 with createFast opens
        // MultiCreateOrderActivity.
        if (mData.getResponseCode() == 2) {
            Utils.showMessage(this, "Vui lòng cập nhật đầy đủ thông tin ngân hàng trước khi tạo đơn");
            intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("POS", 1);
            intent.putExtra("TYPE_NEXT", 1);
        } else if (mData.getResponseCode() == 3) {
            Utils.showMessage(this, "Vui lòng cập nhật đầy đủ thông tin ngân hàng trước khi tạo đơn");
            intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("POS", 0);
            intent.putExtra("TYPE_NEXT", 3);
        } else if (mData.getResponseCode() == 0) {
            Utils.showMessage(this, "Vui lòng cập nhật đầy đủ thông tin ngân hàng trước khi tạo đơn");

            intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("POS", 0);
            intent.putExtra("TYPE_NEXT", 1);
        } else if (id == R.id.createFast) {
            intent = new Intent(this, MultiCreateOrderActivity.class);
        }else if(id == R.id.createNormal){
            intent = new Intent(this, CreateOrderStepActivity.class);
        }
        // TYPE_ID carries the pressed button's id on every intent started here, whether it opens
        // the profile or a creation screen.
        intent.putExtra("TYPE_ID",id);
        startActivity(intent);
    }

    /**
     * Permission list and request code for the camera request made from the scan item. The
     * permission result is matched on this same code.
     */
    private final String[] CAMERA = {Manifest.permission.CAMERA};
    private final int permsRequestCode = 200;

    private void onOpenQrscan(){
        Intent intent = new Intent(this, QrScanCodeActivity.class);
        // Request code 2 marks the scanner opened after the camera permission check.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionCheck;

        // 300 is the location request that leads to the order detail step.
        if (requestCode == permsRequestCode) {
            // Permission state is re-read with checkSelfPermission rather than taken from
            // grantResults. Anything other than PERMISSION_DENIED counts as granted.
            permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_DENIED) {
                onOpenQrscan();
            }
        } else if(requestCode == 300){
            permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_DENIED) {
                if(fragmentShopManager != null) {
                    fragmentShopManager.onNextStepDetaitl();
                }
            }
        }
    }

    private void showFragment(Fragment fragment) {
        // replace swaps out whatever fragment is in container_layout, so a second call does not
        // stack fragments.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_layout, fragment)
                .commit();
    }

    @ColorInt
    private int color(@ColorRes int res) {
        // Resolves a color resource to a packed ARGB int using this activity as the context.
        return ContextCompat.getColor(this, res);
    }
}
