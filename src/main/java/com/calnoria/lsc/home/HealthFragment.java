/*
 * Shows three labelled range strings from SessionManager on the HRV health tab. onCreateView
 * inflates the layout, finds its text views and fills each label with its stored value; nothing
 * updates the values until the view is created again.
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

public class HealthFragment extends Fragment {

    Thread t;
    int count = 0;
    TextView tv1,tv2,tv3;
    TextView tv1a,tv2a,tv3a;
    TextView tvNumber;
    TextView tvCalibre;

    HomeActivity activity;
    /**
     * These start empty and are replaced by the session values in onCreateView.
     */
    String strEcgHrRange = "";
    String strEcgBpRange = "";
    String strEcgRange = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment manager adds the
        // returned view itself.
        View fragmentView = inflater.inflate(R.layout.fragment_health, container, false);

        tvNumber = fragmentView.findViewById(R.id.tvNumber);
        tvCalibre = fragmentView.findViewById(R.id.tvCalibre);

        tv1 = fragmentView.findViewById(R.id.tv1);
        tv1a = fragmentView.findViewById(R.id.tv1a);
        tv2 = fragmentView.findViewById(R.id.tv2);
        tv2a = fragmentView.findViewById(R.id.tv2a);
        tv3 = fragmentView.findViewById(R.id.tv3);
        tv3a = fragmentView.findViewById(R.id.tv3a);

        // The values are read each time the view is built, so anything stored in the session
        // afterwards appears only when this view is rebuilt.
        strEcgHrRange = SessionManager.getInstance(activity).getCLIENT_HEALTH1();
        strEcgBpRange = SessionManager.getInstance(activity).getCLIENT_HEALTH2();
        strEcgRange = SessionManager.getInstance(activity).getCLIENT_HEALTH3();

        tv1.setText("ECG HR");
        tv1a.setText(strEcgHrRange);
        tv2.setText("ECG BP");
        tv2a.setText(strEcgBpRange);
        tv3.setText("ECG");
        tv3a.setText(strEcgRange);

        return fragmentView;
    }
}
