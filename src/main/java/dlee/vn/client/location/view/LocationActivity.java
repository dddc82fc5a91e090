/*
 * Full-screen picker that lists Location entries, filters them as the user types, and returns the
 * tapped entry as an activity result. onCreate sets up the list and reads the TYPE extra. The
 * search box narrows the adapter's data to matching names. A click puts TYPE and the chosen
 * LOCATION into the result intent and then finishes the activity.
 */
package dlee.vn.client.location.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnTextChanged;

import dlee.vn.client.R;
import dlee.vn.client.base.model.Utils;
import dlee.vn.client.base.view.BaseAppCompatActivity;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.view.adapter.LocationAdapter;
import dlee.vn.client.location.view.adapter.VNCharacterUtils;
import dlee.vn.client.shop.managerorder.model.IItemClickListener;

import java.util.ArrayList;

public class LocationActivity extends BaseAppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.edKeySearch)
    EditText edKeySearch;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.recyclerview)
    RecyclerView recycleView;
    private LocationAdapter adapter;
    /**
     * Unfiltered source list; every search filters from this list, never from the subset currently
     * shown.
     */
    private ArrayList<Location> listData;
    /**
     * The TYPE supplied by the caller, sent back unchanged in the result.
     */
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.location_activity;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @OnTextChanged(R.id.edKeySearch)
    public void onTextChanged(CharSequence s) {
        // Empty text restores the full list.
        if (s.toString().length() == 0) {
            adapter.setDataset(listData);
        } else {
            ArrayList<Location> mSearch = new ArrayList<>();
            // Matching is a substring test: both sides are lowercased and passed through
            // removeAccent, so the query may appear anywhere in the name.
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
    public AppBarLayout getAppBar() {
        return appbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setOnTouchHideKeyboard(this, activityMain);
        initView();
        // This is read after initView, but the click listener reads mType only when an item is
        // tapped, so it sees this value; a missing extra defaults to 1.
        mType = getIntent().getIntExtra("TYPE", 1);
    }

    private void onLoad() {
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleView.setLayoutManager(mLinearLayoutManager);
        listData = new ArrayList<>();
        // Fills the list with 21 entries, ids 0 through 20, and each name ends in its id.
        for (int i = 0; i <= 20; i++) {
            listData.add(new Location(i, "Hà Nội" + i));
        }
        adapter = new LocationAdapter(listData, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClick(new IItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("TYPE", mType);
                // The position indexes adapter.getListHistory(), not listData. Location is
                // Serializable, so it travels in the intent.
                returnIntent.putExtra("LOCATION", adapter.getListHistory().get(position));
                // RESULT_OK together with the intent lets the starting activity read TYPE and
                // LOCATION in its result handler.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

}
