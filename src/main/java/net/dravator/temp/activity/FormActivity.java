/*
 * Base for form screens. initForm sets the layout and wires the submit button. submit checks the
 * fields and sends them with a DataRequestAction. onPostExecute shows the reply's message and, on
 * success, calls onSuccess and closes the screen.
 */
package net.dravator.temp.activity;

import android.view.View;
import android.widget.EditText;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.DataRequestAction;
import net.dravator.temp.dialog.ToastView;

public abstract class FormActivity extends BaseActivity implements View.OnClickListener, BaseAction.TaskListener {

	private DataRequestAction requestAction;

	protected void initForm(int layoutRes, String title) {
		setContentView(layoutRes);
		showLeftButton(title, R.xml.white_back_click);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	protected String getFieldText(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	protected void submit(String action, Class<?> dataClass, String emptyMessage, Object... keysAndValues) {
		requestAction = new DataRequestAction(this, action, dataClass);
		// Arguments come as key, value pairs; the first empty value stops the submit with
		// emptyMessage before any request is sent.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1].toString().isEmpty()) {
				ToastView.showToast(emptyMessage);
				return;
			}
			requestAction.getRequestpPara().getPara().put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		requestAction.setTaskListener(this);
		requestAction.execute(false);
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute() {
		Object data = requestAction.getData();
		String msg = requestAction.getMsg();
		ToastView.showToast(msg == null ? getString(R.string.network_error) : msg);
		// A null or Boolean false result is a failure; any other result, such as a parsed object,
		// is a success.
		if (data != null && !Boolean.FALSE.equals(data)) {
			onSuccess(data);
			finishactivity(this);
		}
	}

	protected void onSuccess(Object data) {
	}
}
