/*
 * Takes the mail address handed over under "email_id", asks for the verification code sent to it,
 * and posts the address with the code to the verify endpoint. The reply returns to onPostCompleted
 * under request code 115. On success the screen closes and opens SetNewPasswordActivity with the
 * same address, so the address travels unchanged through the reset flow.
 */
package com.calnoria.lsc.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.URLS;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RecoverPasswordActivity extends AppCompatActivity implements View.OnClickListener, Listeners.POSTMethodListener {
    EditText etActivationCode;
    TextView tvVerify, tvResendCode, tvCodeSent, tvEnterCode;
    Activity activity;
    String strUserMail;
    String strUserPass;
    Bundle bundle;

    TextView toolbarTitle;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_recover_password);

        initUI();
    }

    private void initUI() {
        tvVerify = findViewById(R.id.tvVerify);
        tvResendCode = findViewById(R.id.tvResendCode);
        tvCodeSent = findViewById(R.id.txtView1);
        tvEnterCode = findViewById(R.id.txtView2);
        etActivationCode = findViewById(R.id.etActivationCode);
        tvCodeSent.setText("Verification code sent to your registered mail");
        tvEnterCode.setText("Kindly check your mail and enter your verification code here");
        // getExtras returns null when the starting intent has no extras, so this screen expects to
        // be started with "email_id" set, as ForgotPasswordActivity does.
        bundle = getIntent().getExtras();
        strUserMail = bundle.getString("email_id");

        tvVerify.setOnClickListener(this);
        tvResendCode.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvResendCode:
                Toast.makeText(activity, "" + getString(R.string.label_sent_mail), Toast.LENGTH_LONG).show();
                break;

            case R.id.tvVerify:
                // TextUtils.isEmpty does not trim, so a code made only of spaces passes this check
                // and is sent.
                if (TextUtils.isEmpty(etActivationCode.getText().toString())) {
                    etActivationCode.setError("Required Field !");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", "" + strUserMail);
                        jsonObject.put("passcode", "" + etActivationCode.getText().toString());
                        // Code 115 ties this request to the matching case in onPostCompleted, and
                        // ResStatus.class is the type that case checks the reply against.
                        new POSTMethod(activity, URLS.VERIFY_MAIL, jsonObject, this, 115,
                                true, true, ResStatus.class).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onPostCompleted(Object object, int requestCode) {
        switch (requestCode) {
            case 115:
                if (object instanceof ResStatus) {
                    ResStatus resultResponse = (ResStatus) object;
                    // Status is tested by three separate checks. "1" moves on to setting a new
                    // password, and "0" reports a wrong code and keeps the screen open for another
                    // try. "MESSAGE_CALL_ACTIVATE" only closes this screen, and any other value
                    // does nothing.
                    String strStatus = resultResponse.getStatus();

                    if (strStatus.equals("1")) {

                        // Finishing before starting the next screen removes this one from the back
                        // stack, so back from the new-password screen skips code entry.
                        finish();
                        Intent intent = new Intent(activity, SetNewPasswordActivity.class);
                        intent.putExtra("email_id", strUserMail);
                        startActivity(intent);
                    }
                    if (strStatus.equals("0")) {

                        Toast.makeText(activity, "Incorrect code.", Toast.LENGTH_LONG).show();
                    }
                    if (strStatus.equals("MESSAGE_CALL_ACTIVATE")) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onPostCanceled(int requestCode) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reply body for the verify request; onPostCompleted reads only its status.
     */
    public class ResStatus {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
