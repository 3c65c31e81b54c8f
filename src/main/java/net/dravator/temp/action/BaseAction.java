/*
 * Runs a subclass's doInBackground on the shared AsyncTask thread pool and notifies an optional
 * TaskListener before and after; the listener reads the result through getData once onPostExecute
 * fires.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 异步任务基类：doInBackground 在后台线程执行，结果存入 data 后回调 onPostExecute
 */
public abstract class BaseAction {

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	protected Context context;
	protected Object data;
	protected boolean isCache;
	private TaskListener taskListener;

	public BaseAction(Context context) {
		this.context = context;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public Object getData() {
		return data;
	}

	protected abstract Object doInBackground();

	/**
	 * isCache is stored before the task starts, so the subclass reads this call's value. Every
	 * call starts a new task; concurrent tasks share data, so the last to finish sets it.
	 */
	public void execute(boolean isCache) {
		this.isCache = isCache;
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected void onPreExecute() {
				if (taskListener != null) taskListener.onPreExecute();
			}

			@Override
			protected Object doInBackground(Void... params) {
				return BaseAction.this.doInBackground();
			}

			@Override
			protected void onPostExecute(Object result) {
				data = result;
				if (taskListener != null) taskListener.onPostExecute();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
