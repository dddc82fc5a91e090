package dlee.vn.client.base.config;

import android.widget.TextView;

/**
 * Sets up a screen's own title bar, for screens that have no toolbar.
 */
public class ConfigToolbar {

    public void configToolbar(String title, TextView tvTitle) {
        tvTitle.setText(title);
    }
}
