/*
 * Lists the signed-in user's appointments. initUI binds the views, wires the floating button to
 * open the booking form, sets up the toolbar and then calls getData. getData posts the user's id
 * to the appointment list endpoint, but only when a session exists. The reply arrives in
 * onPostCompleted under request code 600 as an AppointmentResBo. An empty list shows the message
 * view; otherwise the list is filled through AppointmentListAdapter, whose rows open the details
 * screen.
 */
package com.calnoria.lsc.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.connection.URLS;
import com.calnoria.lsc.model.AppointmentBo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppointmentListActivity extends AppCompatActivity implements Listeners.POSTMethodListener {
    Activity activity;
    Toolbar toolbar;
    ListView list;
    TextView toolbarTitle,tvMsg;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_list);
        activity = this;
        initUI();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        list = findViewById(R.id.list);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvMsg = findViewById(R.id.tvMsg);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The booking screen is started on top of this one, and on a successful booking it
                // opens a new list screen itself.
                startActivity(new Intent(activity,BookingAppointmentActivity.class));
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("My appointment");
        getData();
    }


    public void getData(){

        // With no verified session nothing is sent, so the list and message views keep their
        // layout defaults.
        if (SessionManager.getInstance(this).verifySession()) {
            JSONObject json = new JSONObject();
            try {
                // The id is sent as a string, because it is concatenated onto an empty string.
                json.put("user_id", "" + SessionManager.getInstance(activity).getCLIENT_ID() );
                // Request code 600 is the tag that onPostCompleted matches to recognise this
                // reply, and AppointmentResBo is the type the reply is checked against there.
                new POSTMethod(activity, URLS.APPOINTMENT_LIST, json, this,
                        600, true, true, AppointmentResBo.class).execute();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCompleted(Object result, int requestCode) {
        try {
            switch (requestCode) {
                case 600:
                    // A result of any other type is ignored, and the views stay as they were.
                    if (result instanceof AppointmentResBo) {
                        AppointmentResBo response = (AppointmentResBo) result;
                        Log.e("***********","**************" + response.getResult().size());
                        // If the list is null, size() throws here; the outer catch logs the
                        // exception and the views stay unchanged.
                        if(response.getResult().size()==0){
                            list.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                        }else{
                            list.setVisibility(View.VISIBLE);
                            tvMsg.setVisibility(View.GONE);
                            // A new adapter is set on every reply, so it replaces any earlier
                            // rows.
                            list.setAdapter(new AppointmentListAdapter(this, response.getResult()));
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the parsed list reply; getResult exposes the appointments field under a different
     * name.
     */
    public class AppointmentResBo{
        private List<AppointmentBo.Data> appointments;

        public List<AppointmentBo.Data> getResult(){
            return appointments;
        }
    }

    @Override
    public void onPostCanceled(int requestCode) {
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
