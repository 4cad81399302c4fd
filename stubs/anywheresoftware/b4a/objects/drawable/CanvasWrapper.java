// Replacement for the B4A runtime's canvas, bitmap and rect wrappers, written from main.java's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** Draws on a mutable bitmap of a view's size, shown as the view's background. */
public class CanvasWrapper {
	private Canvas canvas;
	private BitmapWrapper bitmap;

	/** The view's size is read from its layout params, so this may run right after AddView. */
	public void Initialize(View view) {
		bitmap = new BitmapWrapper();
		bitmap.bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap.bitmap);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap.bitmap));
	}

	/** Replaces every pixel with color; Transparent clears. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	/** Draws bitmap's src part (all of it where src is null) scaled into dest. */
	public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
		canvas.drawBitmap(b, src, dest, null);
	}

	public BitmapWrapper getBitmap() {
		return bitmap;
	}

	/** A bitmap loaded from the assets or a folder. */
	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String fileName) throws IOException {
			if (dir.equals(File.getDirAssets())) {
				try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
					bitmap = BitmapFactory.decodeStream(in);
				}
			} else {
				bitmap = BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath());
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}

		public int GetPixel(int x, int y) {
			return bitmap.getPixel(x, y);
		}
	}

	/** An android.graphics.Rect. */
	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}

		public Rect getObject() {
			return rect;
		}

		public int getLeft() {
			return rect.left;
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public int getTop() {
			return rect.top;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public int getRight() {
			return rect.right;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public int getBottom() {
			return rect.bottom;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public int getCenterX() {
			return rect.centerX();
		}
	}
}
