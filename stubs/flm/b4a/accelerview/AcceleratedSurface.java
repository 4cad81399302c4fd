// Replacement for the AcceleratedSurface library's surface, written from main.java's calls.
package flm.b4a.accelerview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * A view whose drawing raises eventName + "_draw" with an AcceleratedCanvas, and whose touches
 * raise eventName + "_touch" with the action, x, y and the MotionEvent.
 */
public class AcceleratedSurface extends ViewWrapper<View> {
	private BA ba;
	private String eventName;

	@Override
	protected View createView(Context context) {
		return new View(context) {
			@Override
			protected void onDraw(Canvas canvas) {
				ba.raiseEvent(AcceleratedSurface.this, eventName + "_draw", new AcceleratedCanvas(canvas));
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				ba.raiseEvent(AcceleratedSurface.this, eventName + "_touch", event.getAction(), (int) event.getX(), (int) event.getY(), event);
				return true;
			}
		};
	}

	/** Android chooses hardware drawing per window, so the flag asks for nothing more here. */
	public void Initialize(BA ba, String eventName, boolean hardwareAccelerated) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		Initialize(ba, eventName);
	}
}
