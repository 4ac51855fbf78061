/*
 * Collects a mail address twice, checks both entries, and posts the address to the forgot-password
 * endpoint. On a success reply it opens RecoverPasswordActivity with that address. onClick runs
 * its checks in order and stops at the first failure, marking and focusing the failing field, so
 * the request goes out only when every check passes. The reply comes back through onPostCompleted,
 * which matches request code 114 and checks the object's type before reading its status.
 */
package com.calnoria.lsc.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, Listeners.POSTMethodListener {

    EditText edUserMail, edConfirmUserMail;
    Activity activity;
    TextView tvSendPassword;
    TextInputLayout tilUserMail, tilConfirmUserMail;

    TextView toolbarTitle;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_forgot_password);

        initUI();
    }

    private void initUI() {
        tvSendPassword = findViewById(R.id.tvSendPassword);
        edUserMail = findViewById(R.id.edUserMail);
        edConfirmUserMail = findViewById(R.id.edConfirmUserMail);
        tilUserMail = findViewById(R.id.tilField1);
        tilConfirmUserMail = findViewById(R.id.tilField2);


        tvSendPassword.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Text that is empty after trimming counts as missing: "   " sets "Required field" on the
     * layout, focuses the field and returns false. Any other text switches the layout's error off
     * and returns true.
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

    /**
     * Only changes the window's soft-input mode when the view actually took focus; requestFocus
     * returns false for a view that cannot be focused.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSendPassword:
                try {
                    // The raw, untrimmed text is what gets format-checked and compared, so a
                    // leading or trailing space makes an otherwise valid address fail
                    // isValidEmail.
                    String strUserMail = edUserMail.getText().toString();
                    String strConfirmUserMail = edConfirmUserMail.getText().toString();

                    if (!validateName(edUserMail, tilUserMail)) {
                        return;
                    }
                    if (!isValidEmail(strUserMail)) {
                        tilUserMail.setError("Invalid email id");
                        requestFocus(edUserMail);
                        return;
                    }
                    if (!validateName(edConfirmUserMail, tilConfirmUserMail)) {
                        return;
                    }
                    if (!isValidEmail(strConfirmUserMail)) {
                        tilConfirmUserMail.setError("Invalid email id");
                        requestFocus(edConfirmUserMail);
                        return;
                    }
                    if (!strUserMail.equals(strConfirmUserMail)) {
                        Toast.makeText(activity, "User mail and confirm does not match", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // getCurrentFocus returns null when no view has focus, and then there is no
                    // window token to hide the keyboard from.
                    View view1 = this.getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", "" + edUserMail.getText().toString());

                        // Request code 114 is the key onPostCompleted switches on, and
                        // ResultResponse.class is the type it checks the reply against.
                        new POSTMethod(activity, URLS.FORGOT_PWD, jsonObject, this, 114, true, true, ResultResponse.class).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPostCompleted(Object object, int requestCode) {
        switch (requestCode) {
            case 114:
                if (object instanceof ResultResponse) {
                    ResultResponse resultResponse = (ResultResponse) object;

                    // Status "1" moves on to code entry and "0" shows a not-found toast; any other
                    // status leaves the screen unchanged.
                    if (resultResponse.getStatus().equals("1")) {

                        // finish() only marks this screen to close, so startActivity below still
                        // runs and back from the next screen does not return here. The address
                        // goes under "email_id", the key RecoverPasswordActivity reads.
                        finish();
                        Intent intent = new Intent(activity, RecoverPasswordActivity.class);
                        intent.putExtra("email_id", edUserMail.getText().toString());
                        startActivity(intent);
                    }
                    if (resultResponse.getStatus().equals("0")) {

                        Toast.makeText(activity, "Email id does not found", Toast.LENGTH_SHORT).show();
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

    public class ResultResponse {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
