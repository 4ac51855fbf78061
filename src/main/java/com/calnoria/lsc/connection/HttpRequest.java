/*
 * Runs blocking Apache HttpClient requests and turns the response body into a JSONObject or a
 * String. jsonByGET reads the body through convertStreamToString, jsonByPOST hands its response to
 * jsonFromResponse, and POSTMethod calls stringFromResponse directly. The public methods catch
 * exceptions themselves and report failure as null, or as an empty string from stringFromResponse.
 * They block until the reply is read, so callers run them off the UI thread, as POSTMethod does.
 */
package com.calnoria.lsc.connection;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class HttpRequest {
	/**
	 * For GET 
	 * @param apiUrl
	 * @return
	 */
	public static JSONObject jsonByGET(String apiUrl){
		HttpClient httpClient = new DefaultHttpClient();
	    HttpGet httpGet = new HttpGet(apiUrl);
	    InputStream responseStream;
	    try {
	    	HttpResponse httpResponse = httpClient.execute(httpGet);
	    	HttpEntity entity = httpResponse.getEntity();
	        // A reply with no body falls through to null, the same result as a network or JSON
	        // parse failure.
	        if(null!=entity){
	        	responseStream = entity.getContent();
	            String response=convertStreamToString(responseStream);
	            Log.v("Response :", response.toString());
	            responseStream.close();
	            return new JSONObject(response);
	        }
	    } catch (Exception connectionFailed) {}
		return null;	
	}
	/**
	 * For convert response to jsonobject
	 * @param response
	 * @return
	 */
	public static JSONObject jsonFromResponse(HttpResponse response)
	{
		try{
		
			// Decodes as UTF-8 whatever charset the server declares; a missing entity throws, and
			// the catch turns that into null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

			StringBuilder builder = new StringBuilder();
			// Lines are joined with no separator, which JSON tolerates because raw line breaks can
			// only sit between tokens; e.g. the lines {"a": and 1} give {"a":1}.
			for (String line = null; (line = reader.readLine()) != null;) {
			    builder.append(line);
			}
			JSONObject json = new JSONObject(builder.toString());
			return json;
		}
		catch(Exception exception)
		{
			
		}
		return null;
	}
	/**
	 * For POST
	 * @param apiUrl
	 * @param entity
	 * @return JSONObject
	 */
	@SuppressWarnings("deprecation")
	public static JSONObject jsonByPOST(String apiUrl, HttpEntity entity)
	{
		try
		{
		HttpClient httpClient = new DefaultHttpClient();
	    HttpPost httpPost = new HttpPost(apiUrl);
	    httpPost.setEntity(entity);
	    HttpResponse response = httpClient.execute(httpPost);
	    return jsonFromResponse(response);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	/**
	 * Decodes with the platform default charset and appends a newline after every line; an
	 * IOException mid-read returns what was read so far, and the stream is closed either way.
	 */
	private static String convertStreamToString(InputStream is) {
 
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
 
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

	public static String stringFromResponse(HttpResponse response)
		 {
		  try {

		   BufferedReader reader = new BufferedReader(
		     new InputStreamReader(response.getEntity()
		       .getContent(), "UTF-8"));

		   StringBuilder builder = new StringBuilder();
		   int read;

		   // Copies 20-character chunks and keeps line breaks exactly; e.g. a 45-character body is
		   // read as 20, 20 and 5 before read returns -1.
		   char[] cbuf = new char[20];
		   while (((read = reader.read(cbuf)) != -1)) {
		    builder.append(cbuf, 0, read);
		   }

		   return builder.toString();
		  } catch (Exception exception) {

		  }
		  return "";
		 }

	
}
