/*
 * Base for fragments whose whole view comes from one layout id, where the three setup hooks run
 * only after the root view exists, so initView can look up children that initListener and initData
 * then use.
 */
package com.galvebex.addis.aliplayer.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId(), then runs initView(), initListener() and initData() on it.
 */
public abstract class MBaseFragment extends Fragment {
    protected Context mContext;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment made with the no-argument constructor takes its activity as mContext.
        if (mContext == null) {
            mContext = getActivity();
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        initData();
        return rootView;
    }

    public View findViewById(int id) {
        // Searches only this fragment's inflated root; rootView is null until onCreateView has
        // run, so calls must come from the hooks or later.
        return rootView.findViewById(id);
    }

    public View findId(int id) {
        return findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract String getFragmentName();
}
