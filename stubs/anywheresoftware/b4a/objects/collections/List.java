// Replacement for the B4A runtime's list, written from main.java's calls.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private java.util.List<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	/** Takes the given items as this list. */
	public void Initialize2(java.util.List<Object> items) {
		list = items;
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public java.util.List<Object> getObject() {
		return list;
	}
}
