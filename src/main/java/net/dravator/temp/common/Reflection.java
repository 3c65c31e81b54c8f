/*
 * Calls a public static method, named at run time, with the parameter types (Context,
 * ShowLinkedModel, int). Any reflective failure becomes an IllegalStateException, including an
 * exception thrown by the target.
 */
package net.dravator.temp.common;

import android.content.Context;

import net.dravator.temp.bean.ShowLinkedModel;

public class Reflection {

	public static void callSkipToTemplate(String className, String methodName, Context context,
			ShowLinkedModel model, int type) {
		try {
			Class.forName(className).getMethod(methodName, Context.class, ShowLinkedModel.class, int.class)
					.invoke(null, context, model, type);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
