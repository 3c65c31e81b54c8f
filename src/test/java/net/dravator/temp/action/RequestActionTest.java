/*
 * Checks that RequestAction, once a call has succeeded, answers the same show request from its
 * stored copy after the test server stops, and yields null for execute(false).
 */
package net.dravator.temp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.dravator.ServerTestBase;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModelList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestActionTest extends ServerTestBase {

	/**
	 * Blocks until onPostExecute sets the flag, so getData is read only after the request ends;
	 * every call uses the same cache key, which the cached comparison below depends on.
	 */
	private Object load(boolean isCache) {
		RequestAction action = new RequestAction(RuntimeEnvironment.getApplication());
		RequestpPara para = new RequestpPara();
		para.getPara().put("action", "General/GetShowByKey");
		para.getPara().put("key", "Zgws");
		para.setTargetClass(ShowLinkedModelList.class);
		para.setCacheKey("General/GetShowByKey");
		action.setRequestpPara(para);
		// An array because the anonymous listener can only change an effectively final local.
		final boolean[] done = { false };
		action.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
			}

			public void onPostExecute() {
				done[0] = true;
			}
		});
		action.execute(isCache);
		waitFor(() -> done[0]);
		return action.getData();
	}

	@Test
	public void answersFromTheCacheWhenTheServerIsDownAndNullWithoutIt() {
		ShowLinkedModelList live = (ShowLinkedModelList) load(true);
		assertEquals(2, live.getData().size());
		stopServer();
		ShowLinkedModelList cached = (ShowLinkedModelList) load(true);
		assertEquals(live.getData().get(1).getTitle(), cached.getData().get(1).getTitle());
		assertNull(load(false));
	}
}
