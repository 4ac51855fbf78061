/*
 * Base fragment that builds its view once and reuses it. onCreate records the hosting activity and
 * the saved state, and onCreateView calls the subclass's createContentView and then initView only
 * while rootView is null. The other lifecycle overrides just defer to the superclass.
 */
package com.calnoria.lsc.steps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected Bundle savedState;
    public Context activityContext;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
        savedState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the built view across recreation of the fragment's view. It is
        // first detached from any previous parent, because a view can have only one parent and
        // adding it again would throw IllegalStateException.
        if (rootView == null) {
            rootView = createContentView();
            initView();
        }
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Must return a non-null view, since onCreateView calls getParent on the result.
     */
    public abstract View createContentView();

    public abstract void initView();

}
