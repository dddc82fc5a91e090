/*
 * Shows and saves a shop's bank details: account holder name, account number, bank name and
 * branch. Once the activity is created, the fragment attaches a BankPresenter and calls onLoad.
 * onResponseUser fills the fields from a ResponseLogin. onClick validates the fields into member
 * strings and passes them, with the saved account's access token, to presenter.onUpdate.
 * onResponse handles an update reply. mTypeNext and mTypeID are set by the hosting screen and
 * decide whether a successful save opens an order-creation screen and finishes the activity, or
 * only shows the reply's message.
 */
package dlee.vn.client.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseFragment;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.shop.createorder.view.CreateOrderStepActivity;
import dlee.vn.client.shop.createorder.view.MultiCreateOrderActivity;
import dlee.vn.client.shop.managerorder.model.BodyUpdateBank;
import dlee.vn.client.shop.managerorder.presenter.BankPresenter;
import dlee.vn.client.shop.managerorder.presenter.UpdateInfoMvp;

public class BankFragment extends BaseFragment implements UpdateInfoMvp {


    /**
     * Defaults to 0. Only the value 1 makes a successful save move on and close the activity; any
     * other value shows the reply's description instead.
     */
    private int mTypeNext = 0;

    @Bind(R.id.edBankAccoutName)
    EditText edBankAccoutName;

    @Bind(R.id.edBankAccount)
    EditText edBankAccount;

    @Bind(R.id.edBankName)
    EditText edBankName;

    @Bind(R.id.edBankBrand)
    EditText edBankBrand;

    /**
     * Trimmed field values written by isValidate and read by onClick right after, so they are
     * current only after a validation that passed.
     */
    private String mBankAccountName;
    private String mBankAccount;
    private String mBankName;
    private String mBankBrand;
    /**
     * Compared against R.id.createFast and R.id.createNormal in onResponse; a value matching
     * neither opens no screen.
     */
    private int mTypeID;

    private BankPresenter presenter;

    public BankFragment(){}

    public static BankFragment newInstance() {
        Bundle args = new Bundle();
        BankFragment fragment = new BankFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is created in onActivityCreated, so this relies on that step having run for
        // this instance.
        presenter.detachView();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_bank_info;
    }

    @OnClick(R.id.btnRegister)
    public void onClick() {
        if(isValidate()){
            // Nothing is sent when no saved account is found. The access token comes from the
            // saved login.
            ResponseLogin mData = Utils.getAccount(getActivity());
            if(mData!= null){
                // Argument order is token, account number, bank name, branch, then holder name,
                // which differs from the order the form checks them in.
                BodyUpdateBank body = new BodyUpdateBank(mData.getData().getAccess_token(), mBankAccount, mBankName, mBankBrand, mBankAccountName);
                presenter.onUpdate(body);
            }

        }
    }

    public void setTypeNext(int type){
        mTypeNext = type;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new BankPresenter();
        // attachView runs before onLoad; onDestroyView undoes the attach.
        presenter.attachView(this);
        presenter.onLoad();
        Utils.setOnTouchHideKeyboard(getActivity(), view);
    }

    @Override
    public void onResponse(BaseDataResponse mData) {
        // Only a positive response code counts as success; zero or a negative code is ignored with
        // no message shown.
        if(mData.getResponseCode()>0){
            if(mTypeNext == 1){
                //Cap nhat thanh cong, dong man hinh hien tai
                if(mTypeID == R.id.createFast){
                    //Mo man hinh tao don nhanh
                    Intent intent = new Intent(getActivity(), MultiCreateOrderActivity.class);
                    startActivity(intent);
                }else if(mTypeID == R.id.createNormal){
                    //Mo man hinh tao don theo tung buoc
                    Intent intent = new Intent(getActivity(), CreateOrderStepActivity.class);
                    startActivity(intent);
                }

                // Reached whenever mTypeNext is 1, even when mTypeID matches neither create
                // button, so the activity simply closes.
                getActivity().finish();

            }else {
                Utils.showMessage(getActivity(), mData.getDescription());
            }

        }

    }

    @Override
    public void onResponseUser(ResponseLogin mData) {
        ResponseLogin.Data mUser= mData.getData();

        // These locals shadow the member fields of the same names, so loading does not change what
        // isValidate later reads. Each field is set only for a non-null, non-empty value, so a
        // blank stored value leaves the field's text as it was.
        String mBankAccountName = mUser.getBank_account_name();
        if(mBankAccountName!=null && !mBankAccountName.isEmpty()){
            edBankAccoutName.setText(mBankAccountName);
        }

        String mBankName = mUser.getBank_name();
        if(mBankName!=null && !mBankName.isEmpty()){
            edBankName.setText(mBankName);
        }

        String mBankBranch = mUser.getBank_branch();
        if(mBankBranch!=null && !mBankBranch.isEmpty()){
            edBankBrand.setText(mBankBranch);
        }

        String mBankAccount= mUser.getBank_number();
        if(mBankAccount!=null && !mBankAccount.isEmpty()){
            edBankAccount.setText(mBankAccount);
        }


    }

    @Override
    public void isLoadding(boolean isLoading) {
        Utils.onLoadding(view, isLoading);
    }

    /**
     * Checks the fields in this order: holder name, account number, bank name, branch. The first
     * one that is empty after trimming gets a message and focus, and the check stops there.
     * Example: holder "A" and account "  " gives the account prompt, and the bank name and branch
     * are never read.
     */
    public boolean isValidate(){

        mBankAccountName = edBankAccoutName.getText().toString().trim();
        if(mBankAccountName.isEmpty()){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_ctk));
            edBankAccoutName.requestFocus();
            return false;
        }

        mBankAccount = edBankAccount.getText().toString().trim();
        if(mBankAccount.isEmpty()){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_stk));
            edBankAccount.requestFocus();
            return false;
        }

        mBankName = edBankName.getText().toString().trim();
        if(mBankName.isEmpty()){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_bank_name));
            edBankName.requestFocus();
            return false;
        }

        mBankBrand = edBankBrand.getText().toString().trim();
        if(mBankBrand.isEmpty()){
            Utils.showMessage(getActivity(), getString(R.string.vui_long_nhap_cn));
            edBankBrand.requestFocus();
            return false;
        }

        return true;
    }

    public void setTypeID(int typeID){
        mTypeID = typeID;
    }

}
