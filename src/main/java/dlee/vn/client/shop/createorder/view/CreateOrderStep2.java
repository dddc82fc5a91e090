/*
 * Second step of order creation: collects the receiver's name, address, phone and two levels of
 * location, validates them and writes them into a shared BodyOrder before telling the host
 * activity to advance. The host must call setBodyOrder before the create button is pressed, and
 * may call setUpdateOrder so that the fields are prefilled when the fragment becomes visible.
 * Locations are picked through LocationDialog, whose result flows back through onLocationResult
 * into mTinhObj and mHuyenObj. The text fields offer autocomplete lists loaded from three local
 * tables, and each accepted value is added to its table for later suggestions.
 */
package dlee.vn.client.shop.createorder.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.database.AddressDB;
import dlee.vn.client.database.PhoneReciverDB;
import dlee.vn.client.database.ReciverNameDB;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.view.ILocationCallback;
import dlee.vn.client.location.view.LocationDialog;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.presenter.INextStepOrder;
import dlee.vn.client.shop.managerorder.model.OrderModel;

import java.util.List;

public class CreateOrderStep2 extends BaseFragment implements AdapterView.OnItemClickListener{

    @Bind(R.id.tvTinhtp)
    TextView tvTinhtp;
    @Bind(R.id.tvQuanhuyen)
    TextView tvQuanhuyen;
    @Bind(R.id.edAddress)
    AutoCompleteTextView edAddress;
    @Bind(R.id.edReciverName)
    AutoCompleteTextView edRName;
    @Bind(R.id.btnRegister)
    Button btnCreateOrder;
    @Bind(R.id.edPhone)
    AutoCompleteTextView edPhone;
    @Bind(R.id.activity_main)
    LinearLayout viewMain;

    /**
     * Chosen location at the first level (type 1). Its id is the parent id passed when picking
     * mHuyenObj, and both stay null until picked or prefilled.
     */
    private Location mTinhObj = null;
    private Location mHuyenObj = null;
    private INextStepOrder callBack;
    /**
     * mAddress, mPhone and mReciverName are filled as a side effect of isValidate and are read
     * right after by onClick.
     */
    private String mAddress;
    private String mPhone;
    private String mReciverName;
    private BodyOrder mBodyOrder;
    private OrderModel updateOrder;

    public static CreateOrderStep2 newInstance(){
        return new CreateOrderStep2();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.setOnTouchHideKeyboard(getActivity(), viewMain);
        // Each stored suggestion list is flattened into a string array in table order, one adapter
        // per field; an empty table gives an empty array and so no dropdown.
        List<AddressDB> mList = AddressDB.getAllProduct();
        String[] mArrAddress = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            mArrAddress[i] = mList.get(i).getAddress();
        }
        List<PhoneReciverDB> mListPhone = PhoneReciverDB.getAllProduct();
        String[] mArrPhone = new String[mListPhone.size()];
        for (int i = 0; i < mListPhone.size(); i++) {
            mArrPhone[i] = mListPhone.get(i).getPhone();
        }
        List<ReciverNameDB> mListName = ReciverNameDB.getAllName();
        String[] mArrName = new String[mListName.size()];
        for (int i = 0; i < mListName.size(); i++) {
            mArrName[i] = mListName.get(i).getName();
        }
        setAdapterAutoComplete(edAddress, mArrAddress);
        setAdapterAutoComplete(edPhone, mArrPhone);
        setAdapterAutoComplete(edRName, mArrName);
    }

    /**
     * Used for the address, phone and name fields alike.
     */
    public void setAdapterAutoComplete(AutoCompleteTextView textView, String[] listTmp) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.simple_dropdown_item_1line, listTmp);

        textView.setAdapter(adapter);
        // Threshold 1 opens the dropdown after the first typed character.
        textView.setThreshold(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null edAddress means the views are bound, so prefilling is skipped if the fragment
        // becomes visible before its layout exists or after unbinding.
        if (isVisibleToUser && updateOrder != null && edAddress != null){
            setDataUpdate();
        }
    }

    public void setDataUpdate() {
        tvTinhtp.setText(updateOrder.getReceiver_province());
        tvQuanhuyen.setText(updateOrder.getReceiver_district());
        edAddress.setText(updateOrder.getReceiver_address());
        edPhone.setText(updateOrder.getReceiver_phone());
        edRName.setText(updateOrder.getReceiver_name());

        // Rebuilding both locations from the stored ids lets the order pass isValidate and the
        // type-1 reset check without reopening the dialogs.
        mTinhObj = new Location(updateOrder.getReceiver_province_id(), updateOrder.getReceiver_province());
        mHuyenObj = new Location(updateOrder.getReceiver_district_id(), updateOrder.getReceiver_district());
    }

    @OnClick({R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.btnRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                if (isValidate()) {
                    mBodyOrder.setR_province_id(mTinhObj.getId());
                    mBodyOrder.setR_district_id(mHuyenObj.getId());
                    mBodyOrder.setR_phoenix_id(0);
                    mBodyOrder.setR_address(mAddress);
                    mBodyOrder.setR_phone(mPhone);
                    mBodyOrder.setR_name(mReciverName);

                    // A value is saved with the current time only when no matching suggestion
                    // exists, so entering the same address again adds no duplicate row.
                    if (AddressDB.getSuggestProduct(mAddress) == null){
                        AddressDB product = new AddressDB(mAddress, System.currentTimeMillis());
                        product.save();
                    }

                    if (PhoneReciverDB.getSuggestProduct(mPhone) == null){
                        PhoneReciverDB product = new PhoneReciverDB(mPhone, System.currentTimeMillis());
                        product.save();
                    }

                    if (ReciverNameDB.getSuggestName(mReciverName) == null){
                        ReciverNameDB product = new ReciverNameDB(mReciverName, System.currentTimeMillis());
                        product.save();
                    }

                    // The same BodyOrder instance given to setBodyOrder is passed on, now carrying
                    // the receiver fields.
                    callBack.onNextStep(mBodyOrder, 2);
                }
                break;
            case R.id.tvTinhtp:
                String title = "Tỉnh thành phố người nhận";
                onSelectLocation(1, title, 0);
                break;
            case R.id.tvQuanhuyen:
                // The second-level picker needs the first-level id as its parent, so without
                // mTinhObj a message is shown and no dialog opens.
                if (mTinhObj == null) {
                    Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_tinh));
                    break;
                }
                title = "Quận Huyện";
                onSelectLocation(2, title, mTinhObj.getId());
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // callBack is set only when the host activity implements INextStepOrder; otherwise it
        // stays null.
        if (activity instanceof INextStepOrder) {
            callBack = (INextStepOrder) activity;
        }
    }

    public void setBodyOrder(BodyOrder bodyOrder) {
        this.mBodyOrder = bodyOrder;
    }

    private void onSelectLocation(int type, String title, int id) {
        LocationDialog dialog = LocationDialog.newInstance(type, title, id);
        dialog.setOnItemClick(new ILocationCallback() {
            @Override
            public void onCallBack(Location location, int mType) {
                // The dialog reports the type it was opened with, so this one handler serves both
                // pickers.
                onLocationResult(mType, location);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    protected void onLocationResult(int type, Location data) {
        switch (type) {
            case 1:
                //reset huyen
                if (mTinhObj != null && data.getId() != mTinhObj.getId()) {
                    mHuyenObj = null;
                    tvQuanhuyen.setText("");
                    tvQuanhuyen.setHint("Quận huyện");
                }
                mTinhObj = data;
                tvTinhtp.setText(mTinhObj.getName());
                break;
            case 2:
                mHuyenObj = data;
                tvQuanhuyen.setText(mHuyenObj.getName());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragmet_create_order;
    }

    /**
     * Checks run in a fixed order (name, address, first level, second level, phone) and stop at
     * the first failure with a message, focusing the text field when the failure involves one.
     */
    public boolean isValidate() {
        mReciverName = edRName.getText().toString().trim();
        if (mReciverName.isEmpty()){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_ten_nguoi_nhan));
            edRName.requestFocus();
            return false;
        }

        mAddress = edAddress.getText().toString().trim();
        if (mAddress.isEmpty()) {
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_dia_chi));
            edAddress.requestFocus();
            return false;
        }

        if (mTinhObj == null){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_tinh));
            return false;
        }

        if (mHuyenObj == null){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_quan_huyen));
            return false;
        }

        mPhone = edPhone.getText().toString().trim();
        if (mPhone.isEmpty()){
            edPhone.requestFocus();
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_sdt));
            return false;
        }

        // Only the trimmed length is checked: 10 or 11 characters pass, while 9 or 12 fail.
        if (mPhone.length() < 10 || mPhone.length() > 11){
            Utils.showMessage(getActivity(), getString(R.string.sdt_khong_hop_le));
            edPhone.requestFocus();
            return false;
        }

        return true;
    }

    public void setUpdateOrder(OrderModel updateOrder) {
        this.updateOrder = updateOrder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String selection = (String) adapterView.getItemAtPosition(position);
        Toast.makeText(getContext(), selection, Toast.LENGTH_SHORT).show();
    }
}
