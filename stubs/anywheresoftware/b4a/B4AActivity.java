// Stand-in for the B4A runtime's activity interface, written from main.java's calls.
package anywheresoftware.b4a;

/** An activity that takes menu items for its options menu. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
