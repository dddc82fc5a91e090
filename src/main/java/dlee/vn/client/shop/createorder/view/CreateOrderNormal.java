/*
 * Collects the receiver's name, phone, address and three location levels, then hands the filled
 * BodyOrder to the host through INextStepOrder.onNextStep with step 2. Saved address, phone and
 * name entries feed the three autocomplete fields when the activity is created. New values are
 * saved after a successful submit. Each level is picked in a LocationDialog whose result goes to
 * onLocationResult, which clears lower levels when a higher one changes. The host must call
 * setBodyOrder before submit, and it may call setUpdateOrder to prefill the form once the page
 * becomes visible.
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

public class CreateOrderNormal extends BaseFragment implements AdapterView.OnItemClickListener {


	@Bind(R.id.tvTinhtp)
	TextView tvTinhtp;
	@Bind(R.id.tvQuanhuyen)
	TextView tvQuanhuyen;
	@Bind(R.id.tvPhuongxa)
	TextView tvPhuongxa;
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
	 * mTinhObj, mHuyenObj and mXaObj are the chosen levels. isValidate requires all three to be
	 * non-null, and their ids are copied into the BodyOrder.
	 */
	private Location mTinhObj = null;
	private Location mHuyenObj = null;
	private Location mXaObj = null;
	private INextStepOrder callBack;
	private BodyOrder mBodyOrder;
	/**
	 * mReciverName, mAddress and mPhone hold the trimmed text read by isValidate. onClick reads
	 * them only after isValidate returns true.
	 */
	private String mReciverName;
	private String mAddress;
	private String mPhone;
	private OrderModel updateOrder;

	public static CreateOrderNormal newInstance() {
		return new CreateOrderNormal();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.setOnTouchHideKeyboard(getActivity(), viewMain);
		// Each stored list is copied into a String array of the same size for an ArrayAdapter. An
		// empty table gives an empty array, so that field just shows no suggestions.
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
	 * Threshold 1 opens the dropdown after the first typed character. Any AutoCompleteTextView can
	 * be passed.
	 */
	public void setAdapterAutoComplete(AutoCompleteTextView textView, String[] listTmp) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, listTmp); // add the data which is in the string array
		textView.setAdapter(adapter);
		textView.setThreshold(1);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A non-null edAddress means the views are bound. Visibility can be reported before that,
		// and setDataUpdate would then write to null views.
		if(isVisibleToUser && updateOrder != null && edAddress != null) {
			setDataUpdate();
		}
	}

	public void setDataUpdate() {
		tvTinhtp.setText(updateOrder.getReceiver_province());
		tvQuanhuyen.setText(updateOrder.getReceiver_district());
		tvPhuongxa.setText(updateOrder.getReceiver_phoenix());
		edAddress.setText(updateOrder.getReceiver_address());
		edPhone.setText(updateOrder.getReceiver_phone());
		edRName.setText(updateOrder.getReceiver_name());
		// Rebuilding the three Location objects from the order's ids and names lets an edited
		// order pass isValidate without reopening the dialogs.
		mTinhObj = new Location(updateOrder.getReceiver_province_id(), updateOrder.getReceiver_province());
		mHuyenObj = new Location(updateOrder.getReceiver_district_id(), updateOrder.getReceiver_district());
		mXaObj = new Location(updateOrder.getReceiver_phoenix_id(), updateOrder.getReceiver_phoenix());
	}

	@OnClick({ R.id.btnRegister, R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.tvPhuongxa })
	public void onClick(View view) {
		String title;
		switch (view.getId()) {
			case R.id.btnRegister:
				// isValidate also fills mReciverName, mAddress and mPhone, so the setters below
				// read the values from this click.
				if(isValidate()) {
					mBodyOrder.setR_province_id(mTinhObj.getId());
					mBodyOrder.setR_district_id(mHuyenObj.getId());
					mBodyOrder.setR_phoenix_id(mXaObj.getId());
					mBodyOrder.setR_address(mAddress);
					mBodyOrder.setR_phone(mPhone);
					mBodyOrder.setR_name(mReciverName);

					// Each value is looked up first. A new row stamped with
					// System.currentTimeMillis() is saved only when the lookup returns null.
					AddressDB mAddressDB = AddressDB.getSuggestProduct(mAddress);
					if(mAddressDB == null) {
						mAddressDB = new AddressDB(mAddress, System.currentTimeMillis());
						mAddressDB.save();
					}

					PhoneReciverDB mPhoneReciverDB = PhoneReciverDB.getSuggestProduct(mPhone);
					if (mPhoneReciverDB == null) {
						mPhoneReciverDB = new PhoneReciverDB(mPhone, System.currentTimeMillis());
						mPhoneReciverDB.save();
					}

					ReciverNameDB mReciverNameDB = ReciverNameDB.getSuggestName(mReciverName);
					if(mReciverNameDB == null) {
						mReciverNameDB = new ReciverNameDB(mReciverName, System.currentTimeMillis());
						mReciverNameDB.save();
					}
					// The 2 marks this as the second step. callBack stays null if the host context
					// does not implement INextStepOrder.
					callBack.onNextStep (mBodyOrder, 2);
				}
				break;
			case R.id.tvTinhtp:
				title = "Tỉnh thành phố người nhận";
				// Each level passes its parent's id: 0 for the top level, mTinhObj's id for level
				// 2 and mHuyenObj's id for level 3.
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
			case R.id.tvPhuongxa:
				// The ward list is filtered by district id, so a district must be picked first.
				if(mHuyenObj == null) {
					Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_quan_huyen));
					return;
				}
				title = "Phường Xã";
				onSelectLocation (3, title, mHuyenObj.getId());
				break;
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach (activity);
		if (activity instanceof INextStepOrder) {
			callBack = (INextStepOrder) activity;
		}
	}

	public void setBodyOrder(BodyOrder bodyOrder) {
		this.mBodyOrder = bodyOrder;
	}

	/**
	 * The dialog reports the chosen Location together with its own type, and that type picks the
	 * branch in onLocationResult. The fragment must be attached, since the dialog is shown through
	 * the activity's support fragment manager.
	 */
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
				// Picking a different province, for example id 5 after id 1, clears mHuyenObj,
				// mXaObj and their texts. Picking the same id again keeps them. On the first pick,
				// mTinhObj is null and nothing is cleared.
				if(mTinhObj != null && data.getId() != mTinhObj.getId()) {
					mHuyenObj = null;
					mXaObj = null;
					tvQuanhuyen.setText ("");
					tvQuanhuyen.setHint("Quận huyện");
					tvPhuongxa.setText ("");
				}
				mTinhObj = data;
				tvTinhtp.setText (mTinhObj.getName ());
				break;
			case 2:
				// A different district makes the stored ward invalid, so it is cleared.
				if(mHuyenObj != null && data.getId() != mHuyenObj.getId()) {
					mXaObj = null;
					tvPhuongxa.setText ("");
				}
				mHuyenObj = data;
				tvQuanhuyen.setText (mHuyenObj.getName ());
				break;
			case 3:
				mXaObj = data;
				tvPhuongxa.setText (mXaObj.getName ());
				break;
		}
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragmet_create_order_normal;
	}


	public boolean isValidate() {
		// Checks run in a fixed order and stop at the first failure, showing one message: name,
		// address, the three levels, then phone. Only the name, address and phone failures move
		// focus.
		boolean isValid = false;
		mReciverName = edRName.getText().toString().trim();
		if(mReciverName.isEmpty() ) {
			Utils.showMessage (getActivity (), getString(R.string.vui_long_nhap_ten_nguoi_nhan));
			edRName.requestFocus();
		} else {
			mAddress = edAddress.getText().toString().trim();
			if(mAddress.isEmpty()) {
				Utils.showMessage (getActivity (), getString(R.string.vui_long_nhap_dia_chi));
				edAddress.requestFocus();
			} else {
				if(mTinhObj == null) {
					Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_tinh));
					return isValid;
				}

				if(mHuyenObj == null) {
					Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_quan_huyen));
					return isValid;
				}

				if(mXaObj == null) {
					Utils.showMessage (getActivity (), getString(R.string.vui_long_chon_phuong_xa));
					return isValid;
				}

				mPhone = edPhone.getText().toString().trim();
				if(mPhone.isEmpty() ) {
					edPhone.requestFocus ();
					Utils.showMessage (getActivity (), getString(R.string.vui_long_nhap_sdt));
				} else if(mPhone.length() >= 10 && mPhone.length() <= 11){
					isValid = true;
				}else {
					Utils.showMessage (getActivity (), getString(R.string.sdt_khong_hop_le));
					edPhone.requestFocus ();
				}
			}
		}
		return isValid;
	}

	public void setUpdateOrder(OrderModel updateOrder) {
		this.updateOrder = updateOrder;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		String item = (String) adapterView.getItemAtPosition(i);
		Toast.makeText(getContext(), item, Toast.LENGTH_SHORT).show();
	}
}
