/*
 * Fills the sports tab's three label/value pairs from counts stored in SessionManager, so it shows
 * whatever was last saved there without asking the server.
 */
package com.calnoria.lsc.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.SessionManager;

public class SportFragment  extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sports, container, false);
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        // rows and ids are parallel arrays: row i's label goes into ids[i][0] and its value into
        // ids[i][1], so a new metric needs an entry in both arrays.
        String[][] rows = {{"Steps", sessionManager.getCLIENT_SPORT1()},
                {"Sleep", sessionManager.getCLIENT_SPORT2()}, {"PPG", sessionManager.getCLIENT_SPORT3()}};
        int[][] ids = {{R.id.tv1, R.id.tv1a}, {R.id.tv2, R.id.tv2a}, {R.id.tv3, R.id.tv3a}};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) fragmentView.findViewById(ids[i][0])).setText(rows[i][0]);
            ((TextView) fragmentView.findViewById(ids[i][1])).setText(rows[i][1]);
        }
        return fragmentView;
    }
}
