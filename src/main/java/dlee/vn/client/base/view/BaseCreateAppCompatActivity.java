package dlee.vn.client.base.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the create-order screen: sets the layout and binds the @Bind views. The screen sets up
 * its own toolbar and back navigation.
 */
public abstract class BaseCreateAppCompatActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }
}
