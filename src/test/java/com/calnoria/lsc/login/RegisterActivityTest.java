/*
 * Drives RegisterActivity under Robolectric. A shared helper fills the registration form and taps
 * register. Each test then polls ApiStub.await for the asynchronous outcome before checking
 * toasts, field errors or the stored session. The first test hands over to SignInActivityTest's
 * signIn helper to prove that the new account can log in.
 */
package com.calnoria.lsc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.calnoria.lsc.ApiStub;
import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.restart();
    }

    /**
     * Only email and mobile come from the caller; name and password are fixed. The click is not
     * waited on, so callers must poll with ApiStub.await before asserting on the server's answer.
     */
    private static RegisterActivity register(String email, String mobile) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.edFullName)).setText("Noor Haddad");
        ((EditText) activity.findViewById(R.id.edEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.edMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edPassword)).setText("Strong123");
        // performClick runs the form's validation and, if it passes, starts the registration
        // request. The activity is returned while that request may still be running.
        activity.findViewById(R.id.btnRegister).performClick();
        return activity;
    }

    @Test
    public void registeredClientCanSignIn() throws Exception {
        RegisterActivity activity = register("noor@example.com", "5550777");
        // Success is expected to end with the activity finishing itself, so the success toast is
        // read only after that point.
        ApiStub.await(activity::isFinishing);
        assertEquals("Registered successfully. Kindly log-in", ShadowToast.getTextOfLatestToast());

        // The new credentials go through SignInActivityTest's helper. The expected client id 8 is
        // the one the test expects to be assigned to this fresh account.
        SignInActivity signIn = SignInActivityTest.signIn("noor@example.com", "Strong123");
        ApiStub.await(signIn::isFinishing);
        assertEquals("8", SessionManager.getInstance(signIn).getCLIENT_ID());
    }

    @Test
    public void invalidOrTakenEmailIsRefused() throws Exception {
        // "noor@example" is expected to fail local validation. The error appears on the
        // TextInputLayout, and no progress dialog means no request was started.
        RegisterActivity invalid = register("noor@example", "5550777");
        assertEquals("Invalid email id", ((TextInputLayout) invalid.findViewById(R.id.tilEmail)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        register("mira@example.com", "5550777");
        ApiStub.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Registration failed", ShadowToast.getTextOfLatestToast());
    }
}
