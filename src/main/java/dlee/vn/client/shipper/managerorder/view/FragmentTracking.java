/*
 * Shows order counts and money totals for one day or, for type 1, for a request sent with no date.
 * newInstance puts the type in the arguments. onActivityCreated reads the type to choose the date,
 * creates and attaches a TrackingPresenter, requests data and shows the account's username.
 * Picking a day in the dialog opened from tvChonngay rebuilds the date and requests again. Replies
 * come back through onResponse, which fills the text views, and onDestroyView detaches the
 * presenter so a pending request is cancelled.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shipper.managerorder.model.ResponseTracking;
import dlee.vn.client.shipper.managerorder.presenter.TrackingMvp;
import dlee.vn.client.shipper.managerorder.presenter.TrackingPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FragmentTracking extends BaseFragment implements DatePickerDialog.OnDateSetListener, TrackingMvp {
    @Bind(R.id.tvChonngay)
    TextView tvChonngay;
    @Bind(R.id.avatar)
    RoundedImageView avatar;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @Bind(R.id.tvTotalDone)
    TextView tvTotalDone;
    @Bind(R.id.tvTotalInventory)
    TextView tvTotalInventory;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.tvTotalFee)
    TextView tvTotalFee;
    @Bind(R.id.tvTotalRefun)
    TextView tvTotalRefun;
    @Bind(R.id.tvNoDoneFee)
    TextView tvNoDoneFee;
    @Bind(R.id.tvDoneFee)
    TextView tvDoneFee;
    @Bind(R.id.tvDoneThuho)
    TextView tvDoneThuho;
    @Bind(R.id.tvShopName)
    TextView tvShopName;
    @Bind(R.id.tvNoDoneThuho)
    TextView tvNoDoneThuho;

    /**
     * Holds the date last requested, as yyyy-MM-dd, or an empty string for type 1.
     */
    private String mDate;
    /**
     * Created in onActivityCreated; onDateSet and onDestroyView both rely on it.
     */
    private TrackingPresenter presenter;

    /**
     * Type 1 hides date selection and requests with an empty date; any other value starts from
     * today.
     */
    public static FragmentTracking newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key", type);
        FragmentTracking fragment = new FragmentTracking();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request, so no reply is delivered to this view after it is gone.
        presenter.detachView();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.layout_thongke;
    }

    @OnClick(R.id.tvChonngay)
    public void onClick() {
        Calendar now = Calendar.getInstance();
        // Opens on today's year, month and day.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                FragmentTracking.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setThemeDark(false);
        dpd.vibrate(true);
        // Keeps the dialog open if the activity pauses.
        dpd.dismissOnPause(false);
        dpd.showYearPickerFirst(false);
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setAccentColor(Color.parseColor("#ffc800"));
        dpd.setTitle("Chọn thời gian");
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        // Today, one week earlier and one week later are highlighted.
        date2.add(Calendar.WEEK_OF_YEAR, -1);
        Calendar date3 = Calendar.getInstance();
        date3.add(Calendar.WEEK_OF_YEAR, 1);
        Calendar[] days = {date1, date2, date3};
        dpd.setHighlightedDays(days);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker passes the month counting from zero, like Calendar.MONTH, so one is added
        // before the month is shown or sent.
        monthOfYear = monthOfYear + 1;
        // The shown form keeps the day and month unpadded.
        String date = "Ngày: " + dayOfMonth + "-" + monthOfYear + "-" + year;

        String mMonth = "";
        // Both month and day are padded to two digits for the request; for example, day 5 with
        // month index 2 shows "5-3-year" and sends "year-03-05".
        if (monthOfYear < 10) {
            mMonth = "0" + monthOfYear;
        } else {
            mMonth = "" + monthOfYear;
        }
        mDate = year + "-" + mMonth + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
        tvChonngay.setText(date);
        // Each chosen day sends a new request and replaces the call the presenter holds.
        presenter.onRequestgetTracking(mDate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expects arguments set through newInstance; other values of key take the dated path.
        if (getArguments().getInt("key") == 1) {
            tvChonngay.setVisibility(View.GONE);
            mDate = "";
        } else {
            Calendar c = Calendar.getInstance();
            // One pattern is for the request and the other for the label, both built from the same
            // moment.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");

            mDate = df.format(c.getTime());
            tvChonngay.setText("Ngày: " + df1.format(c.getTime()));
            tvChonngay.setVisibility(View.VISIBLE);
        }
        // The presenter is attached before the first request, because the request calls back into
        // this view.
        presenter = new TrackingPresenter();
        presenter.attachView(this);
        presenter.onRequestgetTracking(mDate);
        // The username comes from the stored login, not from the tracking reply.
        ResponseLogin mAccount = Utils.getAccount(getActivity());
        tvShopName.setText(mAccount.getData().getUsername());

    }

    @Override
    public void isLoadding(boolean isLoading) {
        // Delegates to Utils.onLoadding with the view field this fragment inherits.
        Utils.onLoadding(view, isLoading);
    }

    @Override
    public void onResponse(ResponseTracking data) {
        // A reply without data leaves the previous figures on screen.
        ResponseTracking.Data mData = data.getData();
        if (mData != null) {
            // Joining with an empty string makes text; a bare int passed to setText would be read
            // as a string resource id.
            tvTotalOrder.setText(mData.getTotalOrder() + "");
            tvTotalDone.setText(mData.getDoneOrder() + "");
            tvTotalInventory.setText(mData.getNotDoneOrder() + "");
            // The six money values go through Utils.formatMoney and get the same currency suffix.
            tvTotalFee.setText(Utils.formatMoney(mData.getTotalFee()) + " đ");
            tvDoneFee.setText(Utils.formatMoney(mData.getDoneFee()) + " đ");
            tvNoDoneFee.setText(Utils.formatMoney(mData.getNotDoneFee()) + " đ");
            tvTotalRefun.setText(Utils.formatMoney(mData.getTotalThuHo()) + " đ");
            tvDoneThuho.setText(Utils.formatMoney(mData.getDoneThuHo()) + " đ");
            tvNoDoneThuho.setText(Utils.formatMoney(mData.getNotDoneThuHo()) + " đ");
        }

    }
}
