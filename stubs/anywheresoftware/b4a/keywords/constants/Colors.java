// Stand-in for the B4A runtime's colour constants, written from main.java's calls.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Transparent = android.graphics.Color.TRANSPARENT;
}
