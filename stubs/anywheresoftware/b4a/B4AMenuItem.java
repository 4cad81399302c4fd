// Stand-in for the B4A runtime's menu item, written from main.java's calls.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** One options-menu entry; a click raises eventName + "_click". */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
