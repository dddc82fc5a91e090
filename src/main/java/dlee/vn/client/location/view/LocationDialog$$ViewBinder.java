/*
 * Binds LocationDialog's five view fields by id and attaches its listeners. Text changes in the
 * search box go to onTextChanged, a click on the empty view goes to onClickRetry, and a click on
 * the onCLick view goes to onClick. The onCLick view is looked up only to attach its listener and
 * is stored in no field. unbind clears the fields but leaves the listeners in place.
 */
package dlee.vn.client.location.view;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dlee.vn.client.R;

public class LocationDialog$$ViewBinder<T extends dlee.vn.client.location.view.LocationDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edKeySearch, "field 'edKeySearch' and method 'onTextChanged'");
        target.edKeySearch = finder.castView(view, R.id.edKeySearch, "field 'edKeySearch'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
        target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recyclerview, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.messsage, "field 'messsage'");
        target.messsage = finder.castView(view, R.id.messsage, "field 'messsage'");
        // The empty view is both stored in a field and made clickable, so the dialog can show it
        // and also use it to trigger a retry.
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onClickRetry'");
        target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
        // DebouncingOnClickListener ignores taps that follow too quickly on a previous one, so
        // rapid repeated taps do not start several reloads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRetry(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.onCLick, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edKeySearch = null;
        target.activityMain = null;
        target.recycleView = null;
        target.messsage = null;
        target.viewEmpty = null;
    }
}
