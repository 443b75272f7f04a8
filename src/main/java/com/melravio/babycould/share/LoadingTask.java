/*
 * Base for background jobs that show a blocking progress dialog while doInBackground runs, then
 * pass a non-null result to onResult or show an error toast for a null one. onPreExecute creates
 * the dialog, and onPostExecute, onCancelled and onProgressUpdate each dismiss it, so onPreExecute
 * must run before any of them. The context is cast to Activity after the task finishes, so it must
 * be one.
 */
package com.melravio.babycould.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public abstract class LoadingTask<Params, Result> extends AsyncTask<Params, Object, Result> {

	public ProgressDialog progressDialog;

	protected Context context;

	private int loadingMessageId;
	private int errorMessageId;

	public LoadingTask(Context context, int loadingMessageId, int errorMessageId) {
		this.context = context;
		this.loadingMessageId = loadingMessageId;
		this.errorMessageId = errorMessageId;
	}

	@Override
	protected abstract Result doInBackground(Params... params);

	@Override
	protected void onCancelled() {
		progressDialog.dismiss();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		// When the activity is already finishing, nothing happens, and the dialog is not dismissed
		// either.
		if (context != null && !((Activity) context).isFinishing()) {
			progressDialog.dismiss();
			if (result != null) {
				onResult(result);
			} else {
				showErrorToast();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "", context.getString(loadingMessageId), true, false,
				new LoadingCancelListener(this));
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		this.cancel(true);
		progressDialog.dismiss();

		super.onProgressUpdate(values);
	}

	public abstract void onResult(Result result);

	protected void showErrorToast() {
		Toast.makeText(context, errorMessageId, 2000).show();
	}
}
