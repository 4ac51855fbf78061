package com.calnoria.lsc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calnoria.lsc.ApiStub;
import com.calnoria.lsc.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.restart();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resetting first stops a toast from an earlier step from satisfying the wait; only the first
     * toast after the action is checked.
     */
    private static void awaitToast(Runnable action, String text) throws Exception {
        ShadowToast.reset();
        action.run();
        ApiStub.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for the screen to finish, then checks which screen it started and that it passed the
     * email on.
     */
    private static Intent next(Activity activity, Class<?> screen) throws Exception {
        ApiStub.await(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("mira@example.com", intent.getStringExtra("email_id"));
        return intent;
    }

    @Test
    public void resetsThePasswordThroughTheMailedCode() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        type(forgot, R.id.edUserMail, "mira@example.com");
        // A confirm address that differs from the first must be refused with a toast.
        type(forgot, R.id.edConfirmUserMail, "mira@example.org");
        awaitToast(() -> forgot.findViewById(R.id.tvSendPassword).performClick(),
                "User mail and confirm does not match");
        // An address that matches itself but has no account must get the not-found toast.
        type(forgot, R.id.edUserMail, "nobody@example.org");
        type(forgot, R.id.edConfirmUserMail, "nobody@example.org");
        awaitToast(() -> forgot.findViewById(R.id.tvSendPassword).performClick(), "Email id does not found");

        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // Output is redirected only around the code request and restored in finally, so a timeout
        // does not leave System.out captured.
        System.setOut(new PrintStream(mail, true));
        // The matcher starts on empty input; each poll resets it to everything printed so far and
        // looks for the code line.
        Matcher code = Pattern.compile("mira@example.com: your verification code is (\\d+)").matcher("");
        try {
            type(forgot, R.id.edUserMail, "mira@example.com");
            type(forgot, R.id.edConfirmUserMail, "mira@example.com");
            forgot.findViewById(R.id.tvSendPassword).performClick();
            ApiStub.await(() -> code.reset(mail.toString()).find());
        } finally {
            System.setOut(out);
        }
        Intent intent = next(forgot, RecoverPasswordActivity.class);

        RecoverPasswordActivity recover = Robolectric.buildActivity(RecoverPasswordActivity.class, intent).setup().get();
        // Resending must show the sent-mail string. The test then uses the first code, so a resend
        // must not make that code invalid.
        awaitToast(() -> recover.findViewById(R.id.tvResendCode).performClick(), recover.getString(R.string.label_sent_mail));
        // A wrong code in the same six-digit form: add 1, wrap at a million and zero-pad, so
        // 012345 becomes 012346 and 999999 becomes 000000.
        type(recover, R.id.etActivationCode, String.format("%06d", (Integer.parseInt(code.group(1)) + 1) % 1000000));
        awaitToast(() -> recover.findViewById(R.id.tvVerify).performClick(), "Incorrect code.");
        type(recover, R.id.etActivationCode, code.group(1));
        recover.findViewById(R.id.tvVerify).performClick();
        intent = next(recover, SetNewPasswordActivity.class);

        SetNewPasswordActivity reset = Robolectric.buildActivity(SetNewPasswordActivity.class, intent).setup().get();
        // "newsecret1" has no uppercase letter, so the password rule must refuse it before the
        // match check.
        type(reset, R.id.edNewPwd, "newsecret1");
        type(reset, R.id.edConfirmNewPwd, "newsecret1");
        reset.findViewById(R.id.tvChangePwd).performClick();
        assertEquals("Password must contain 8-16 characters including 1 upper and lowercase and 1 number!",
                ((EditText) reset.findViewById(R.id.edNewPwd)).getError());
        type(reset, R.id.edNewPwd, "NewSecret1");
        // A valid but mismatched confirmation puts its error on the confirm field.
        type(reset, R.id.edConfirmNewPwd, "NewSecret2");
        reset.findViewById(R.id.tvChangePwd).performClick();
        assertEquals("Password does not match!", ((EditText) reset.findViewById(R.id.edConfirmNewPwd)).getError());
        type(reset, R.id.edConfirmNewPwd, "NewSecret1");
        awaitToast(() -> reset.findViewById(R.id.tvChangePwd).performClick(),
                "Password updated successfully. Kindly log-in");
        assertTrue(reset.isFinishing());

        // The old password must now be refused, and signing in with the new one must finish the
        // sign-in screen.
        awaitToast(() -> SignInActivityTest.signIn("mira@example.com", "Secret123"), "Incorrect email id or password");
        SignInActivity signIn = SignInActivityTest.signIn("mira@example.com", "NewSecret1");
        ApiStub.await(signIn::isFinishing);
    }
}
