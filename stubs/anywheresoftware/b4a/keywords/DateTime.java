// Stand-in for the B4A runtime's DateTime keywords, written from main.java's calls.
package anywheresoftware.b4a.keywords;

public class DateTime {
	/** The time now in milliseconds. */
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
