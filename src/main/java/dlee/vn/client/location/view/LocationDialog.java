/*
 * Dialog version of the location picker that gets its list through LocationPresenter. newInstance
 * puts TYPE, TITLE and ID into the arguments. onActivityCreated builds an empty list, reads TYPE
 * and ID, and starts the load, whose result arrives in onUpdateList. Typing filters the loaded
 * list, and a tap sends the picked Location and type to the ILocationCallback, then dismisses the
 * dialog. If the data comes back empty, an empty view offers a retry.
 */
package dlee.vn.client.location.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import dlee.vn.client.R;
import dlee.vn.client.base.model.ResponseLocation;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.presenter.LocationMvp;
import dlee.vn.client.location.presenter.LocationPresenter;
import dlee.vn.client.location.view.adapter.LocationAdapter;
import dlee.vn.client.location.view.adapter.VNCharacterUtils;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;

import java.util.ArrayList;

public class LocationDialog extends DialogFragment implements LocationMvp {
    @Bind(R.id.edKeySearch)
    EditText edKeySearch;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.recyclerview)
    RecyclerView recycleView;
    @Bind(R.id.messsage)
    TextView messsage;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private LocationAdapter adapter;
    /**
     * Set through setOnItemClick. The click handler calls it with no null check, so it must be set
     * before the user can tap an item.
     */
    private ILocationCallback mCallBack;
    /**
     * Starts empty and is replaced by the loaded list in onUpdateList; search filters from this
     * list.
     */
    private ArrayList<Location> listData;
    private int mType;
    private int mID;
    /**
     * Root view, kept for hiding the keyboard and for the loading indicator in isLoadding.
     */
    private View view;
    private LocationPresenter presenter;

    /**
     * For example, newInstance(2, title, 5) makes the dialog call requestDistrict(5) once it is
     * created.
     */
    public static LocationDialog newInstance(int type, String title, int id) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putString("TITLE", title);
        args.putInt("ID", id);
        LocationDialog fragment = new LocationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClick(ILocationCallback callBack) {
        mCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.location_activity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnTextChanged(R.id.edKeySearch)
    public void onTextChanged(CharSequence s) {
        // Until onUpdateList runs, listData is empty, so any non-empty query shows nothing.
        if (s.toString().length() == 0) {
            adapter.setDataset(listData);
        } else {
            ArrayList<Location> mSearch = new ArrayList<>();
            for (Location province : listData) {
                if (VNCharacterUtils.removeAccent(province.getName().toLowerCase())
                        .contains(VNCharacterUtils.removeAccent(s.toString().toLowerCase()))) {
                    mSearch.add(province);
                    Log.d("Location", province.getName());
                }
            }
            adapter.setDataset(mSearch);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.setOnTouchHideKeyboard(getActivity(), view);
        initView();
        // Missing arguments default to type 1 and id 0.
        mType = getArguments().getInt("TYPE", 1);
        mID = getArguments().getInt("ID", 0);
        presenter = new LocationPresenter();
        presenter.attachView(this);
        presenter.onLoadData(mID, mType);
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(mLinearLayoutManager);
        listData = new ArrayList<>();
        adapter = new LocationAdapter(listData, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClick(new IItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                mCallBack.onCallBack(adapter.getListHistory().get(position), mType);
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels any request from onLoadData that is still pending.
        presenter.detachView();
    }

    @OnClick(R.id.onCLick)
    public void onClick() {
        dismiss();
    }

    @OnClick(R.id.view_empty)
    public void onClickRetry(View view) {
        // The empty view is hidden before reloading, so a second empty response shows it again.
        view.setVisibility(View.GONE);
        presenter.onLoadData(mID, mType);
    }

    @Override
    public void isLoadding(boolean isLoading) {
        // Passes the dialog's root view to Utils, which shows or hides the loading state.
        Utils.onLoaddingListView(view, isLoading);
    }

    @Override
    public void onUpdateList(ResponseLocation mData) {
        // A null or empty data list counts as no data: the empty view and message are shown and
        // the adapter is left as it was.
        if (mData.getData() != null && mData.getData().size() > 0) {
            // The cast requires getData to return an ArrayList. Replacing listData means later
            // searches filter the loaded entries.
            listData = (ArrayList<Location>) mData.getData();
            adapter.updateData(listData);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            messsage.setText("Dữ liệu chưa được cập nhật. Vui lòng thử lại sau");
        }
    }
}
