/*
 * Books an appointment through a form. initUI sets up the toolbar, requests the doctor list under
 * request code 602, makes the hospital, doctor, date and time fields pick-only, and attaches
 * pickers to them: a one-entry hospital dialog, a date dialog that writes yyyy-MM-dd and a 24-hour
 * time dialog that writes HH:mm. When the doctor list arrives, onPostCompleted installs the doctor
 * picker, which also records the chosen doctor's id in doctorId. The register button checks the
 * four picked fields in order and then posts the booking under request code 601. A status of 1
 * shows a success dialog that opens the appointment list and closes this form; any other status
 * shows a toast.
 */
package com.calnoria.lsc.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.connection.URLS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BookingAppointmentActivity extends AppCompatActivity implements View.OnClickListener, Listeners.POSTMethodListener {
    Activity activity;

    EditText etHospital,etDoctor,etDate,etTime,etReason,etRemarks;
    Button btnRegister;
    
    /**
     * Keeps the chosen date across dialog openings: the date picker starts from it, and onDateSet
     * writes into it before updateLabel formats it.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Null until the 602 reply arrives; only then does the doctor field get a click listener.
     */
    DoctorList doctorList;
    /**
     * Written by the doctor dialog, which stores the most recently picked name here.
     */
    String  selectedText = "";
    /**
     * Stays 0 until a doctor is picked from the dialog; the value is sent as doctor_id.
     */
    int doctorId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_appointment);
        initUI();
    }

    private void initUI()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Appointment booking form");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        etHospital=findViewById(R.id.etField1);
        etDoctor=findViewById(R.id.etField2);
        etDate=findViewById(R.id.etField3);
        etTime=findViewById(R.id.etField4);
        etReason=findViewById(R.id.etField5);
        etRemarks=findViewById(R.id.etField6);
        btnRegister=findViewById(R.id.btnRegister);

        JSONObject json = new JSONObject();

        try {
            // This is the only parameter of the list request, and it is sent as given.
            json.put("user_type", 2);

            // Sent as soon as the form opens; until the reply arrives, tapping the doctor field
            // does nothing because no listener is set on it yet.
            new POSTMethod(activity, URLS.DOCTOR_LIST, json, this,
                    602, true, true, DoctorList.class).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //disable edittext field
        etHospital.setFocusable(false);
        // Making these fields non-focusable stops the keyboard from opening, so the four fields
        // change only through their dialogs; keeping them clickable lets taps reach the listeners.
        etHospital.setClickable(true);
        etDoctor.setFocusable(false);
        etDoctor.setClickable(true);
        etDate.setFocusable(false);
        etDate.setClickable(true);
        etTime.setFocusable(false);
        etTime.setClickable(true);

        
        //hospital list show
        etHospital.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showHospitalList();
            }
        });


        
        //date picker
        myCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, like the picker's monthOfYear, so the month is stored
        // without any adjustment.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the last picked date, or at today on first use, because myCalendar
                // starts at the current instant.
                new DatePickerDialog(BookingAppointmentActivity.this,
                        date,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


        //time show
        etTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Unlike the date picker, the time dialog always opens at the current time rather
                // than at the last choice.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Pads both values to two digits; for example, 9 and 5 become "09:05", so
                        // the time is always HH:mm.
                        etTime.setText(String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute));
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });


        btnRegister.setOnClickListener(this);
    }


    /**
     * Builds the hospital choices from a fixed list with a single entry. The chosen name fills the
     * field that the register check requires, while the booking request sends its own fixed
     * hospital_id.
     */
    public void showHospitalList(){
        
        List<String> hospitalNames = new ArrayList<String>();
        
        hospitalNames.add("Example Medical Centre");

        final CharSequence[] hospitalNameList = hospitalNames.toArray(new String[hospitalNames.size()]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Select hospital name");

        builder.setItems(hospitalNameList,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // This local variable shadows the field of the same name, so picking a
                        // hospital leaves the selectedText field untouched.
                        String selectedText = hospitalNameList[item].toString();

                        etHospital.setText(selectedText);

                    }

                });

        AlertDialog alert = builder.create();
        alert.show();
    }


   //date formate
    private void updateLabel() {
        // Formats with Locale.US so that the digits stay ASCII whatever the device locale is,
        // giving a four-digit year and a two-digit month and day joined by hyphens.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        etDate.setText(sdf.format(myCalendar.getTime()));
    }


    /***************
     functionality of views
     *******************/
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Register button
            case R.id.btnRegister:

                // The checks run in form order and stop at the first empty field, so only one
                // error is shown per tap; reason and remarks are optional.
                if (TextUtils.isEmpty(etHospital.getText().toString())) {
                    etHospital.requestFocus();
                    etHospital.setError("Required Field !");
                }
                else if (TextUtils.isEmpty(etDoctor.getText().toString())) {
                    etDoctor.requestFocus();
                    etDoctor.setError("Required Field !");
                }
                else if (TextUtils.isEmpty(etDate.getText().toString())) {
                    etDate.requestFocus();
                    etDate.setError("Required Field !");
                }
                else if (TextUtils.isEmpty(etTime.getText().toString())) {
                    etTime.requestFocus();
                    etTime.setError("Required Field !");
                }
                else {

                    JSONObject json = new JSONObject();

                    try {
                        // Joins the outputs of the two pickers into the form "yyyy-MM-dd HH:mm".
                        String dateTime = etDate.getText().toString() + " " + etTime.getText().toString();

                        json.put("client_id", ""+ SessionManager.getInstance(activity).getCLIENT_ID());
                        // doctorId comes from the doctor dialog; because the doctor field can only
                        // be filled through that dialog, it holds the id of a listed doctor by the
                        // time validation passes.
                        json.put("doctor_id", ""+ doctorId);//doctor id
                        json.put("franchise_id", "5"); //franchise unique id
                        json.put("hospital_id", "1"); //hospital unique id
                        json.put("appointment_date_time", ""+ dateTime );
                        json.put("reason",""+ etReason.getText().toString());
                        json.put("remarks",""+ etRemarks.getText().toString());

                        // Request code 601 routes the reply to the booking branch of
                        // onPostCompleted, where it is checked against BookingResponse.
                        new POSTMethod(activity, URLS.BOOK_APPOINTMENT, json, this,
                                601, true, true, BookingResponse.class).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;

        }
    }


    /**
     * Reply type for the doctor list; getDoctorList returns the doctorlist field, and the doctor
     * picker reads only each entry's id and full_name.
     */
    public class DoctorList{
        private List<Doctor> doctorlist;
        private int status;

        public int getStatus(){
            return status;
        }

        public List<Doctor> getDoctorList(){
            return doctorlist;
        }

        public class Doctor{
            private int id, franchise_id;
            private String full_name, email_id, contact_no, address;

            public int getId(){
                return id;
            }
            public int getFranchise_id(){
                return franchise_id;
            }
            public String getFull_name(){
                return full_name;
            }
            public String getEmail_id(){
                return email_id;
            }
            public String getContact_no(){
                return contact_no;
            }
            public String getAddress(){
                return address;
            }

        }
    }



    /**
     * Reply type for a booking; this screen reads only getStatus, and the user data is not used
     * here.
     */
    public class BookingResponse {
        int status;
        UserBo user;

        public int getStatus(){
            return status;
        }
        public UserBo getData(){
            return user;
        }

        public class UserBo{
            private String id, user_type_id, franchise_id, country_id,
                    state_id, city_id, full_name, email_id, contact_no,
                    user_name, password, gender, dob, address, post_code;

            public String getId(){
                return id;
            }
            public String getUser_type_id(){
                return user_type_id;
            }
            public String getFranchise_id(){
                return franchise_id;
            }
            public String getCountry_id(){
                return country_id;
            }
            public String getState_id(){
                return state_id;
            }
            public String getCity_id(){
                return city_id;
            }
            public String getFull_name(){
                return full_name;
            }
            public String getEmail_id(){
                return email_id;
            }
            public String getContact_no(){
                return contact_no;
            }
            public String getUser_name(){
                return user_name;
            }
            public String getPassword(){
                return password;
            }
            public String getGender(){
                return gender;
            }
            public String getDob(){
                return dob;
            }
            public String getAddress(){
                return address;
            }
            public String getPost_code(){
                return post_code;
            }

        }
    }



    @Override
    public void onPostCompleted(Object result, int requestCode) {
        // Request codes tell the two replies apart, and any other code is ignored.
        switch (requestCode) {
            case 601:
                if (result instanceof BookingResponse) {
                    try {
                        BookingResponse response = (BookingResponse) result;
                        Log.e("**********", "" + response.getStatus());
                        // Comparing the string form with "1" is the same as status == 1; any other
                        // value, including the default 0, counts as a failure.
                        if (String.valueOf(response.getStatus()).equals("1")) {

                            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                            alertDialog.setTitle("SUCCESS");
                            alertDialog.setMessage("Booked successfully!");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    alertDialog.dismiss();
                                    // Opens a new list screen, then finishes so that the filled
                                    // form is not left in the back stack.
                                    startActivity(new Intent(activity,AppointmentListActivity.class));
                                    finish();
                                }
                            });
                            alertDialog.show();

                        } else {
                            Toast.makeText(activity, "Appointment booking failed", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            case 602:
                if (result instanceof DoctorList) {
                    doctorList = (DoctorList) result;
                    // The count is taken once, when the reply arrives, and the dialog's loops
                    // below iterate over exactly this many entries.
                    final int doctorCount = doctorList.getDoctorList().size();

                    // A later 602 reply would replace this listener; on every tap the dialog
                    // rebuilds the name list from doctorList.
                    etDoctor.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            List<String> doctorNames = new ArrayList<String>();

                            for (int i = 0; i < doctorCount; i++) {
                                doctorNames.add(doctorList.getDoctorList().get(i).getFull_name());
                            }

                            final CharSequence[] doctorNameList = doctorNames.toArray(new String[doctorNames.size()]);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                                    AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Select Doctor");

                            builder.setItems(doctorNameList,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int item) {

                                            selectedText = doctorNameList[item].toString();

                                            etDoctor.setText(selectedText);

                                            // The loop has no break, so when names are duplicated
                                            // the last match wins; for example, ids 3 and 7 under
                                            // one name leave doctorId at 7.
                                            for (int i = 0; i < doctorCount; i++) {
                                                if (selectedText.equals(doctorList.getDoctorList().get(i).getFull_name())) {

                                                    doctorId = doctorList.getDoctorList().get(i).getId();
                                                }
                                            }

                                        }

                                    });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onPostCanceled(int requestCode) {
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
                // Without a break, control falls through to the superclass call once finish has
                // been requested.
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the form directly, and any values already entered are discarded.
        finish();
    }
}
