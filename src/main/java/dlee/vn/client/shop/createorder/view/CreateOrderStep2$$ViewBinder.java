/*
 * Connects a CreateOrderStep2 fragment to its layout. bind looks up seven views by id in the given
 * source, casts each into the matching field, and attaches click forwarding to three of them.
 * unbind clears those fields again. bind must run before the fragment touches any of these fields,
 * and after unbind they are null, which CreateOrderStep2.setUserVisibleHint checks through
 * edAddress.
 */
package dlee.vn.client.shop.createorder.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class CreateOrderStep2$$ViewBinder<T extends CreateOrderStep2> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description names the field and method in that error.
        view = finder.findRequiredView(source, R.id.tvTinhtp, "field 'tvTinhtp' and method 'onClick'");
        target.tvTinhtp = finder.castView(view, R.id.tvTinhtp, "field 'tvTinhtp'");
        // The debouncing listener drops rapid repeated taps, then hands the view to the fragment's
        // single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvQuanhuyen, "field 'tvQuanhuyen' and method 'onClick'");
        target.tvQuanhuyen = finder.castView(view, R.id.tvQuanhuyen, "field 'tvQuanhuyen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
        target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
        // The layout ids edReciverName and btnRegister fill fields named edRName and
        // btnCreateOrder, so match by id, not by field name, when renaming either side.
        view = finder.findRequiredView(source, R.id.edReciverName, "field 'edRName'");
        target.edRName = finder.castView(view, R.id.edReciverName, "field 'edRName'");
        view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnCreateOrder' and method 'onClick'");
        target.btnCreateOrder = finder.castView(view, R.id.btnRegister, "field 'btnCreateOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
        target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
        view = finder.findRequiredView(source, R.id.activity_main, "field 'viewMain'");
        target.viewMain = finder.castView(view, R.id.activity_main, "field 'viewMain'");
    }

    @Override public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views
        // themselves.
        target.tvTinhtp = null;
        target.tvQuanhuyen = null;
        target.edAddress = null;
        target.edRName = null;
        target.btnCreateOrder = null;
        target.edPhone = null;
        target.viewMain = null;
    }
}
