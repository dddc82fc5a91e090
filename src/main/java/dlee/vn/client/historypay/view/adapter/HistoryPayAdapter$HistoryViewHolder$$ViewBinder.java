/*
 * Looks up a history row's title label, time label and clickable container by id, stores them in
 * the holder's fields, and clears them on unbind.
 */
package dlee.vn.client.historypay.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import dlee.vn.client.R;

public class HistoryPayAdapter$HistoryViewHolder$$ViewBinder<T extends HistoryPayAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.onCLick, "field 'onCLick'");
        // The click target is kept as a plain View, so it is stored without a cast.
        target.onCLick = view;
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvTime = null;
        target.onCLick = null;
    }
}
