/*
 * Home screen that switches among sports, health and profile fragments through a bottom navigation
 * bar and fetches the client's summary from the server. onCreate starts that request through
 * getInfo with request code 500 and shows a SportFragment. onPostCompleted receives the response
 * as a UserInfo, saves its counts through SessionManager and reselects the first tab, so a fresh
 * SportFragment is built. Every tab selection creates a new fragment that replaces the one in the
 * fragment container.
 */
package com.calnoria.lsc.home;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.Listeners;
import com.calnoria.lsc.connection.POSTMethod;
import com.calnoria.lsc.connection.SessionManager;
import com.calnoria.lsc.connection.URLS;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements Listeners.POSTMethodListener  {

    /**
     * Set to this at the start of onCreate; getInfo passes it to SessionManager and POSTMethod, so
     * it must be assigned before getInfo runs.
     */
    Activity activity;
    private BottomNavigationView bottomNavigationView;
    TextView toolbar_title;
    LinearLayout llInst;
    /**
     * Sent to SportFragment as str1, str2 and str3 whenever the first tab is selected; all three
     * start empty.
     */
    String strStepsRange ="";
    String strSleepRange ="";
    String strPPGRange ="";
    UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        activity = this;
        toolbar_title = findViewById(R.id.toolbar_title);
        llInst = findViewById(R.id.llInst);
        toolbar_title.setText("SPORTS");

        getInfo();
        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        // Each selection builds a new fragment. Returning true lets the bar mark the item as
        // selected, even for an id that matches no case, where nothing is replaced.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        switch (item.getItemId()) {
                            case R.id.menu1:
                                toolbar_title.setText("SPORTS");
                                selectedFragment = new SportFragment();
                                Bundle dataBundle = new Bundle();
                                dataBundle.putString("str1", strStepsRange);
                                dataBundle.putString("str2", strSleepRange);
                                dataBundle.putString("str3", strPPGRange);
                                selectedFragment.setArguments(dataBundle);
                                break;
                            case R.id.menu2:
                                toolbar_title.setText("HRV health index");
                                selectedFragment = new HealthFragment();
                                break;
                            case R.id.menu3:
                                toolbar_title.setText("PROFILE");
                                selectedFragment = new ProfileFragment();
                                break;
                        }
                        if (selectedFragment != null) {
                            replaceFragment(selectedFragment);
                        }
                        return true;

                    }


                });
        // Initial content; unlike selecting the first tab, it carries no arguments bundle.
        replaceFragment(new SportFragment());

        llInst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Swaps whatever sits in R.id.fragment for the given fragment; commit schedules the
     * transaction rather than running it at once.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Builds a body such as {"user_id": 42} from the stored client id and posts it to CLIENT_INFO.
     * Request code 500 ties the reply to onPostCompleted, and UserInfo.class is the type that
     * method expects back.
     */
    public void getInfo(){


        try {
            JSONObject jsonBody = new JSONObject();

            jsonBody.put("user_id",SessionManager.getInstance(activity) .getCLIENT_ID());

            new POSTMethod(activity,URLS.CLIENT_INFO,jsonBody, this,500,
                    true, true,UserInfo.class).execute();

        } catch (JSONException e) {
            // Only JSONObject.put can throw here; when it does, no request is sent and the screen
            // keeps its initial fragment.
            e.printStackTrace();
        }
    }


    /**
     * Acts only on request code 500 with a UserInfo result; other codes and result types are
     * ignored.
     */
    @Override
    public void onPostCompleted(Object result, int requestCode) {
        if (requestCode == 500) {
            if (result instanceof UserInfo) {
                try {
                    userInfo = ((UserInfo) result);

                    Log.e("*************","******************");

                    // Each Double goes through String.valueOf(Object), so 1250.0 becomes the text
                    // 1250.0 and a missing value becomes the text null.
                    SessionManager.getInstance(HomeActivity.this).clientDashboardDetails(
                            String.valueOf(userInfo.getClientwalkcount())
                            ,String.valueOf(userInfo.getClientsleepcount()),
                            String.valueOf(userInfo.getClientPPGcount()),
                            String.valueOf(userInfo.getClientwalkcount()),
                            String.valueOf(userInfo.getTotalCountMonth()),
                            String.valueOf(userInfo.getClientECGcount()));

                    // Selecting the first tab in code runs the navigation listener, which builds a
                    // new SportFragment after the session has been updated.
                    bottomNavigationView.setSelectedItemId(R.id.menu1);
                }catch (Exception e) {
                    // Any failure while saving is printed and leaves the current fragment in
                    // place.
                    e.printStackTrace();
                }
            }

        }
    }



    /**
     * A canceled request changes nothing; the screen stays on the fragment already shown.
     */
    @Override
    public void onPostCanceled(int requestCode) {

    }

    /**
     * Shape of the client info response. Its fields are private with getters only, so the values
     * come from whatever POSTMethod uses to build the object, and any field it does not set keeps
     * its Java default.
     */
    public class UserInfo
    {
        private int status;
        /**
         * These are boxed, so an unset count is null rather than 0.0, and unboxing one would throw
         * NullPointerException.
         */
        private Double clientwalkcount,clientsleepcount,clientPPGcount,clientECGcount,totalSleepCountMonth,
                totalCountMonth,totalCountWeek,totalSleepCountWeek;
        /**
         * The nested objects and the contact list are null when nothing sets them.
         */
        private ClientInfo clientinfo;
        private ClientProfile clientprofile;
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

        public ClientProfile getClientProfile(){
            return clientprofile;
        }

        public List<ContactInfo> getImportantcontact() {
            return importantcontact;
        }

        /**
         * Basic account details of the client; ids and gender are plain ints, so an unset value
         * reads as 0.
         */
        public class ClientInfo
        {
            private int id,gender,franchise_id;
            private String full_name,email_id,contact_no,address,profile_image;

            public int getId() {
                return id;
            }


            public int getGender() {
                return gender;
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

            public String getProfile_image() {
                return profile_image;
            }
        }

        /**
         * One entry of importantcontact: a contact person with their relationship to the client
         * and a post code.
         */
        public class ContactInfo {
            private int id,user_id,franchise_id,post_code;
            private String full_name,email_id,contact_no,address,relationship;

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

        /**
         * Body measurements and next-of-kin details; race_id is held as a String while the other
         * ids are ints.
         */
        public class ClientProfile
        {
            private int id,user_id,age,height,weight;
            private String national_id_no,race_id,full_name,kin_name,kin_contact_no,kin_email;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getAge() {
                return age;
            }

            public int getHeight() {
                return height;
            }

            public int getWeight() {
                return weight;
            }


            public String getNational_id_no() {
                return national_id_no;
            }

            public String getRace_id() {
                return race_id;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getKin_name() {
                return kin_name;
            }

            public String getKin_contact_no() {
                return kin_contact_no;
            }

            public String getKin_email() {
                return kin_email;
            }

        }
    }
}
