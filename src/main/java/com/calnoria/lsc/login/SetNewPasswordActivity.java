/*
 * Lets the user choose a new password for the address passed in under "email_id" and posts both to
 * the update endpoint. It reuses the change-password layout with the old-password field hidden. A
 * text watcher on each password field re-runs the required-field check on every edit. submitForm
 * runs the full chain (required, strength, confirm required, equality) before sending anything. A
 * "1" reply closes the screen with a prompt to log in.
 */
package com.calnoria.lsc.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.URLS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SetNewPasswordActivity extends AppCompatActivity implements Listeners.POSTMethodListener {
    TextView tvChangePwd;
    EditText edConfirmNewPwd, edOldPwd, edNewPwd;
    Activity activity;

    String strUserMail = "";
    Bundle bundle;

    TextView toolbarTitle;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        activity = this;
        initUI();
    }

    private void initUI() {
        tvChangePwd = findViewById(R.id.tvChangePwd);

        // These layout fields are declared further down the class; Java lets methods use a field
        // before its declaration.
        tilConfirmNewPwd = findViewById(R.id.tilConfirmNewPwd);
        tilOldPwd = findViewById(R.id.tilOldPwd);
        tilNewPwd = findViewById(R.id.tilNewPwd);

        // The old-password field is hidden because this flow identifies the user by the passed-in
        // address instead.
        tilOldPwd.setVisibility(View.GONE);

        edNewPwd = findViewById(R.id.edNewPwd);
        edConfirmNewPwd = findViewById(R.id.edConfirmNewPwd);

        edNewPwd.addTextChangedListener(new MyTextWatcher(edNewPwd));
        edConfirmNewPwd.addTextChangedListener(new MyTextWatcher(edConfirmNewPwd));

        bundle = getIntent().getExtras();
        strUserMail = bundle.getString("email_id");
        tvChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
    }


    /**
     * Whole-string match with lookaheads requiring a digit, a lowercase letter and an uppercase
     * letter, with no whitespace anywhere and 8 to 16 characters in all. For example, "Abcdefg1"
     * passes. "abcdefg1" fails for lacking an uppercase letter, "Abc defg1" fails for the space,
     * and "Ab1" fails as too short.
     */
    public static boolean isValidPwd(String pwd) {
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,16}$");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    private void submitForm() {
        if (!validateName(edNewPwd, tilNewPwd)) {
            return;
        }
        // A weak password sets the error on the EditText rather than its layout, and the if/else
        // ends the submission here without a return.
        if (!isValidPwd(edNewPwd.getText().toString())) {
            edNewPwd.setError("Password must contain 8-16 characters including 1 upper and lowercase and 1 number!");
            requestFocus(edNewPwd);
        } else {
            if (!validateName(edConfirmNewPwd, tilConfirmNewPwd)) {
                return;
            } else {
                // The comparison is untrimmed, so the entries must match character for character;
                // once equal, sending the confirm field's text sends the new password.
                if (edNewPwd.getText().toString().equals(edConfirmNewPwd.getText().toString())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", "" + strUserMail);
                        jsonObject.put("password", "" + edConfirmNewPwd.getText().toString());
                        // Request code 116 routes the reply to the matching case in
                        // onPostCompleted.
                        new POSTMethod(activity, URLS.VERIFY_PASS, jsonObject, this, 116,
                                true, true, ResultResponse.class).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    edConfirmNewPwd.requestFocus();
                    edConfirmNewPwd.setError("Password does not match!");
                }
            }
        }
    }

    private TextInputLayout tilNewPwd, tilConfirmNewPwd, tilOldPwd;


    /**
     * Same trimmed-empty test as the forgot screen: blank text sets "Required field" on the layout
     * and focuses the field, while any other text switches the layout's error off.
     */
    private boolean validateName(final EditText editText, final TextInputLayout inputLayout) {
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayout.setError("Required field");
            requestFocus(editText);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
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

    /**
     * Re-checks the field it was attached to after every edit, so clearing a password field shows
     * "Required field" at once and typing into it removes the error.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void afterTextChanged(Editable editable) {
            // The watched view's id picks which EditText and layout pair to check; a watcher on
            // any other view does nothing.
            switch (view.getId()) {
                case R.id.edConfirmNewPwd:
                    validateName(edConfirmNewPwd, tilConfirmNewPwd);
                    break;
                case R.id.edNewPwd:
                    validateName(edNewPwd, tilNewPwd);
                    break;
            }
        }
    }

    @Override
    public void onPostCompleted(Object object, int requestCode) {
        switch (requestCode) {
            case 116:
                if (object instanceof ResultResponse) {
                    ResultResponse resultResponse = (ResultResponse) object;
                    String strStatus = resultResponse.getStatus();
                    // On "1" the user is told to log in and the screen closes. On "0" it stays
                    // open for another try, and any other status does nothing.
                    if (strStatus.equals("1")) {
                        Toast.makeText(activity, "Password updated successfully. Kindly log-in", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    if (strStatus.equals("0")) {

                        Toast.makeText(activity, "Password changed failed", Toast.LENGTH_SHORT).show();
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
     * Reply body for the update request; onPostCompleted reads only status, and data with its
     * device_id is not used here.
     */
    public class ResultResponse {
        private String status;
        private UserBo data;

        public String getStatus() {
            return status;
        }

        public UserBo getData() {
            return data;
        }

        public class UserBo {
            private String device_id;

            public String getDevice_id() {
                return device_id;
            }
        }
    }

}
