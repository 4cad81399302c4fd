// Replacement for the B4A runtime's keywords, written from main.java's calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** The language's keywords: constants, arithmetic, conversions, dialogs and system calls. */
public class Common {
	public static final Object Null = null;
	public static final boolean True = true;
	public static final boolean False = false;
	/** The display density, set by BALayout.setDeviceScale. */
	public static float Density = 1;

	public static boolean Not(boolean value) {
		return !value;
	}

	public static int Asc(char c) {
		return c;
	}

	/** A random whole number from min to max-1. */
	public static int Rnd(int min, int max) {
		return min + (int) (Math.random() * (max - min));
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** The display's size in pixels. */
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues values = new LayoutValues();
		values.Width = dm.widthPixels;
		values.Height = dm.heightPixels;
		return values;
	}

	/** The object that raised the event that is running now. */
	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static java.util.List<Object> ArrayToList(int[] values) {
		java.util.List<Object> list = new ArrayList<Object>();
		for (int v : values)
			list.add(v);
		return list;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
		bitmap.Initialize(dir, fileName);
		return bitmap;
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/** Ends the process. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * A modal dialog with a button for each non-empty text, cancel as the neutral button. Returns
	 * the DialogResponse of the button clicked.
	 */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		Msgbox box = new Msgbox();
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, box);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, box);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, box);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.activity.getResources(), icon));
		return box.showModal(builder);
	}

	/**
	 * A modal dialog with a checkbox per key, checked where the value is true. OK writes each box's
	 * state back into the map; cancel leaves it.
	 */
	public static void InputMap(Map map, String title, BA ba) {
		Context context = ba.activity;
		LinearLayout boxes = new LinearLayout(context);
		boxes.setOrientation(LinearLayout.VERTICAL);
		java.util.Map<Object, Object> entries = map.getObject();
		for (java.util.Map.Entry<Object, Object> e : entries.entrySet()) {
			CheckBox check = new CheckBox(context);
			check.setText(String.valueOf(e.getKey()));
			check.setChecked(BA.ObjectToBoolean(e.getValue()));
			boxes.addView(check);
		}
		Msgbox box = new Msgbox();
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(boxes)
				.setPositiveButton("OK", box).setNegativeButton("Cancel", box);
		if (box.showModal(builder) != DialogResponse.POSITIVE)
			return;
		int i = 0;
		for (java.util.Map.Entry<Object, Object> e : entries.entrySet())
			e.setValue(((CheckBox) boxes.getChildAt(i++)).isChecked());
	}
}
