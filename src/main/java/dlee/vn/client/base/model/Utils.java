package dlee.vn.client.base.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import dlee.vn.client.R;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.login.presenter.AccountInfo;
import dlee.vn.client.login.view.LoginActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens and presenters: messages, the saved account, the loading
 * indicator, the keyboard, money formatting and the map's encoded polylines.
 */
public class Utils {

    /**
     * The one SharedPreferences file that holds everything saveObj writes: the signed-in reply
     * under "DATA_LOGIN" and the plain account under "DATA_ACC".
     */
    private static final String PREF_NAME = "DLEE_SHOP_DATA";
    private static final String KEY_LOGIN = "DATA_LOGIN";
    private static final String KEY_ACCOUNT = "DATA_ACC";
    /**
     * Tag of the ProgressBar that onLoadding adds to a screen, so the next call finds it again.
     */
    private static final String TAG_LOADING = "LOADING_VIEW";

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the whole text in a dialog that stays until OK is pressed.
     */
    public static void showMessageDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title));
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.dong_y),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the object as Gson JSON under the key, replacing what was there.
     */
    public static void saveObj(Context context, Object obj, String key) {
        getPreferences(context).edit().putString(key, new Gson().toJson(obj)).apply();
    }

    /**
     * The reply saved under "DATA_LOGIN" by the last log-in or registration, or null when nobody
     * is signed in.
     */
    public static ResponseLogin getAccount(Context context) {
        String json = getPreferences(context).getString(KEY_LOGIN, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, ResponseLogin.class);
    }

    /**
     * The username and password saved under "DATA_ACC" by a plain log-in, or null when none.
     */
    public static AccountInfo getAccountInfo(Context context) {
        String json = getPreferences(context).getString(KEY_ACCOUNT, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, AccountInfo.class);
    }

    /**
     * A request that got no reply: the server could not be reached.
     */
    public static void errorServer(Activity activity, Throwable t) {
        Log.e("Utils", "Server error", t);
        showMessage(activity, "Không thể kết nối tới máy chủ. Vui lòng thử lại sau");
    }

    /**
     * Shows or hides a spinning ProgressBar in the middle of the screen part that holds the view.
     * It goes into the view itself when that is a FrameLayout or RelativeLayout, otherwise into the
     * nearest such parent (at the latest the window's content frame). The bar is added on the first
     * call and only shown or hidden after that.
     */
    public static void onLoadding(View view, boolean isLoading) {
        if (view == null) {
            return;
        }
        ViewGroup container = findLoadingContainer(view);
        if (container == null) {
            return;
        }
        View progress = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (TAG_LOADING.equals(child.getTag())) {
                progress = child;
                break;
            }
        }
        if (isLoading) {
            if (progress == null) {
                ProgressBar progressBar = new ProgressBar(view.getContext());
                progressBar.setIndeterminate(true);
                progressBar.setTag(TAG_LOADING);
                // Above the container's raised children, such as buttons and cards.
                ViewCompat.setElevation(progressBar, convertDpToPixel(16, view.getContext()));
                if (container instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    container.addView(progressBar, params);
                } else {
                    container.addView(progressBar, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER));
                }
                progress = progressBar;
            }
            progress.setVisibility(View.VISIBLE);
            progress.bringToFront();
        } else if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * The view itself or its nearest parent that can lay a child over the others. Scroll views are
     * FrameLayouts too, but they take one child only.
     */
    private static ViewGroup findLoadingContainer(View view) {
        View current = view;
        while (current != null) {
            if ((current instanceof FrameLayout || current instanceof RelativeLayout)
                    && !(current instanceof ScrollView)
                    && !(current instanceof HorizontalScrollView)
                    && !(current instanceof NestedScrollView)) {
                return (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * For list screens: the pull-to-refresh spinner of the SwipeRefreshLayout "swiperefresh" in
     * the view, or, for a list without one, the same indicator as onLoadding.
     */
    public static void onLoaddingListView(View view, boolean isLoading) {
        if (view == null) {
            return;
        }
        View refresh = view.findViewById(R.id.swiperefresh);
        if (refresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) refresh).setRefreshing(isLoading);
        } else {
            onLoadding(view, isLoading);
        }
    }

    /**
     * A touch on the view, or on any view inside it that is not an EditText, hides the soft
     * keyboard. The touch still goes on to the view as before.
     */
    public static void setOnTouchHideKeyboard(final Activity activity, View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity, v);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setOnTouchHideKeyboard(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * The touched view's window token is used, so this works in a dialog's window as well.
     */
    private static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Groups the thousands with dots, e.g. 1234567 gives "1.234.567".
     */
    public static String formatMoney(long money) {
        return getMoneyFormat().format(money);
    }

    private static DecimalFormat getMoneyFormat() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0", symbols);
    }

    /**
     * formatMoney with the currency, e.g. 1234567 gives "1.234.567 đ".
     */
    public static String formatMoneyVND(long money) {
        return formatMoney(money) + " đ";
    }

    /**
     * Regroups the amount with dots while it is typed, e.g. "12345" shows as "12.345", and keeps
     * the cursor at the end. formatDigits gives the plain digits back.
     */
    public static void setOnChangeEdittextFormatCode(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String digits = formatDigits(text);
                String formatted = digits.length() == 0 ? "" : formatMoney(Long.parseLong(digits));
                // Setting the text calls this again, and then the text is already formatted.
                if (!formatted.equals(text)) {
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                }
            }
        });
    }

    /**
     * Only the digits of the text, e.g. "1.234.567 đ" gives "1234567".
     */
    public static String formatDigits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    public static boolean validate(String text, String regex) {
        return Pattern.compile(regex).matcher(text).matches();
    }

    /**
     * Dials the number at once; the callers ask for CALL_PHONE first.
     */
    public static void callPhone(String phone, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Decodes an encoded polyline of the map web API: each value is a zig-zag signed number in
     * 5-bit chunks offset by 63, the points are deltas from the previous one, in 1e-5 degrees.
     */
    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }

    /**
     * Forgets the saved account (so auto-login stops) and goes back to the login screen as a new
     * task, with nothing left behind it.
     */
    public static void onLogout(Activity activity) {
        getPreferences(activity).edit().remove(KEY_ACCOUNT).remove(KEY_LOGIN).apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The page at this position of a pager's FragmentPagerAdapter: on a screen made again, the one
     * that the manager restored and the pager shows again; else the new page.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T getPage(FragmentManager manager, int pagerId, int position, T newPage) {
        Fragment page = manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return page != null ? (T) page : newPage;
    }
}
