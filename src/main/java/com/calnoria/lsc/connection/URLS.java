/*
 * Holds the server endpoint addresses as strings built once, when the class loads.
 */
package com.calnoria.lsc.connection;

public class URLS {

    // The system property lsc.base.url points the app at another server (the stand-in in stubs/)
    public static final String BASE_URL   = System.getProperty("lsc.base.url", "https://203.0.113.10/api/public/");
    public static final String BASE_URL1   = "https://192.168.2.150/Slim/lifestyle/public/client/";
    /**
     * Because BASE_URL is read at runtime, these are not compile-time constants: each is computed
     * once during class initialization, so changing the property afterwards has no effect. Paths
     * are appended directly, so BASE_URL needs its trailing slash; e.g. a base ending in public/
     * plus login gives public/login.
     */
    public static final String SIGNIN = BASE_URL+"login";
    public static final String SIGNIN_STEP1 = BASE_URL+"checkusername";
    public static final String REGISTER = BASE_URL+"registration";
    public static final String FORGOT_PWD = BASE_URL+"receivemail";
    public static final String VERIFY_MAIL = BASE_URL+"confirmcode";
    public static final String VERIFY_PASS = BASE_URL+"resetpassword";
    public static final String REGISTER_CLIENT_DETAILS = BASE_URL+"clientinputs";
    public static final String CLIENT_INFO = BASE_URL+"client/dashboard";
    public static final String DOCTOR_LIST = BASE_URL+"client/doctorlist";
    public static final String CLIENT_UPDATE_INFO = BASE_URL+"client/profileupdate";
    public static final String CLIENT_UPDATE_IMAGE = BASE_URL+"updateprofileimage";
    public static final String BOOK_APPOINTMENT = BASE_URL+"client/appointment";
    public static final String APPOINTMENT_LIST = BASE_URL+"client/appointmentlist";
    public static final String RECORDS_LIST = BASE_URL+"client/bpreports";
    public static final String ADD_RECORDS = BASE_URL+"client/addbpreport";

}
