/*
 * Third step of order creation: a fragment that collects the refund amount, voucher, note and
 * ship-time choice, shows the shipping fee and submits the order. The host activity hands in a
 * shared BodyOrder through setBodyOrder and, when an order is being edited, that order through
 * setmOrderUpdate. A CreateOrderStep2Presenter attached in onActivityCreated answers fee requests
 * through onResponseFee and reports loading through isLoadding. The toggle, the voucher field and
 * the fee-option dialog each update the body and ask for a new fee. onClick validates the form,
 * fills the body and asks the presenter to create the order.
 */
package dlee.vn.client.shop.createorder.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.kyleduo.switchbutton.SwitchButton;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.database.NoteOrderDB;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.view.ILocationCallback;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.model.PresponsePrice;
import dlee.vn.client.shop.createorder.presenter.CreateOrderStep2Mvp;
import dlee.vn.client.shop.createorder.presenter.CreateOrderStep2Presenter;
import dlee.vn.client.shop.managerorder.model.OrderModel;

import java.util.List;

public class CreateOrderStep3 extends BaseFragment implements CreateOrderStep2Mvp, ILocationCallback {
    @Bind(R.id.edRefundMoney)
    EditText edRefundMoney;
    @Bind(R.id.edVourcher)
    EditText edVourcher;
    @Bind(R.id.edNote)
    AutoCompleteTextView edNote;
    @Bind(R.id.toggleOnOff)
    SwitchButton toggleOnOff;
    @Bind(R.id.btnRegister)
    Button btnCreateOrder;
    @Bind(R.id.tvShiptypeName)
    TextView tvShiptypeName;
    @Bind(R.id.tvFee)
    TextView tvFee;
    @Bind(R.id.tvNguoitraShip)
    TextView tvPayShip;
    @Bind(R.id.activity_main)
    FrameLayout activityMain;
    private String mVourcher = "";
    private String mNote;
    private String mRefundMoney;
    /**
     * The weight is kept as text. It starts at "1000", is replaced by the id of the option chosen
     * in onCallBack, and is parsed in isValidate and onClick.
     */
    private String mWeight = "1000";
    /**
     * Ship type is 1 while the toggle is off and 2 while it is on; setBodyOrder, the toggle
     * listener and onClick copy it into the body.
     */
    private int mShipType = 1;
    /**
     * The same object the activity passes between steps; it stays null until setBodyOrder runs,
     * which is why the toggle listener and onCallBack check it before use.
     */
    private BodyOrder mBodyOrder;
    private CreateOrderStep2Presenter presenter;
    /**
     * Set only when an existing order is being edited; setDataUpdate copies its values into the
     * form.
     */
    private OrderModel mOrderUpdate = null;
    /**
     * Copied into the body as pay_ship by setDataUpdate; it starts at 0 and nothing in this class
     * changes it.
     */
    private int mPayShip = 0;

    public static CreateOrderStep3 newInstance() {
        Bundle args = new Bundle();
        CreateOrderStep3 fragment = new CreateOrderStep3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_create_order_step3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.setOnTouchHideKeyboard(getActivity(), view);
        // Each saved note becomes a suggestion for the note field. With three saved notes, the
        // adapter gets an array of three strings in the order getAllProduct returns them.
        List<NoteOrderDB> mListNote = NoteOrderDB.getAllProduct();
        String[] mNote = new String[mListNote.size()];
        for (int i = 0; i < mListNote.size(); i++) {
            mNote[i] = mListNote.get(i).getNote();
        }
        setAdapterAutoComplete(edNote, mNote);
        // Fee and create requests go through the presenter, which exists only from this point on.
        presenter = new CreateOrderStep2Presenter();
        presenter.attachView(this);
        // Utils.setOnChangeEdittextFormatCode is applied to the amount field; isValidate later
        // passes that text through Utils.formatDigits before parsing it as a long.
        Utils.setOnChangeEdittextFormatCode(edRefundMoney);
        /**
         * Toggle Onclick
         */
        toggleOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isTypeShip) {
                // Checked means ship type 2 and unchecked means type 1, and each sets its own
                // label in tvShiptypeName.
                if (isTypeShip) {
                    mShipType = 2;
                    tvShiptypeName.setText("Giao qua ngày");
                } else {
                    mShipType = 1;
                    tvShiptypeName.setText("Giao nhanh");
                }
                // The fee is refreshed only once a body exists. A toggle change made before that
                // still reaches the body, because setBodyOrder copies mShipType.
                if (mBodyOrder != null) {
                    mBodyOrder.setShip_type(mShipType);
                    presenter.onGetFee(mBodyOrder);
                }
            }
        });
    }

    /**
     * Set Auto Complete
     */
    public void setAdapterAutoComplete(AutoCompleteTextView textView, String[] listTmp) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, listTmp);
        textView.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character instead of
        // AutoCompleteTextView's default of two.
        textView.setThreshold(1);
    }

    @OnTextChanged(R.id.edVourcher)
    public void onTextChangeVourcher(CharSequence s) {
        // Empty text does not refresh the fee. Any non-empty text is stored as the voucher code
        // and a new fee is requested, so each typed character sends one fee request.
        if (s.length() > 0) {
            mBodyOrder.setVoucher_code(s.toString());
            presenter.onGetFee(mBodyOrder);
        }
    }

    @Override
    public void onResponseFee(PresponsePrice mData) {
        // A response without data leaves the shown fee unchanged; otherwise ship_price is shown
        // through Utils.formatMoneyVND.
        PresponsePrice.Data mFee = mData.getData();
        if (mFee != null) {
            tvFee.setText(Utils.formatMoneyVND(mFee.getShip_price()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Filling the form waits until the page is shown, an order to edit is set and the views
        // are bound; edNote is non-null only after binding.
        if (isVisibleToUser && mOrderUpdate != null && edNote != null) {
            setDataUpdate();
        }
    }

    /**
     * Set Data For Update
     */
    public void setDataUpdate() {
        if (mOrderUpdate == null) {
            onCallBack(new Location(2, getString(R.string.ban_tra)), 2);
        }
        // An amount of zero or less leaves the amount field as it is.
        if (mOrderUpdate.getOrder_amount() > 0) {
            edRefundMoney.setText(Utils.formatMoney(mOrderUpdate.getOrder_amount()));
        }
        edNote.setText(mOrderUpdate.getReceiver_note());
        // Ship time type 1 unchecks the toggle and any other value checks it. A change of state
        // made this way runs the toggle listener set in onActivityCreated, which updates mShipType
        // and the fee.
        if (mOrderUpdate.getShip_time_type() == 1) {
            toggleOnOff.setChecked(false);
        } else {
            toggleOnOff.setChecked(true);
        }
        mBodyOrder.setOrder_id(mOrderUpdate.getId());
        mBodyOrder.setPay_ship(mPayShip);
    }

    @Override
    public void isLoadding(boolean isLoading) {
        Utils.onLoadding(view, isLoading);
    }

    /**
     * Validate form
     */
    public boolean isValidate() {
        // The weight must parse as a double. The default "1000" does, and so does any integer
        // option id written by onCallBack, for example "2".
        try {
            Double.parseDouble(mWeight);
        } catch (NumberFormatException ex) {
            Utils.showMessage(getActivity(), getString(R.string.trong_luong_khong_hop_le));
            return false;

        }
        // An empty amount is allowed. A non-empty amount, after formatDigits, must be at least
        // 1000, so 999 shows the so_tien_thu_ho message and returns false.
        mRefundMoney = edRefundMoney.getText().toString().trim();
        if (mRefundMoney.length() > 0) {
            mRefundMoney = Utils.formatDigits(mRefundMoney);
            if (Long.parseLong(mRefundMoney) < 1000) {
                Utils.showMessage(getActivity(), getString(R.string.so_tien_thu_ho));
                return false;
            }
        }
        // Voucher and note are read only after both checks pass, so a failed validation keeps
        // their earlier values.
        mVourcher = edVourcher.getText().toString().trim();
        mNote = edNote.getText().toString().trim();
        return true;
    }

    public void setBodyOrder(BodyOrder body) {
        // The body is kept by reference, so changes made here are seen by the activity that holds
        // the same object. The current ship type is stamped on it at once.
        this.mBodyOrder = body;
        mBodyOrder.setShip_type(mShipType);
    }

    /**
     * Click CreateOrder
     */
    @OnClick(R.id.btnRegister)
    public void onClick() {
        if (isValidate()) {
            mRefundMoney = Utils.formatDigits(mRefundMoney);
            mBodyOrder.setR_note(mNote);
            // isValidate has checked the weight. An empty amount, or one such as 3000000000 that
            // passes the Long check in isValidate but fails Integer.parseInt here, sends amount 0.
            mBodyOrder.setP_weight(Double.parseDouble(mWeight));
            try {
                mBodyOrder.setOrder_amount(Integer.parseInt(mRefundMoney));
            } catch (NumberFormatException e) {
                mBodyOrder.setOrder_amount(0);
            }
            mBodyOrder.setP_note(mNote);
            mBodyOrder.setShip_type(mShipType);
            mBodyOrder.setVoucher_code(mVourcher);
            mBodyOrder.setP_type(""); // mặt hàng
            // A note is saved for future suggestions only when getSuggestProduct finds no entry
            // for it, and it is stored with the current time in milliseconds.
            if (NoteOrderDB.getSuggestProduct(mNote) == null) {
                NoteOrderDB product = new NoteOrderDB(mNote, System.currentTimeMillis());
                product.save();
            }
            //Create a new order
            mBodyOrder.setPay_ship(2);
            // gọi api Post Create Order
            presenter.onCreateOrder(mBodyOrder);
        }
    }

    /**
     * Click PayShip
     */
    @OnClick(R.id.tvNguoitraShip)
    public void onClickOptionFee(TextView textView) {
        // The dialog reports the chosen option back to this fragment's onCallBack, which updates
        // the weight, the fee and the label.
        final OptionFeeDialog dialog = OptionFeeDialog.newInstance();
        dialog.setOnItemClick(this);
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Must be called before the page becomes visible for setUserVisibleHint to fill the form; the
     * activity calls it right after creating the fragment.
     */
    public void setmOrderUpdate(OrderModel mOrderUpdate) {
        this.mOrderUpdate = mOrderUpdate;
    }

    /**
     * Callback PayShip
     */
    @Override
    public void onCallBack(Location location, int type) {
        // The option id becomes the weight and is copied to the body order when one exists, which
        // then asks the server for the fee of that weight.
        mWeight = "" + location.getId();
        if (mBodyOrder != null) {
            mBodyOrder.setP_weight(location.getId());
            presenter.onGetFee(mBodyOrder);
        }
        // The label shows the chosen option's name even when no body exists yet.
        tvPayShip.setText(location.getName());
    }
}
