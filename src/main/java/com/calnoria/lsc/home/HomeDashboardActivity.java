/*
 * Shows the dashboard screen, requests the signed-in client's summary counts, and stores those
 * counts in the session once the reply arrives. onCreate binds the views, calls getInfo, and wires
 * three clicks that open the BLE connect screen. The reply comes back through onPostCompleted,
 * which acts only on request code 500 with a UserInfo result and hands six count strings to
 * SessionManager. UserInfo and its nested ClientInfo and ContactInfo hold the reply and declare
 * only getters. Nothing on screen is updated from the reply here.
 */
package com.calnoria.lsc.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.connection.URLS;
import com.calnoria.lsc.device.BleConnectActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDashboardActivity extends AppCompatActivity implements Listeners.POSTMethodListener {

    TextView btnMedicalRecords;
    LinearLayout ll2, ll3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        btnMedicalRecords = findViewById(R.id.btnMedicalRecords);
        // The reply is handled in onPostCompleted, not here, so none of the views bound above are
        // filled from it.
        getInfo();
        // The two layout tiles and the medical records button all open the same BleConnectActivity
        // screen.
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeDashboardActivity.this, BleConnectActivity.class));
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeDashboardActivity.this, BleConnectActivity.class));
            }
        });

        btnMedicalRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeDashboardActivity.this, BleConnectActivity.class));
            }
        });
    }

    /**
     * Posts the signed-in client's {"user_id"} to the dashboard endpoint. 500 is the request code that
     * onPostCompleted checks for, and UserInfo.class is passed along with it.
     */
    private void getInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws JSONException, the POST is never built or executed; only the stack
            // trace is printed.
            jsonObject.put("user_id", SessionManager.getInstance(this).getCLIENT_ID());
            // The activity is passed both as the first argument and as the listener argument, so
            // its own onPostCompleted receives the result tagged with 500.
            new POSTMethod(this, URLS.CLIENT_INFO, jsonObject,
                    this, 500, true, true, UserInfo.class).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostCompleted(Object result, int requestCode) {
        // Results tagged with any other request code are ignored.
        if (requestCode == 500) {
            // Guards the cast below: a null or differently typed result skips storing, so the
            // previously saved session values stay as they were.
            if (result instanceof UserInfo) {
                try {
                    UserInfo dashboardInfo = (UserInfo) result;
                    Log.e("*************", "******************");
                    // String.valueOf on a boxed Double gives, for example, "1234.0" for a count of
                    // 1234, and gives "null" for a missing count instead of throwing. The argument
                    // order is walk, sleep, PPG, walk, month total, ECG, so the walk count fills
                    // both the first and fourth slots.
                    SessionManager.getInstance(HomeDashboardActivity.this).clientDashboardDetails(String.valueOf(dashboardInfo.getClientwalkcount()), String.valueOf(dashboardInfo.getClientsleepcount()),
                            String.valueOf(dashboardInfo.getClientPPGcount()), String.valueOf(dashboardInfo.getClientwalkcount()),
                            String.valueOf(dashboardInfo.getTotalCountMonth()), String.valueOf(dashboardInfo.getClientECGcount()));
                } catch (Exception e) {
                    // Any exception while storing is printed and swallowed, so the activity keeps
                    // running with whatever the session already held.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A cancelled request does nothing: there is no retry, and no stored values change.
     */
    @Override
    public void onPostCanceled(int requestCode) {

    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing HomeDashboardActivity.
     * The counts are boxed Double and stay null when unset, while status defaults to 0. Nothing in
     * this class assigns its fields; it declares only getters.
     */
    public class UserInfo {
        private int status;
        private Double totalCountMonth;
        private Double clientwalkcount;
        private Double clientsleepcount;
        private Double clientPPGcount;
        private Double clientECGcount;
        private Double totalSleepCountWeek;
        private Double totalSleepCountMonth;
        private Double totalCountWeek;
        private ClientInfo clientinfo;
        /**
         * Nothing here initializes this list, so it stays null unless it is assigned from outside.
         */
        private List<ContactInfo> importantcontact;

        public int getStatus() {
            return status;
        }

        public Double getClientwalkcount() {
            return clientwalkcount;
        }

        public Double getClientsleepcount() {
            return clientsleepcount;
        }

        public Double getClientPPGcount() {
            return clientPPGcount;
        }

        public Double getClientECGcount() {
            return clientECGcount;
        }

        public Double getTotalCountMonth() {
            return totalCountMonth;
        }

        public Double getTotalCountWeek() {
            return totalCountWeek;
        }

        public Double getTotalSleepCountMonth() {
            return totalSleepCountMonth;
        }

        public Double getTotalSleepCountWeek() {
            return totalSleepCountWeek;
        }

        public ClientInfo getClientinfo() {
            return clientinfo;
        }

        public List<ContactInfo> getImportantcontact() {
            return importantcontact;
        }

        /**
         * Holds the client's own profile fields; like its parent, it has getters only.
         */
        public class ClientInfo {
            private int id;
            private String full_name;
            private String email_id;
            private String contact_no;
            private String address;
            private int franchise_id;

            public int getId() {
                return id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getEmail_id() {
                return email_id;
            }

            public String getContact_no() {
                return contact_no;
            }

            public String getAddress() {
                return address;
            }

            public int getFranchise_id() {
                return franchise_id;
            }
        }

        /**
         * One entry of the importantcontact list. post_code is an int, so a code with leading
         * zeros loses them, and a code containing letters cannot be held at all.
         */
        public class ContactInfo {

            private int id;
            private int user_id;
            private int franchise_id;
            private String full_name;
            private String email_id;
            private String contact_no;
            private String address;
            private int post_code;
            private String relationship;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getFranchise_id() {
                return franchise_id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getEmail_id() {
                return email_id;
            }

            public String getContact_no() {
                return contact_no;
            }

            public String getAddress() {
                return address;
            }

            public int getPost_code() {
                return post_code;
            }

            public String getRelationship() {
                return relationship;
            }
        }

    }
}
