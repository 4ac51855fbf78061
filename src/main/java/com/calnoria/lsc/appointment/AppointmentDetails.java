/*
 * Shows one appointment, passed in the launching intent, as a read-only form. onCreate sets the
 * layout and then calls initUI, which sets up the toolbar, copies the appointment's hospital,
 * doctor, date-time, reason and remarks into five text fields and then disables them. A click
 * handler on the edit link re-enables all five fields and shows the button labelled SAVE. The
 * toolbar's Up button and the Back key both close the screen.
 */
package com.calnoria.lsc.appointment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.model.AppointmentBo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppointmentDetails extends AppCompatActivity {
    Activity activity;
    EditText etHospital,etDoctor,etDateTime,etReason,etRemarks;
    Button btnRegister;
    TextView tvEditInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_appoint_info_details);
        initUI();
    }

    private void initUI()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Info");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        etHospital=findViewById(R.id.tvAppointInfo1);
        etDoctor=findViewById(R.id.tvAppointInfo2);
        etDateTime=findViewById(R.id.tvAppointInfo3);
        etReason=findViewById(R.id.tvAppointInfo4);
        etRemarks=findViewById(R.id.tvAppointInfo5);
        tvEditInfo=findViewById(R.id.tvEditInfo);
        btnRegister=findViewById(R.id.btnRegister);

        // Requires extras holding a serializable appointment under the key "id", as the list
        // adapter supplies; if the intent has no extras, this line throws before any field is
        // filled.
        AppointmentBo.Data data= (AppointmentBo.Data)getIntent().getExtras().getSerializable("id");

        etHospital.setText(data.getHospital_name());
        etDoctor.setText(data.getDoctor_name());
        etDateTime.setText(data.getAppointment_date_time());
        etReason.setText(data.getReason());
        etRemarks.setText(data.getRemarks());

        // The fields are disabled only after being filled, so the values show but cannot be edited
        // in view mode.
        etHospital.setEnabled(false);
        etDoctor.setEnabled(false);
        etDateTime.setEnabled(false);
        etReason.setEnabled(false);
        etRemarks.setEnabled(false);

        // The edit link starts hidden, so the fields stay disabled unless something makes it
        // visible.
        tvEditInfo.setVisibility(View.GONE);

        // Switches the form into edit mode
        tvEditInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btnRegister.setText("SAVE");
                btnRegister.setVisibility(View.VISIBLE);
                etHospital.setEnabled(true);
                etDoctor.setEnabled(true);
                etDateTime.setEnabled(true);
                etReason.setEnabled(true);
                etRemarks.setEnabled(true);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its font settings apply to the views of
        // this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // There is no break, so after finish the call still reaches the superclass
                // handler, and that handler's return value is passed back.
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so Back simply closes this screen.
        finish();
    }
}
