/*
 * Shows a dialog with four tappable options and a close view. Tapping an option reports a fixed
 * number paired with that option's text to the registered callback, then closes the dialog.
 * setOnItemClick must be called before any option is tapped, because onClick uses mCallBack
 * without a check.
 */
package dlee.vn.client.shop.createorder.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dlee.vn.client.R;
import dlee.vn.client.location.model.Location;
import dlee.vn.client.location.view.ILocationCallback;

public class OptionFeeDialog extends DialogFragment {
	@Bind(R.id.tvTitle) TextView tvTitle;
	private View view;
	private ILocationCallback mCallBack;

	public static OptionFeeDialog newInstance() {
		return new OptionFeeDialog();
	}

	public void setOnItemClick(ILocationCallback callBack) {
		mCallBack = callBack;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.option_fee, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Clears tvTitle once the view is gone.
		ButterKnife.unbind(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so tvTitle is already bound here.
		tvTitle.setText("Chọn cân nặng của gói hàng");
	}

	/**
	 * Each id maps to its own constant. For example, tapping three sends a Location built from
	 * 9000 and that view's text, with 2 as the second argument, then dismisses.
	 */
	@OnClick({R.id.one, R.id.two, R.id.three, R.id.four}) public void onClick(TextView view) {
		switch (view.getId()) {
			case R.id.one:
				mCallBack.onCallBack(new Location(2000, view.getText().toString()), 2);
				break;
			case R.id.two:
				mCallBack.onCallBack(new Location(5000, view.getText().toString()), 2);
				break;
			case R.id.three:
				mCallBack.onCallBack(new Location(9000, view.getText().toString()), 2);
				break;
			case R.id.four:
				mCallBack.onCallBack(new Location(15000, view.getText().toString()), 2);
				break;
		}
		dismiss();
	}

	@OnClick(R.id.onCLick) public void onClick() {
		dismiss();
	}
}
