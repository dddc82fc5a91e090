/*
 * Connects FragmentTracking's fields to the views in its layout by id and wires the date label's
 * click to the fragment. bind runs once per inflated layout. For each field it looks up the
 * required view, casts it to the field's type and assigns it, and only the date label also gets a
 * click listener. unbind sets each of the same fourteen fields back to null, so the fragment stops
 * holding views once the layout is torn down. Adding a bound field to the fragment means adding it
 * to both methods.
 */
package dlee.vn.client.shipper.managerorder.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.siyamed.shapeimageview.RoundedImageView;

import dlee.vn.client.R;

public class FragmentTracking$$ViewBinder<T extends FragmentTracking> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is absent from the layout,
        // so every one of these views must exist.
        view = finder.findRequiredView(source, R.id.tvChonngay, "field 'tvChonngay' and method 'onClick'");
        // castView fails if the view found is not the declared type of the field.
        target.tvChonngay = finder.castView(view, R.id.tvChonngay, "field 'tvChonngay'");
        // The debouncing listener drops repeat taps that land before the main thread comes back
        // around, so one tap opens only one date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Routes the tap to the fragment's no-argument onClick, which opens the date
                // picker.
                target.onClick();
            }
        });
        // Every other field is bound by the same two steps, without a listener.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
        target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
        view = finder.findRequiredView(source, R.id.tvTotalOrder, "field 'tvTotalOrder'");
        target.tvTotalOrder = finder.castView(view, R.id.tvTotalOrder, "field 'tvTotalOrder'");
        view = finder.findRequiredView(source, R.id.tvTotalDone, "field 'tvTotalDone'");
        target.tvTotalDone = finder.castView(view, R.id.tvTotalDone, "field 'tvTotalDone'");
        view = finder.findRequiredView(source, R.id.tvTotalInventory, "field 'tvTotalInventory'");
        target.tvTotalInventory = finder.castView(view, R.id.tvTotalInventory, "field 'tvTotalInventory'");
        view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
        target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
        view = finder.findRequiredView(source, R.id.tvTotalFee, "field 'tvTotalFee'");
        target.tvTotalFee = finder.castView(view, R.id.tvTotalFee, "field 'tvTotalFee'");
        view = finder.findRequiredView(source, R.id.tvTotalRefun, "field 'tvTotalRefun'");
        target.tvTotalRefun = finder.castView(view, R.id.tvTotalRefun, "field 'tvTotalRefun'");
        view = finder.findRequiredView(source, R.id.tvNoDoneFee, "field 'tvNoDoneFee'");
        target.tvNoDoneFee = finder.castView(view, R.id.tvNoDoneFee, "field 'tvNoDoneFee'");
        view = finder.findRequiredView(source, R.id.tvDoneFee, "field 'tvDoneFee'");
        target.tvDoneFee = finder.castView(view, R.id.tvDoneFee, "field 'tvDoneFee'");
        view = finder.findRequiredView(source, R.id.tvDoneThuho, "field 'tvDoneThuho'");
        target.tvDoneThuho = finder.castView(view, R.id.tvDoneThuho, "field 'tvDoneThuho'");
        view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tvNoDoneThuho, "field 'tvNoDoneThuho'");
        target.tvNoDoneThuho = finder.castView(view, R.id.tvNoDoneThuho, "field 'tvNoDoneThuho'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to the layout after it is
        // destroyed.
        target.tvChonngay = null;
        target.avatar = null;
        target.textView6 = null;
        target.tvTotalOrder = null;
        target.tvTotalDone = null;
        target.tvTotalInventory = null;
        target.textView5 = null;
        target.tvTotalFee = null;
        target.tvTotalRefun = null;
        target.tvNoDoneFee = null;
        target.tvDoneFee = null;
        target.tvDoneThuho = null;
        target.tvShopName = null;
        target.tvNoDoneThuho = null;
    }
}
