package com.calnoria.lsc.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.calnoria.lsc.ApiStub;
import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.device.BleConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardActivityTest {

    @Test
    public void storesTheClientsCountsAndEveryTileOpensTheScan() throws Exception {
        ApiStub.restart();
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.clientDetails("7", "Mira Okafor", "3");
        session.clientDashboardDetails("", "", "", "", "", "");
        HomeDashboardActivity activity = Robolectric.setupActivity(HomeDashboardActivity.class);
        ApiStub.await(() -> !session.getCLIENT_SPORT1().isEmpty());
        assertEquals("8432.0", session.getCLIENT_SPORT1());

        // getNextStartedActivity takes each intent off the queue, so every pass checks the intent
        // that its own click started.
        for (int tile : new int[]{R.id.ll2, R.id.ll3, R.id.btnMedicalRecords}) {
            activity.findViewById(tile).performClick();
            assertEquals(BleConnectActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
