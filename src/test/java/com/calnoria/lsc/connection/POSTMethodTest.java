package com.calnoria.lsc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.calnoria.lsc.ApiStub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class POSTMethodTest {

    @Test
    public void anAnswerThatIsNoJsonCancelsTheRequest() throws Exception {
        ApiStub.restart();
        final List<Integer> canceled = new ArrayList<Integer>();
        Listeners.POSTMethodListener listener = new Listeners.POSTMethodListener() {
            public void onPostCompleted(Object array, int requestCode) {
            }

            public void onPostCanceled(int requestCode) {
                canceled.add(requestCode);
            }
        };
        Activity activity = Robolectric.setupActivity(Activity.class);
        new POSTMethod(activity, URLS.BASE_URL + "unknown", new JSONObject(), listener, 42, true, true,
                JSONObject.class).execute();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ApiStub.await(() -> !canceled.isEmpty());
        assertEquals(42, (int) canceled.get(0));
        assertFalse(dialog.isShowing());
    }
}
