// Replacement for the B4A runtime's text view wrapper, written from main.java's calls.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Base of the button and label wrappers. */
public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}
