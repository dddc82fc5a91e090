/*
 * Collects the sender's phone, address and two location levels, then passes a new BodyOrder to the
 * host's INextStepOrder with step 1. When the activity is created, a presenter is attached. Then
 * either an existing order prefills the form or presenter.onLoad runs, and onResponseUser fills
 * fields from the account data it receives. Location picking goes through LocationDialog and
 * onLocationResult with only two levels. The presenter is attached in onActivityCreated and
 * detached in onDestroyView.
 */
package dlee.vn.client.shop.createorder.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.view.ILocationCallback;
import dlee.vn.client.location.view.LocationDialog;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.presenter.CreateOrderStep1Mvp;
import dlee.vn.client.shop.createorder.presenter.CreateOrderStep1Presenter;
import dlee.vn.client.shop.createorder.presenter.INextStepOrder;
import dlee.vn.client.shop.managerorder.model.OrderModel;

public class CreateOrderStep1 extends BaseFragment implements CreateOrderStep1Mvp {


	@Bind(R.id.tvTinhtp)
	TextView tvTinhtp;
	@Bind(R.id.tvQuanhuyen)
	TextView tvQuanhuyen;
	@Bind(R.id.edAddress)
	EditText edAddress;
	@Bind(R.id.btnRegister)
	Button btnRegister;
	@Bind(R.id.edPhone)
	EditText edPhone;
	@Bind(R.id.activity_main)
	FrameLayout activityMain;
	private Location mTinhObj = null;
	private Location mHuyenObj = null;
	private INextStepOrder callBack;
	private CreateOrderStep1Presenter presenter;
	private String mAddress;
	private String mPhone;
	private OrderModel updateOrder;
	private String mAddressDesc = "";

	public static CreateOrderStep1 newInstance() {
		return new CreateOrderStep1();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.detachView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.setOnTouchHideKeyboard (getActivity (), view);
		presenter = new CreateOrderStep1Presenter();
		presenter.attachView(this);
		// setUpdateOrder must be called before this point to edit an order. Otherwise the
		// account-based load runs instead.
		if(updateOrder != null) {
			setDataUpdate();
		} else
			presenter.onLoad();
	}

	public void setDataUpdate() {
		tvTinhtp.setText(updateOrder.getShop_province());
		tvQuanhuyen.setText(updateOrder.getShop_district());
		edAddress.setText(updateOrder.getShop_address());
		edPhone.setText(updateOrder.getShop_phone());
		mTinhObj = new Location(updateOrder.getShop_province_id(), updateOrder.getShop_province());
		mHuyenObj = new Location(updateOrder.getShop_district_id(), updateOrder.getShop_district());
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach (activity);
		if (activity instanceof INextStepOrder) {
			callBack = (INextStepOrder) activity;
		}
	}

	@OnClick({ R.id.btnRegister, R.id.tvTinhtp, R.id.tvQuanhuyen })
	public void onClick(View view) {
		String title;
		switch (view.getId()) {
		case R.id.btnRegister:
			if(isValidate()) {
				// A null account stops the step with a message instead of building the order.
				ResponseLogin mData = Utils.getAccount (getActivity ());
				if(mData != null) {
					BodyOrder bodyOrder = new BodyOrder ();
					bodyOrder.setS_province_id(mTinhObj.getId());
					bodyOrder.setS_district_id(mHuyenObj.getId());
					// This form picks only two levels, so the third-level id is sent as 0.
					bodyOrder.setS_phoenix_id(0);
					bodyOrder.setS_address(mAddress);
					// mAddressDesc starts empty and isValidate only ever resets it to an empty
					// string, so this is always empty.
					bodyOrder.setS_address_desc(mAddressDesc);
					bodyOrder.setS_phone(mPhone);

					// The 1 marks the first step. callBack stays null if the host context does not
					// implement INextStepOrder.
					callBack.onNextStep (bodyOrder, 1);
				} else {
					Utils.showMessage (getActivity(), "Vui lòng đăng nhập lại");
				}
			}
			break;
		case R.id.tvTinhtp:
			title = "Tỉnh thành phố người nhận";
			onSelectLocation (1, title, 0);
			break;
		case R.id.tvQuanhuyen:
			if(mTinhObj == null) {
				Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_tinh));
				return;
			}
			title = "Quận Huyện";
			onSelectLocation (2, title, mTinhObj.getId());
			break;
		}
	}

	private void onSelectLocation(int type, String title, int id) {
		final LocationDialog dialog = LocationDialog.newInstance (type, title, id);
		dialog.setOnItemClick (new ILocationCallback () {
			@Override
			public void onCallBack(Location location, int mType) {
				onLocationResult(mType, location);
			}
		});
		dialog.show (getActivity ().getSupportFragmentManager (), null);
	}

	protected void onLocationResult(int type, Location data) {
		switch (type) {
			case 1:
				// A new province id clears the district and its text. Level 2 has nothing below
				// it, so case 2 only stores the pick.
				if(mTinhObj != null && data.getId() != mTinhObj.getId()) {
					mHuyenObj = null;
					tvQuanhuyen.setText ("");
					tvQuanhuyen.setHint("Quận huyện");
				}
				mTinhObj = data;
				tvTinhtp.setText (mTinhObj.getName ());
				break;
			case 2:
				mHuyenObj = data;
				tvQuanhuyen.setText (mHuyenObj.getName ());
				break;
		}
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.shop_info_fragment_step1;
	}


	public boolean isValidate() {
		// The order differs from the receiver form: phone empty, address empty, phone length 10 to
		// 11, then the two levels. Checking stops at the first failure. For example, a 9-character
		// phone with an address but no province reports only the phone. Only the address failure
		// moves focus.
		boolean isValid = false;
		mPhone = edPhone.getText().toString().trim();
		if(mPhone.isEmpty() ) {
			Utils.showMessage (getActivity (), getString(R.string.vui_long_nhap_sdt));
		} else {
			mAddress = edAddress.getText().toString().trim();
			if(mAddress.isEmpty()) {
				Utils.showMessage (getActivity (), getString(R.string.vui_long_nhap_dia_chi));
				edAddress.requestFocus();
			}else if(mPhone.length() >= 10 && mPhone.length() <= 11){
				if(mTinhObj == null) {
					Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_tinh));
				} else if(mHuyenObj == null) {
					Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_quan_huyen));
				} else {
					mAddressDesc = "";
					isValid = true;
				}
			}else {
				Utils.showMessage (getActivity (), getString(R.string.sdt_khong_hop_le));
			}
		}
		return isValid;
	}

	@Override
	public void isLoadding(boolean isLoading) {
	}

	@Override
	public void onResponseUser(ResponseLogin mData) {
		ResponseLogin.Data mUser = mData.getData ();

		// Each value is applied only when it is non-null and non-empty, so blank account data
		// leaves the field as it was. Province and district also set mTinhObj and mHuyenObj, so
		// isValidate accepts them without a dialog.
		String mTinh = mUser.getCity();
		if(mTinh != null && !mTinh.isEmpty()) {
			tvTinhtp.setText(mTinh);

			mTinhObj = new Location(mUser.getProvince_id(), mTinh);
		}

		String mQuan = mUser.getDistrict();
		if(mQuan != null && !mQuan.isEmpty()) {
			tvQuanhuyen.setText(mQuan);
			mHuyenObj = new Location(mUser.getDistrict_id(), mQuan);
		}

		// These locals shadow the fields mPhone and mAddress, which stay unchanged until
		// isValidate reads the text fields.
		String mPhone = mUser.getPhone();
		if(mPhone != null && !mPhone.isEmpty()) {
			edPhone.setText(mPhone);
		}

		String mAddress = mUser.getAddress();
		if(mAddress != null && !mAddress.isEmpty()) {
			edAddress.setText(mAddress);
		}
	}

	public void setUpdateOrder(OrderModel updateOrder) {
		this.updateOrder = updateOrder;
	}
}
