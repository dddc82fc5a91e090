package dlee.vn.client.about;

import android.webkit.WebView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.shop.managerorder.view.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The five web pages of ShopActivity's drawer open AboutActivity with their title and URL.
 */
public class AboutActivityTest extends AppTestCase {

    /**
     * A shop is saved first because ShopActivity is built with an account. The items and urls
     * arrays run in parallel: the title at index i must load the URL at index i.
     */
    @Test
    public void eachDrawerPageShowsItsTitleAndLoadsItsUrl() throws Exception {
        saveNewShop();
        ShopActivity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        int[] items = {R.string.banggia, R.string.tuyendung, R.string.dieukhoan, R.string.tintuc, R.string.lien_he};
        String[] urls = {"http://delivery.example/bang-gia/", "http://delivery.example/tuyen-dung/",
                "http://delivery.example/dieu-khoan", "http://delivery.example/tin-tuc/",
                "http://delivery.example/lien-he/"};
        for (int i = 0; i < items.length; i++) {
            // The title comes from the string resource, so it is both the text clickDrawerItem
            // matches and the expected action-bar title.
            String title = home.getString(items[i]);
            AboutActivity page = Robolectric.buildActivity(AboutActivity.class, clickDrawerItem(home, title))
                    .setup().get();
            assertEquals(title, page.getSupportActionBar().getTitle().toString());
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
