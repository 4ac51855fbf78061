/*
 * Registration screen. onClick checks the fields in screen order, stops at the first problem with
 * an inline error and focus on that field, then posts the entries as JSON to the register URL
 * through POSTMethod. The answer arrives later in onPostCompleted, tagged with request code 117
 * and typed as ResultResponse: status "1" closes the screen and asks the user to log in, and
 * anything else shows a failure toast. The email and password format rules come from static checks
 * in ForgotPasswordActivity and SetNewPasswordActivity.
 */
package com.calnoria.lsc.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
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

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, Listeners.POSTMethodListener {

    /**
     * Same object as this, set in onCreate; it is the context given to POSTMethod and to the
     * toasts.
     */
    Activity activity;
    EditText edFullName, edEmail, edMobile, edPassword;
    TextInputLayout tilFullName, tilEmail, tilMobile, tilPassword;
    TextView btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_register);

        initUI();
    }

    private void initUI() {
        edFullName = findViewById(R.id.edFullName);
        edEmail = findViewById(R.id.edEmail);
        edMobile = findViewById(R.id.edMobile);
        edPassword = findViewById(R.id.edPassword);
        tilFullName = findViewById(R.id.tilFullName);
        tilEmail = findViewById(R.id.tilEmail);
        tilMobile = findViewById(R.id.tilMobile);
        tilPassword = findViewById(R.id.tilPassword);
        btnRegister = findViewById(R.id.btnRegister);

        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Despite its name, this only checks that the trimmed text is non-empty, so a field of spaces
     * fails. On success it clears the layout's error; on failure it sets "Required field" and
     * moves focus to the field.
     */
    private boolean validateName(EditText editText, TextInputLayout inputLayout) {
        if (!editText.getText().toString().trim().isEmpty()) {
            inputLayout.setErrorEnabled(false);
            return true;
        }
        inputLayout.setError("Required field");
        editText.requestFocus();
        return false;
    }

    @Override
    public void onClick(View view) {
        // Because of short-circuiting, only the first empty field gets an error, and the email
        // format is checked only once both name and email are filled.
        if (!validateName(edFullName, tilFullName) || !validateName(edEmail, tilEmail)) {
            return;
        }
        if (!ForgotPasswordActivity.isValidEmail(edEmail.getText().toString())) {
            tilEmail.setError("Invalid email id");
            edEmail.requestFocus();
            return;
        }
        if (!validateName(edMobile, tilMobile) || !validateName(edPassword, tilPassword)) {
            return;
        }
        if (!SetNewPasswordActivity.isValidPwd(edPassword.getText().toString())) {
            edPassword.setError("Password must contain 8-16 characters including 1 upper and lowercase and 1 number!");
            edPassword.requestFocus();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("full_name", edFullName.getText().toString());
            jsonObject.put("email_id", edEmail.getText().toString());
            jsonObject.put("contact_no", edMobile.getText().toString());
            jsonObject.put("password", edPassword.getText().toString());
            // user_type is sent as a JSON number, not a string.
            jsonObject.put("user_type", 2);
            // Request code 117 must match the check in onPostCompleted. The answer arrives
            // asynchronously, so onClick returns straight away.
            new POSTMethod(activity, URLS.REGISTER, jsonObject, this, 117, true, true, ResultResponse.class).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostCompleted(Object object, int requestCode) {
        // Both checks guard the cast: any other request code, or an answer of another type, is
        // ignored.
        if (requestCode == 117 && object instanceof ResultResponse) {
            // The literal comes first, so a missing status (null) counts as a failure instead of
            // throwing.
            if ("1".equals(((ResultResponse) object).getStatus())) {
                Toast.makeText(activity, "Registered successfully. Kindly log-in", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(activity, "Registration failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPostCanceled(int requestCode) {

    }

    /**
     * Holds the status from the register answer; only "1" counts as success in onPostCompleted.
     */
    public class ResultResponse {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
