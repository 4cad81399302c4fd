// Plain stand-in for the AdMob wrapper: there is no ad service here, so the banner is a plain
// view that shows where the ad would be, and LoadAd asks no server.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	@Override
	protected TextView createView(Context context) {
		TextView banner = new TextView(context);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		return banner;
	}

	/** The unit id names the ad unit on the ad service; the stand-in keeps none. */
	public void Initialize(BA ba, String eventName, String unitId) {
		Initialize(ba, eventName);
	}

	/** Asks no server: the stand-in shows no ads. */
	public void LoadAd() {
	}
}
