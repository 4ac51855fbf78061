/*
 * Keeps the signed-in client's details in a SharedPreferences file named after the app package,
 * normally through the single instance from getInstance. Writers put values through one shared
 * editor and commit synchronously, and getters read back with an empty string as the default.
 * verifySession treats a non-empty client id as a live session, and logout blanks the id, user id
 * and name while keeping the picture and dashboard values.
 */
package com.calnoria.lsc.connection;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    /**
     * Built by the first getInstance call and kept afterwards, so the Context from that first call
     * is the one retained and later ones are ignored.
     */
    private static SessionManager instance = null;
    private static String PREF_NAME = "";
    Context context;
    //Shared preference elements
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private final String CLIENT_ID = "client_id";
    private final String CLIENT_NAME = "client_name";
    private final String CLIENT_USER_ID = "client_user_id";
    private final String CLIENT_PIC = "client_pic";
    private final String CLIENT_SPORT1 = "client_sport1";
    private final String CLIENT_SPORT2 = "client_sport2";
    private final String CLIENT_SPORT3 = "client_sport3";
    private final String CLIENT_HEALTH1 = "client_health1";
    private final String CLIENT_HEALTH2 = "client_health2";
    private final String CLIENT_HEALTH3 = "client_health3";


    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    private int PRIVATE_MODE = 0;
    public int i,j;

    public SessionManager(Context context) {
        this.context = context;
        // PREF_NAME is static and rewritten by each construction, always with the same package
        // name, so every instance opens the same file.
        PREF_NAME = context.getPackageName();
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public static synchronized SessionManager getInstance(Context context){
        if(null == instance){
            instance = new SessionManager(context);
        }
        return instance;
    }

    /**
     * Method used to verify whether a client session is stored.
     * Returns true when a client id is present, otherwise false.
     */
    public boolean verifySession()
    {
        // getCLIENT_ID cannot return null: a null id given to clientDetails removes the key, and
        // the getter then falls back to "".
        if(!getCLIENT_ID().equals("") )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void clientDetails(String client_id, String username, String client_user_id){
        editor.putString(CLIENT_ID, client_id);
        editor.putString(CLIENT_USER_ID, client_user_id);
        editor.putString(CLIENT_NAME, username);
        // commit writes to disk on the calling thread before it returns.
        editor.commit();

    }
    public void clientDashboardDetails(String sport1, String sport2, String sport3, String health1, String health2, String health3){
        editor.putString(CLIENT_SPORT1, sport1);
        editor.putString(CLIENT_SPORT2, sport2);
        editor.putString(CLIENT_SPORT3, sport3);
        editor.putString(CLIENT_HEALTH1, health1);
        editor.putString(CLIENT_HEALTH2, health2);
        editor.putString(CLIENT_HEALTH3, health3);
        editor.commit();

    }
    public void setCLIENT_PIC(String pic){
        editor.putString(CLIENT_PIC, pic);
        editor.commit();
    }

    /**
     * Getters for the stored client values.
     * Each returns an empty string when the value is not set.
     */
    public String getCLIENT_SPORT1() {
        return pref.getString(CLIENT_SPORT1, "");
    }
    public String getCLIENT_SPORT2() {
        return pref.getString(CLIENT_SPORT2, "");
    }
    public String getCLIENT_SPORT3() {
        return pref.getString(CLIENT_SPORT3, "");
    }
    public String getCLIENT_HEALTH1() {
        return pref.getString(CLIENT_HEALTH1, "");
    }
    public String getCLIENT_HEALTH2() {
        return pref.getString(CLIENT_HEALTH2, "");
    }
    public String getCLIENT_HEALTH3() {
        return pref.getString(CLIENT_HEALTH3, "");
    }
    public String getCLIENT_ID() {
        return pref.getString(CLIENT_ID, "");
    }
    public String getCLIENT_PIC() {
        return pref.getString(CLIENT_PIC, "");
    }
    public String getCLIENT_USER_ID() {
        return pref.getString(CLIENT_USER_ID, "");
    }

    public void logout(){
        // Writes empty strings instead of removing keys; verifySession then returns false.
        editor.putString(CLIENT_ID,"");
        editor.putString(CLIENT_USER_ID,"");
        editor.putString(CLIENT_NAME,"");
        editor.commit();
    }
}
