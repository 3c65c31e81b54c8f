/*
 * Global path holder; the value is null until the application has started.
 */
package net.dravator.temp.help;

public class FilePathUtil {

	// Set by UIApplication.onCreate to a file in the app's cache dir.
	public static String STARTIMG_PIC_CACHE;
}
