package com.wt.sdk.net;

/**
 * Told of a WT server request's progress; onPostExecute gets the reply on the main thread.
 */
public interface OnTaskStatusListener<T> {
	void onPreExecute();

	void onProgressUpdate(Void... values);

	void onPostExecute(T result);
}
