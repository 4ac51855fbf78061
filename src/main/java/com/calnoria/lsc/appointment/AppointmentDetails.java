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
    EditText tvAppointInfo1,tvAppointInfo2,tvAppointInfo3,tvAppointInfo4,tvAppointInfo5;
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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Info");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tvAppointInfo1=(EditText)findViewById(R.id.tvAppointInfo1);
        tvAppointInfo2=(EditText)findViewById(R.id.tvAppointInfo2);
        tvAppointInfo3=(EditText)findViewById(R.id.tvAppointInfo3);
        tvAppointInfo4=(EditText)findViewById(R.id.tvAppointInfo4);
        tvAppointInfo5=(EditText)findViewById(R.id.tvAppointInfo5);
        tvEditInfo=(TextView)findViewById(R.id.tvEditInfo);
        btnRegister=(Button)findViewById(R.id.btnRegister);

        AppointmentBo.Data data= (AppointmentBo.Data)getIntent().getExtras().getSerializable("id");

        tvAppointInfo1.setText(data.getHospital_name());
        tvAppointInfo2.setText(data.getDoctor_name());
        tvAppointInfo3.setText(data.getAppointment_date_time());
        tvAppointInfo4.setText(data.getReason());
        tvAppointInfo5.setText(data.getRemarks());

        tvAppointInfo1.setEnabled(false);
        tvAppointInfo2.setEnabled(false);
        tvAppointInfo3.setEnabled(false);
        tvAppointInfo4.setEnabled(false);
        tvAppointInfo5.setEnabled(false);

        tvEditInfo.setVisibility(View.GONE);

        // Switches the form into edit mode
        tvEditInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btnRegister.setText("SAVE");
                btnRegister.setVisibility(View.VISIBLE);
                tvAppointInfo1.setEnabled(true);
                tvAppointInfo2.setEnabled(true);
                tvAppointInfo3.setEnabled(true);
                tvAppointInfo4.setEnabled(true);
                tvAppointInfo5.setEnabled(true);
            }
        });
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
    public void onBackPressed() {
        finish();
    }
}
