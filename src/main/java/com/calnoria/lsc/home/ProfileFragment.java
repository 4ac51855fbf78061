/*
 * Builds the profile tab as a list: it reads the client details that the hosting HomeActivity
 * keeps in userInfo and turns four of them into labelled rows for ListViewAdapter. The fragment
 * keeps no state of its own, so the rows show userInfo as it was when the view was created. If
 * userInfo is still null, the list is empty.
 */
package com.calnoria.lsc.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnoria.lsc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PROFILE tab: the signed-in client's details from the dashboard answer, one row each.
 */
public class ProfileFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView fragmentView = (RecyclerView) inflater.inflate(R.layout.fragment_profile, container, false);
        // The cast requires the fragment to be attached to a HomeActivity; any other host throws
        // ClassCastException here.
        HomeActivity activity = (HomeActivity) getActivity();
        List<RecyclerViewItem> items = new ArrayList<RecyclerViewItem>();
        if (activity.userInfo != null) {// no rows until the dashboard has answered
            HomeActivity.UserInfo.ClientInfo clientInfo = activity.userInfo.getClientinfo();
            items.add(new RecyclerViewItem(R.drawable.placeholder, "Full name", clientInfo.getFull_name()));
            items.add(new RecyclerViewItem(R.drawable.placeholder, "Email id", clientInfo.getEmail_id()));
            items.add(new RecyclerViewItem(R.drawable.placeholder, "Contact no", clientInfo.getContact_no()));
            items.add(new RecyclerViewItem(R.drawable.placeholder, "Address", clientInfo.getAddress()));
        }
        fragmentView.setAdapter(new ListViewAdapter(activity, items));
        return fragmentView;
    }
}
