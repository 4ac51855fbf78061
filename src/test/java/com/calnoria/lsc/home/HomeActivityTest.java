package com.calnoria.lsc.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnoria.lsc.ApiStub;
import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.SessionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Walks the tree depth-first, adding each parent before its children, so the list order
     * follows the layout.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static List<String> shown(HomeActivity activity) {
        // 100 ms of main-looper time lets the fragment transaction run before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(activity.findViewById(R.id.fragment), new ArrayList<String>());
    }

    private static List<String> tab(HomeActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(item);
        return shown(activity);
    }

    @Test
    public void tabsShowTheClientsDashboard() throws Exception {
        ApiStub.restart();
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.clientDetails("7", "Mira Okafor", "3");
        // The stored dashboard counts are blanked, so the values shown afterwards can only come
        // from this run's dashboard answer.
        session.clientDashboardDetails("", "", "", "", "", "");
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ApiStub.await(() -> activity.userInfo != null);

        // The sports tab shows first. The two leading empty strings are TextViews in the tab that
        // hold no text.
        assertEquals(Arrays.asList("", "", "Steps", "8432.0", "Sleep", "7.5", "PPG", "72.0"), shown(activity));

        assertEquals(Arrays.asList("", "", "Steps", "8432.0", "Sleep", "7.5", "PPG", "72.0"), tab(activity, R.id.menu1));
        assertEquals("SPORTS", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("", "", "ECG HR", "8432.0", "ECG BP", "251200.0", "ECG", "68.0"),
                tab(activity, R.id.menu2));
        // Profile rows appear as ProfileFragment builds them, each label followed by its value.
        assertEquals(Arrays.asList("Full name", "Mira Okafor", "Email id", "mira@example.com",
                "Contact no", "5550101", "Address", "12 Harbour Lane"), tab(activity, R.id.menu3));
        assertEquals("PROFILE", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void tabsWorkWhenTheDashboardFails() {
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clientDetails("7", "Mira Okafor", "3");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        // The network is cut before setup, so the dashboard request made while the screen starts
        // is canceled and userInfo stays null.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        HomeActivity activity = controller.setup().get();

        // With userInfo null, ProfileFragment adds no rows, so no text at all is found.
        assertEquals(Collections.emptyList(), tab(activity, R.id.menu3));
        assertEquals("PROFILE", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
