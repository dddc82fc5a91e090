package dlee.vn.client.base.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getFragmentLayout into view and binds the @Bind views to
 * it. Subclasses that must drop their views call ButterKnife.unbind themselves.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The inflated root of this fragment's layout.
     */
    protected View view;

    protected abstract int getFragmentLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
