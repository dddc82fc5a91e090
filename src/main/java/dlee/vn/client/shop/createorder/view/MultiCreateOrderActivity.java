/*
 * Screen for creating several orders at once: the user enters a count, and the register button
 * passes it to a CreateMultiPresenter that onCreate attaches to this activity. The activity
 * supplies its toolbar and app bar to its base class and itself as context. It shows the
 * presenter's loading state over its root view.
 */
package dlee.vn.client.shop.createorder.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.shop.createorder.presenter.CreateMultiMVP;
import dlee.vn.client.shop.createorder.presenter.CreateMultiPresenter;

public class MultiCreateOrderActivity extends BaseAppCompatActivity implements CreateMultiMVP {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.edCount)
    AutoCompleteTextView edCount;
    @Bind(R.id.activity_main)
    View activity_main;
    private CreateMultiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appbar;
    }

    /**
     * Click Event
     */
    @OnClick(R.id.btnRegister)
    public void onClick() {
        // For example, "abc" shows the invalid-count message, "0" the must-be-greater message, and
        // "5" calls onCreateOrder(5).
        String count = edCount.getText().toString();
        // An empty field shows a prompt, and a count that is no int or is zero an error. Only a
        // non-zero count reaches the presenter.
        if(count.isEmpty()){
            Utils.showMessage(this,"Vui lòng nhập số lương đơn");
        }else{
            int mCount;
            try {
                mCount = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                Utils.showMessage(this, "Số đơn không hợp lệ");
                // Returning here after the error message keeps the invalid text away from the
                // presenter.
                return;
            }
            if (mCount == 0) {
                Utils.showMessage(this, "Số đơn phải lớn hơn 0");
            } else {
                presenter.onCreateOrder(mCount);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any click, because onClick uses it without a check.
        presenter = new CreateMultiPresenter();
        presenter.attachView(this);
    }

    /**
     * Get Context
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isLoadding(boolean isLoading) {
        // The loading indicator is applied to the root view bound from activity_main.
        Utils.onLoadding(activity_main, isLoading);
    }
}
