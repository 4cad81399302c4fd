// Replacement for the B4A runtime's map, written from main.java's calls.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

/** Keys keep the order they were put in. */
public class Map {
	private java.util.Map<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}

	public void Put(Object key, Object value) {
		map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public java.util.Map<Object, Object> getObject() {
		return map;
	}
}
