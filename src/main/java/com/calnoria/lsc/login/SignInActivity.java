/*
 * Signs a user in with a mobile number and password, and sends the forgot and sign-up buttons to
 * their screens. Login posts the credentials with user_type 2 under request code 102.
 * onPostCompleted accepts only a reply with status 1 whose user has type id 2. It then starts
 * HomeActivity in a fresh task, stores the user's id, full name and client id through
 * SessionManager, and closes. Any other reply shows the same centered "Incorrect email id or
 * password" toast, so a wrong user type and wrong credentials look alike.
 */
package com.calnoria.lsc.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.connection.URLS;
import com.calnoria.lsc.home.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener, Listeners.POSTMethodListener {
    TextView btnLogin, btnSignup;
    Activity activity;
    EditText etMobileNumber, etPassword;
    TextView tvForgot, tvTour;
    String strStepsRange = "";
    String strSleepRange = "";
    String strPPGRange = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_signin);

        initUI();
    }


    /**
     * All four views share the single onClick below, which tells them apart by id.
     */
    private void initUI() {
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnSignup = findViewById(R.id.btnSignup);
        tvTour = findViewById(R.id.tvTour);
        tvForgot = findViewById(R.id.tvForgot);

        btnLogin.setOnClickListener(this);
        btnSignup.setOnClickListener(this);
        tvTour.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                try {
                    // Fields are checked in order, and only the first empty one gets focus and the
                    // error. TextUtils.isEmpty does not trim, so whitespace counts as input here.
                    if (TextUtils.isEmpty(etMobileNumber.getText().toString())) {
                        etMobileNumber.requestFocus();
                        etMobileNumber.setError("Required Field !");
                    } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        etPassword.requestFocus();
                        etPassword.setError("Required Field !");
                    } else {
                        // The keyboard is hidden only when a view has focus, since getCurrentFocus
                        // returns null otherwise and there is no window token to use.
                        View view1 = this.getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("username", "" + etMobileNumber.getText().toString());
                            jsonObject.put("password", "" + etPassword.getText().toString());
                            // user_type is put as the number 2, the same value onPostCompleted
                            // later requires in the reply's user_type_id.
                            jsonObject.put("user_type", 2);

                            // Request code 102 is the key onPostCompleted switches on, and
                            // LoginResponse.class is the type it checks the reply against.
                            new POSTMethod(activity, URLS.SIGNIN, jsonObject, this, 102, true, true, LoginResponse.class).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tvForgot:
                Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.btnSignup:
                Intent navSignup = new Intent(activity, RegisterActivity.class);
                startActivity(navSignup);
                break;
        }
    }

    @Override
    public void onPostCompleted(Object object, int requestCode) {
        switch (requestCode) {
            case 102:
                if (object instanceof LoginResponse) {
                    // Any exception while reading the reply, such as getData() returning null, is
                    // caught and printed, leaving the screen unchanged with no toast.
                    try {
                        LoginResponse loginResponse = (LoginResponse) object;
                        Log.e("**********", "" + loginResponse.getStatus());

                        // status is an int, so String.valueOf(...).equals("1") holds exactly when
                        // status == 1.
                        if ((String.valueOf(loginResponse.getStatus())).equals("1")) {
                            if (loginResponse.getData().getUser_type_id() == 2) {
                                // CLEAR_TASK together with NEW_TASK starts HomeActivity as the
                                // root of a new task and drops the existing back stack, so back
                                // from home does not return to sign-in. The session details are
                                // stored right after this start and before finish.
                                Intent intent = new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // store user details in session
                                SessionManager.getInstance(activity).clientDetails(loginResponse.getData().getId(), loginResponse.getData().getFull_name(), loginResponse.getData().getClient_id());
                                finish();
                            }else{
                                Toast toast = Toast.makeText(activity, "Incorrect email id or password", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }
                        } else {
                            Toast toast = Toast.makeText(activity, "Incorrect email id or password", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with Calligraphy's wrapper before the activity uses it, so
        // its font handling applies to views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPostCanceled(int requestCode) {

    }

    /**
     * Reply body for sign-in: an int status and the user record, which getData returns from the
     * user field.
     */
    public class LoginResponse {
        int status;
        UserBo user;

        public int getStatus() {
            return status;
        }

        public UserBo getData() {
            return user;
        }

        /**
         * User record from the sign-in reply; onPostCompleted reads only user_type_id, id,
         * full_name and client_id, and the other getters are not called in this class.
         */
        public class UserBo {
            private String id;
            private int user_type_id;
            private String client_id;
            private String franchise_id;
            private String country_id;
            private String state_id;
            private String city_id;
            private String full_name;
            private String email_id;
            private String contact_no;
            private String user_name;
            private String password;
            private String gender;
            private String dob;

            private String address;
            private String post_code;

            public String getId() {
                return id;
            }

            public String getClient_id() {
                return client_id;
            }

            public int getUser_type_id() {
                return user_type_id;
            }

            public String getFranchise_id() {
                return franchise_id;
            }

            public String getCountry_id() {
                return country_id;
            }

            public String getState_id() {
                return state_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getEmail_id() {
                return email_id;
            }

            public String getContact_no() {
                return contact_no;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPassword() {
                return password;
            }

            public String getGender() {
                return gender;
            }

            public String getDob() {
                return dob;
            }

            public String getAddress() {
                return address;
            }

            public String getPost_code() {
                return post_code;
            }
        }
    }
}
