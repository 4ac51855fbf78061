/*
 * Tests SignInActivity under Robolectric: its launcher entry, the check for empty fields, and a
 * successful sign-in. That sign-in shows a progress dialog, opens HomeActivity and stores the
 * client id in SessionManager. A wrong password is also tested. Before each test ApiStub is
 * restarted and any stored session is cleared, so getCLIENT_ID starts out empty. The
 * package-private signIn helper is shared with RegisterActivityTest.
 */
package com.calnoria.lsc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.calnoria.lsc.ApiStub;
import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.CustomProgressDialog;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.restart();
        // Logging out clears the session held for the application context. Without this, a client
        // id stored by an earlier test could break wrongPasswordIsRefused's check for an empty id.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    /**
     * Fills both fields and taps login without waiting. The etMobileNumber field takes either an
     * email address or a mobile number, as the tests pass both.
     */
    static SignInActivity signIn(String username, String password) {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText(username);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void launcherStartsSignInAndAsksForEmptyFields() {
        // The activity is started through the manifest's launch intent. This checks that
        // SignInActivity is the declared launcher, not only that it can be created.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calnoria.lsc");
        assertEquals(SignInActivity.class.getName(), launch.getComponent().getClassName());
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, launch).setup().get();
        // With both fields empty, the click should stop at local validation. The error is set on
        // the username field, and no progress dialog is created.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Required Field !", ((EditText) activity.findViewById(R.id.etMobileNumber)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signsInAgainstTheServerAndStoresTheSession() throws Exception {
        SignInActivity activity = signIn("mira@example.com", "Secret123");
        // The dialog is captured before awaiting. It is expected to be showing while the request
        // is in flight and dismissed once the activity finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomProgressDialog && dialog.isShowing());
        ApiStub.await(activity::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("7", SessionManager.getInstance(activity).getCLIENT_ID());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Signs in by mobile number rather than email. A refusal leaves the activity open, so the
        // test waits for the error toast instead of for finishing.
        SignInActivity activity = signIn("5550101", "Wrong123");
        ApiStub.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect email id or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After a refused sign-in, getCLIENT_ID is expected to give an empty string, not null.
        assertEquals("", SessionManager.getInstance(activity).getCLIENT_ID());
    }
}
