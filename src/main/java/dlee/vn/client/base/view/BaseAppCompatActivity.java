package dlee.vn.client.base.view;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the @Bind views, so a subclass can use them
 * right after super.onCreate, and makes the screen's toolbar its action bar with a back arrow.
 * A screen without a toolbar returns null from getToolbar.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract Toolbar getToolbar();

    public abstract AppBarLayout getAppBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The back arrow goes back as the Back key does. Subclasses that handle their own items call
     * super for the rest.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
