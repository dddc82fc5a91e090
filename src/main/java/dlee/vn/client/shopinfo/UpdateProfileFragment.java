/*
 * Edits a shop account's profile and sends the changes through `UpdateInfoPresenter`.
 * `onActivityCreated` creates and attaches the presenter, then calls `onLoad`; the
 * `onResponseUser` callback pre-fills the form. Three location levels are chosen in order through
 * `LocationDialog`, and changing a parent level clears the levels below it. On submit,
 * `isValidate` caches trimmed field values, which `onClick` packs into a `BodyUpdateInfo`.
 * `onResponse` then picks the next screen from `typeNext` and `mTypeID`, which the host sets
 * through the setters.
 */
package dlee.vn.client.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.view.ILocationCallback;
import dlee.vn.client.location.view.LocationDialog;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.createorder.view.CreateOrderStepActivity;
import dlee.vn.client.shop.createorder.view.MultiCreateOrderActivity;
import dlee.vn.client.shop.managerorder.model.BodyUpdateInfo;
import dlee.vn.client.shop.managerorder.presenter.UpdateInfoMvp;
import dlee.vn.client.shop.managerorder.presenter.UpdateInfoPresenter;

public class UpdateProfileFragment extends BaseFragment implements UpdateInfoMvp {
    /**
     * The host sets this through `setTypeNext`. `onResponse` branches on 1 and 3; any other value
     * only shows the response description.
     */
    private int typeNext;

    @Bind(R.id.edShopName)
    EditText edShopName;
    @Bind(R.id.tvTinhtp)
    TextView tvTinhtp;

    @Bind(R.id.tvQuanhuyen)
    TextView tvQuanhuyen;

    @Bind(R.id.tvPhuongxa)
    TextView tvPhuongxa;

    @Bind(R.id.edAddress)
    EditText edAddress;

    /**
     * These are the three selected location levels. A level can only be picked once its parent is
     * set, and it is cleared when its parent changes to a different id.
     */
    private Location mTinhObj = null, mHuyenObj = null, mXaObj = null;
    @Bind(R.id.btnRegister)
    Button btnRegister;

    @Bind(R.id.edPhone)
    EditText edPhone;

    @Bind(R.id.edAddressDesc)
    EditText edAddressDesc;

    @Bind(R.id.edFullName)
    EditText edFullName;

    @Bind(R.id.edEmail)
    EditText edEmail;

    @Bind(R.id.activity_main)
    FrameLayout activityMain;

    /**
     * `isValidate` fills these one by one as each check passes. They are consistent only after it
     * returns true, and `onClick` reads them right then.
     */
    private String mPhone, mFullName, mShopName, mEmail, mAddress, mAddressDesc;
    private UpdateInfoPresenter presenter;
    /**
     * The host sets this through `setTypeID`. `onResponse` compares it with `R.id.createFast` and
     * `R.id.createNormal` when `typeNext` is 1.
     */
    private int mTypeID;

    public static UpdateProfileFragment newInstance() {

        // The bundle stays empty. `typeNext` and `mTypeID` live only in fields set through the
        // setters, not in the arguments.
        Bundle args = new Bundle();

        UpdateProfileFragment fragment = new UpdateProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }



    public void onDestroyView() {
        super.onDestroyView();
        // `presenter` exists only after `onActivityCreated`. Detaching it here keeps presenter
        // callbacks from reaching this fragment once its views are gone.
        presenter.detachView();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_update_profile;
    }

    @Override
    public void isLoadding(boolean isLoading) {
        Utils.onLoadding(view, isLoading);
    }

    /**
     * Checks fields in form order and stops at the first failure. It shows one message and, for
     * text inputs, moves focus to the failing field; it returns true only if every check passes.
     * The phone check counts length only: "0901234567" (10 characters) passes, and "090123456" (9)
     * fails.
     */
    public boolean isValidate() {
        boolean result = false;
        mPhone = edPhone.getText().toString().trim();
        if (mPhone.isEmpty()) {
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_sdt));
        } else if (mPhone.length() < 10 || mPhone.length() > 11) {

            Utils.showMessage(getActivity(), getString(R.string.sdt_khong_hop_le));
        } else {
            mFullName = edFullName.getText().toString().trim();
            if (mFullName.isEmpty()) {
                Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_chu_shop));
                edFullName.requestFocus();
            } else {
                mShopName = edShopName.getText().toString().trim();
                if (mShopName.isEmpty()) {
                    Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_ten_shop));
                    edShopName.requestFocus();
                } else {
                    mEmail = edEmail.getText().toString().trim();
                    if (mEmail.isEmpty()) {
                        Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_email));
                        edEmail.requestFocus();
                    } else if (!Utils.validate(mEmail, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,3})$")) {
                        Utils.showMessage(getActivity(), getString(R.string.email_khong_hop_le));
                        edEmail.requestFocus();
                    } else {
                        // The location levels are text views filled from dialogs, so these
                        // failures show a message without requesting focus.
                        if (mTinhObj == null) {
                            Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_tinh));
                        } else if (mHuyenObj == null) {
                            Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_quan_huyen));
                        } else if (mXaObj == null) {
                            Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_phuong_xa));
                        } else {
                            mAddress = edAddress.getText().toString().trim();
                            if (mAddress.isEmpty()) {
                                Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_dia_chi));
                                edAddress.requestFocus();
                            } else {
                                mAddressDesc = edAddressDesc.getText().toString().trim();
                                if (mAddressDesc.isEmpty()) {
                                    Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_mo_ta));
                                    edAddressDesc.requestFocus();
                                } else {
                                    result = true;

                                }

                            }
                        }
                    }

                }

            }
        }
        return result;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new UpdateInfoPresenter();
        // The view is attached before `onLoad`, so any callback from the load has a view to reach.
        presenter.attachView(this);
        presenter.onLoad();
        // `view` is the fragment's inflated root, which comes from `BaseFragment`.
        Utils.setOnTouchHideKeyboard(getActivity(), view);

    }

    @OnClick({R.id.btnRegister, R.id.tvTinhtp, R.id.tvQuanhuyen, R.id.tvPhuongxa})
    public void onClick(View view) {
        String title;
        switch (view.getId()) {

            case R.id.btnRegister:
                if (isValidate()) {
                    // The access token comes from the stored account. When no account is stored,
                    // the user gets a message and nothing is sent.
                    ResponseLogin mData = Utils.getAccount(getActivity());
                    if (mData != null) {
                        // All three location objects are non-null here, because `isValidate` has
                        // just returned true.
                        BodyUpdateInfo body = new BodyUpdateInfo(mData.getData().getAccess_token(), mFullName, mShopName, mEmail, mPhone,
                                mAddress, mAddressDesc,
                                mTinhObj.getId(),
                                mHuyenObj.getId(), mXaObj.getId()

                        );
                        presenter.onUpdate(body);
                    } else {
                        Utils.showMessage(getActivity(), "Vui lòng đăng nhập lại");
                    }
                }
                break;
            case R.id.tvTinhtp:
                title = "Tỉnh thành phố người nhận";
                // Level 1 has no parent, so 0 is passed as the parent id.
                onSelectLocation(1, title, 0);
                break;
            case R.id.tvQuanhuyen:
                // Levels 2 and 3 list children of the parent's id, so the dialog opens only once
                // that parent is chosen.
                if (mTinhObj == null) {
                    Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_tinh));
                    break;
                }
                title = "Quận Huyện";
                onSelectLocation(2, title, mTinhObj.getId());
                break;
            case R.id.tvPhuongxa:
                if (mHuyenObj == null) {
                    Utils.showMessage(getActivity(), getString(R.string.vui_long_chon_quan_huyen));
                    break;
                }
                title = "Phường Xã";
                onSelectLocation(3, title, mHuyenObj.getId());
                break;
        }
    }

    @Override
    public void onResponse(BaseDataResponse mData) {
        // Only a positive response code is handled. Zero or a negative code produces no visible
        // result here.
        if (mData.getResponseCode() > 0) {

            if (typeNext == 1) {
                // The current activity finishes first, and the next screen starts from it
                // afterwards. If `mTypeID` matches neither id, the activity just closes.
                getActivity().finish();
                if (mTypeID == R.id.createFast) {
                    Intent intent = new Intent(getActivity(), MultiCreateOrderActivity.class);
                    startActivity(intent);

                } else if (mTypeID == R.id.createNormal) {
                    Intent intent = new Intent(getActivity(), CreateOrderStepActivity.class);
                    startActivity(intent);

                }
            } else if (typeNext == 3) {
                Utils.showMessage(getActivity(), "Vui lòng nhập thông tin thẻ ngân hàng");
                ((ProfileActivity) getActivity()).updateBankInfo();
            } else {
                Utils.showMessage(getActivity(), mData.getDescription());
            }
        }
    }

    private void onSelectLocation(int type, String title, int id) {
        LocationDialog dialog = LocationDialog.newInstance(type, title, id);
        // The callback hands back the level as `mType`, and `onLocationResult` dispatches on that
        // value.
        dialog.setOnItemClick(new ILocationCallback() {
            @Override
            public void onCallBack(Location location, int mType) {
                onLocationResult(mType, location);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    protected void onLocationResult(int type, Location data) {
        switch (type) {
            case 1:
                // Example: when level 1 changes from id 5 to id 7, levels 2 and 3 are cleared and
                // their hints restored. Picking id 5 again keeps them.
                if (mTinhObj != null) {
                    if (data.getId() != mTinhObj.getId()) {
                        mHuyenObj = null;
                        mXaObj = null;
                        tvQuanhuyen.setText("");
                        tvPhuongxa.setText("");
                        tvQuanhuyen.setHint("Quận huyện");
                        tvPhuongxa.setHint("Phường xã");
                    }
                }
                mTinhObj = data;
                tvTinhtp.setText(mTinhObj.getName());
                break;
            case 2:
                // This is the same rule one level down: a different level-2 id clears level 3.
                if (mHuyenObj != null) {
                    if (data.getId() != mHuyenObj.getId()) {
                        mXaObj = null;
                        tvPhuongxa.setText("");
                        tvPhuongxa.setHint("Phường xã");
                    }
                }
                mHuyenObj = data;
                tvQuanhuyen.setText(mHuyenObj.getName());
                break;
            case 3:
                mXaObj = data;
                tvPhuongxa.setText(mXaObj.getName());
                break;
        }
    }

    @Override
    public void onResponseUser(ResponseLogin mData) {
        // Each value that is non-null and non-empty fills its field; an empty value leaves the
        // field as it is. Building each `Location` from the stored id and name lets `isValidate`
        // accept pre-filled levels without reopening the dialogs.
        ResponseLogin.Data mUser = mData.getData();
        String mTinh = mUser.getCity();
        if (mTinh != null) {
            if (!mTinh.isEmpty()) {
                tvTinhtp.setText(mTinh);
                mTinhObj = new Location(mUser.getProvince_id(), mTinh);
            }
        }

        String mQuan = mUser.getDistrict();
        if (mQuan != null) {
            if (!mQuan.isEmpty()) {
                tvQuanhuyen.setText(mQuan);
                mHuyenObj = new Location(mUser.getDistrict_id(), mQuan);
            }
        }

        String mPhuongxa = mUser.getPhoenix();
        if (mPhuongxa != null) {
            if (!mPhuongxa.isEmpty()) {
                tvPhuongxa.setText(mPhuongxa);
                mXaObj = new Location(mUser.getPhoenix_id(), mPhuongxa);
            }
        }

        // These locals shadow the cached fields, which stay unset until `isValidate` runs.
        String mPhone = mUser.getPhone();
        if (mPhone != null) {
            if (!mPhone.isEmpty()) {
                edPhone.setText(mPhone);
            }
        }

        String mAddress = mUser.getAddress();
        if (mAddress != null) {
            if (!mAddress.isEmpty()) {
                edAddress.setText(mAddress);
            }
        }

        String mAddresDesc = mUser.getAddress_desc();
        if (mAddresDesc != null) {
            if (!mAddresDesc.isEmpty()) {
                edAddressDesc.setText(mAddresDesc);
            }
        }

        String mShopName = mUser.getShop_name();
        if (mShopName != null) {
            if (!mShopName.isEmpty()) {
                edShopName.setText(mShopName);
            }
        }

        String mUserFullname = mUser.getFullname();
        if (mUserFullname != null) {
            if (!mUserFullname.isEmpty()) {
                edFullName.setText(mUserFullname);
            }
        }

        String mEmail = mUser.getEmail();
        if (mEmail != null) {
            if (!mEmail.isEmpty()) {
                edEmail.setText(mEmail);
            }
        }
    }

    /**
     * This must be set before `onResponse` arrives for its branch to apply.
     */
    public void setTypeNext(int typeNext) {
        this.typeNext = typeNext;
    }

    public void setTypeID(int typeID) {
        mTypeID = typeID;
    }
}
