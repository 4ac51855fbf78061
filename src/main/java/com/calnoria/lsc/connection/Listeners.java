/*
 * Callback interfaces through which a request hands back its result or a cancel, tagged with the
 * caller's request code.
 */
package com.calnoria.lsc.connection;

public class Listeners {
	public interface GETMethodListener 
	{
		public void onGetCompleted(Object array, int requestCode);		
		public void onGetCanceled(int requestCode);
	}
	public interface POSTMethodListener 
	{
		public void onPostCompleted(Object array, int requestCode);		
		public void onPostCanceled(int requestCode);
	}
}
