/*
 * Adapts a list of appointments to rows in the ListView of AppointmentListActivity. getView
 * inflates a row only when no recycled view is passed in, and it caches the row's child views in a
 * ViewHolder stored as the view's tag. It then fills in the doctor and hospital, the remarks and
 * the date-time from the item at that position. Tapping a row opens AppointmentDetails with that
 * item as the "id" extra.
 */
package com.calnoria.lsc.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.model.AppointmentBo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AppointmentListAdapter extends ArrayAdapter<AppointmentBo.Data> {
 
    private final AppointmentListActivity activity;
    private final List<AppointmentBo.Data> myList;
 
    public AppointmentListAdapter(Activity activity, List<AppointmentBo.Data> myList) {
        super(activity, R.layout.activity_appointment_details, myList);
        // Because of this cast, the adapter must be built with an AppointmentListActivity; any
        // other activity throws ClassCastException here.
        this.activity = (AppointmentListActivity) activity;
        this.myList = myList;
    }
 
    @Override
    public View getView(int position, View view, ViewGroup parent) {
 
        ViewHolder holder = null;
 
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.activity_appointment_details, null);
 
            // configure view holder
            holder = new ViewHolder();
            holder.text = view.findViewById(R.id.text);
            holder.text1 = view.findViewById(R.id.text1);
            holder.text2 = view.findViewById(R.id.text2);
            holder.dp = view.findViewById(R.id.dp);
            holder.relBody = view.findViewById(R.id.relBody);
            view.setTag(holder);
        }
 
        // fill data
        holder = (ViewHolder) view.getTag();
        final AppointmentBo.Data currentListData = myList.get(position);
        // For example, doctor A at hospital B is shown as "A, B".
        holder.text.setText("" + currentListData.getDoctor_name() + ", " + currentListData.getHospital_name());
        holder.text1.setText(currentListData.getRemarks());
        holder.text2.setText(currentListData.getAppointment_date_time());

        // The listener is set on every bind, so a recycled row opens the item it now shows rather
        // than the one it first held.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AppointmentDetails.class);
                intent.putExtra("id", currentListData);
                activity.startActivity(intent);
            }
        });

        return view;
    }
 
    static class ViewHolder {

        TextView text, text1, text2;
        CircleImageView dp;
        RelativeLayout relBody;

    }
}
