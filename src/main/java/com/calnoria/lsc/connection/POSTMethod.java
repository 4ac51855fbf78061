/*
 * Posts one JSON body on an AsyncTask and passes the Gson-decoded reply to a POSTMethodListener
 * with the caller's request code. onPreExecute checks the network and builds the progress dialog,
 * doInBackground sends param and fills gsonClassObject, and onPostExecute dismisses the dialog and
 * calls back. An offline start, a dialog cancel, or a failed or null reply all end in
 * onPostCanceled. Every PostTask this object starts shares its fields, so overlapping runs
 * overwrite each other's result and dialog.
 */
package com.calnoria.lsc.connection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class POSTMethod{
	/**
	 * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground; null means there was no usable reply.
	 */
	Object gsonClassObject;
	private Listeners.POSTMethodListener listener;
	private String url = "";
	private Object param;// a JSONObject or its text
	private Class<?> gsonClass;
	private Context fromActivity;
	private int requestCode = 0;
	private String responseStr;
	private boolean requiredLogin = true;
	boolean showProgress = false;
	private boolean header = false;
	/**
	 * Starts true, goes false once a connected task begins, and returns to true when that task
	 * finishes or is cancelled; isOver reports it.
	 */
	private boolean completed = true;
	private CustomProgressDialog customDialog;
	public static final int JSON = 100;
	private int timeout = 5000;
	public POSTMethod(Activity fromActivity, String url,  Listeners.POSTMethodListener listener, boolean showProgress,int requestCode,int timeout, boolean requiredLogin, String param)
	{
		this.fromActivity = fromActivity;
		this.url = url;
		this.listener = listener;
		this.showProgress = showProgress;
		this.requestCode = requestCode;
		this.timeout = timeout;
		this.requiredLogin = requiredLogin;
		this.param = param;
		this.gsonClass = Object.class;// no response class: Gson's plain maps and lists
	}
	/**
	 *  Constructor for execute Post Parameters in JSONObject.
	 *  Set the required parameters.
	 * @param fromActivity
	 * @param apiName for api function
	 * @param parameter for JSONObject 
	 * @param listener indicates Response call back function 
	 * @param requestCode indicates calling code
	 * @param showProgress indicates whether the progress dialog is shown
	 * @param gsonClass indicates Response json class
	 */
	public POSTMethod(Context fromActivity, String apiName, JSONObject parameter, Listeners.POSTMethodListener listener, int requestCode, boolean showProgress, boolean header,Class<?> gsonClass) {
		this.fromActivity = fromActivity;
		this.url = apiName;		
		this.param = parameter;
		this.listener = listener;
		this.requestCode = requestCode;
		this.showProgress = showProgress;
		this.header = header;
		this.gsonClass = gsonClass;
	}
	
	public void executeWithoutCredentials()
	{
		PostTask task = new PostTask();
		task.execute();
	}
	public void execute()
	{
		PostTask task = new PostTask();
		task.execute();
	}
	public void updateUrl(String url)
	{
		this.url = url;
	}
	public boolean isOver()
	{
		return this.completed;
	}	
	class PostTask extends AsyncTask<Void, Integer, Void>
	{
		public PostTask()
		{
			
		}
		@Override
		@SuppressLint("InlinedApi")
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.internetConnected(fromActivity))
			{
				// A cancelled task never reaches onPostExecute; onCancelled runs instead and
				// reports onPostCanceled, after Utils has already shown its no-network dialog.
				cancel(true);
			}
			else
			{
				completed = false;
				customDialog = CustomProgressDialog.buildDialog(fromActivity);
				customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
				{				
					@Override
					public void onCancel(DialogInterface dialog) 
					{
						// Backing out of the dialog cancels the task, which reaches the listener
						// through onCancelled.
						PostTask.this.cancel(true);
					}
				});
				customDialog.setCanceledOnTouchOutside(false);
				if(showProgress)
				{
					customDialog.show();
				}
			}
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			completed = true;
			listener.onPostCanceled(requestCode);
		}	
		@Override
		protected Void doInBackground(Void... parms) 
		{
			X509HostnameVerifier hostnameVerifier = SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER;			
			BasicHttpParams httpParams = new BasicHttpParams();
	        int timeoutConnection = 120000;
	        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
	        int timeoutSocket = 120000;
	        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
			HttpClient mHttpClient = new DefaultHttpClient(httpParams);
			HttpPost mHttpPost = new HttpPost(url);			
			Log.e("URL ", url);
			// The body is param.toString(): compact JSON text for a JSONObject, or the text itself
			// for a String.
			try 
			{
					//add param
					StringEntity se = new StringEntity(param.toString());  
					se.setContentType(new BasicHeader("Content-Type", "application/json"));
					mHttpPost.setHeader("Content-Type", "application/json");
					mHttpPost.setEntity(se);
					HttpResponse resp = mHttpClient.execute(mHttpPost);
					// stringFromResponse returns "" on a read failure and Gson decodes "" to null,
					// so an empty reply ends in onPostCanceled.
					responseStr = HttpRequest.stringFromResponse(resp);
					Log.e("Postmethod",responseStr);
								
					Gson gson = new GsonBuilder().serializeNulls().create();			
					gsonClassObject = gson.fromJson(responseStr, gsonClass);									
													
			} 
			catch (Exception e) 
			{
				gsonClassObject = null;
				e.printStackTrace();
			}                        
            return null;
		}
		@Override
		protected void onPostExecute(Void result) {			
			super.onPostExecute(result);
			// customDialog always exists here, since only a connected onPreExecute leads to
			// onPostExecute; it is on screen only if showProgress was set.
			if(customDialog.isShowing())
			{
				customDialog.dismiss();
			}
			// A null result, from an exception or a JSON null reply, goes to onPostCanceled, the
			// same callback a user cancel triggers.
			if(gsonClassObject != null)
			{
				listener.onPostCompleted(gsonClassObject, requestCode);
			}
			else
			{
				listener.onPostCanceled(requestCode);
			}
			completed = true;
		}
		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			
		}
	}

}
