package com.calnoria.lsc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.calnoria.lsc.ApiStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class POSTMethodTest {

    /**
     * JUnit creates a new instance for each test method, so both lists start empty in every test.
     */
    private final List<Object> completed = new ArrayList<Object>();
    private final List<Integer> canceled = new ArrayList<Integer>();
    private final Listeners.POSTMethodListener listener = new Listeners.POSTMethodListener() {
        public void onPostCompleted(Object array, int requestCode) {
            completed.add(array);
        }

        public void onPostCanceled(int requestCode) {
            canceled.add(requestCode);
        }
    };

    @Test
    public void anAnswerThatIsNoJsonCancelsTheRequest() throws Exception {
        ApiStub.restart();
        Activity activity = Robolectric.setupActivity(Activity.class);
        new POSTMethod(activity, URLS.BASE_URL + "unknown", new JSONObject(), listener, 42, true, true,
                JSONObject.class).execute();
        // The dialog is captured right after execute, before any later dialog can become the
        // latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ApiStub.await(() -> !canceled.isEmpty());
        assertEquals(42, (int) canceled.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTextBodyIsPostedAndItsAnswerHandedOn() throws Exception {
        ApiStub.restart();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // This constructor takes the body as a String. The seed data's clientwalkcount comes back
        // as the Double 8432.0 inside a Map, so numbers in the answer arrive as doubles.
        new POSTMethod(activity, URLS.CLIENT_INFO, listener, true, 43, 5000, true, "{\"user_id\":\"7\"}").execute();
        ApiStub.await(() -> !completed.isEmpty());
        assertEquals(8432.0, ((Map<?, ?>) completed.get(0)).get("clientwalkcount"));
    }

    @Test
    public void theListenerHearsOfACanceledRequest() throws Exception {
        ApiStub.restart();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowPausedAsyncTask.overrideExecutor(task -> { });// the request never starts, so no answer can beat the cancel
        new POSTMethod(activity, URLS.CLIENT_INFO, new JSONObject(), listener, 44, true, true, Object.class).execute();
        // Canceling the progress dialog must be reported to the listener as request code 44.
        ShadowDialog.getLatestDialog().cancel();
        ApiStub.await(() -> !canceled.isEmpty());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next request must also be reported as canceled, this time
        // with code 45.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new POSTMethod(activity, URLS.CLIENT_INFO, new JSONObject(), listener, 45, true, true, Object.class).execute();
        ApiStub.await(() -> canceled.size() == 2);
        // The exact list shows that each cancel is reported once and in order, and no answer
        // reached onPostCompleted.
        assertEquals(Arrays.asList(44, 45), canceled);
        assertTrue(completed.isEmpty());
    }
}
