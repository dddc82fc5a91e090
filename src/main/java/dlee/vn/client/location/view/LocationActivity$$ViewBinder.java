/*
 * Wires LocationActivity's bound fields to views found by id in the source, and routes text
 * changes in the search box to the activity's onTextChanged. bind finds each required view, casts
 * it to the field's type and assigns it. unbind clears the same five fields.
 */
package dlee.vn.client.location.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dlee.vn.client.R;

public class LocationActivity$$ViewBinder<T extends dlee.vn.client.location.view.LocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        // findRequiredView fails with the given description when the id is missing, so every id
        // used here must exist in the inflated layout.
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
    }

    @Override
    public void unbind(T target) {
        // Only the view references are cleared; the text listener added in bind stays attached to
        // the EditText.
        target.toolbar = null;
        target.appbar = null;
        target.edKeySearch = null;
        target.activityMain = null;
        target.recycleView = null;
    }
}
