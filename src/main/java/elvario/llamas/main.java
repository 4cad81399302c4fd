/*
 * Runs a vertical-scrolling jump game as a full-screen Android activity. Lifecycle callbacks build
 * the runtime once the root layout has a size, then raise lowercase events whose names match the
 * underscore-prefixed static methods below; _activity_create calls _initapp, which builds every
 * panel, bitmap, sound and data record and starts the 30 ms game timer. Each _tmrgame_tick scrolls
 * the background, seeds and moves fences and bases, moves the player, adds score and invalidates
 * the accelerated surface, whose draw event _acsf_draw paints the frame. Touches make the player
 * jump, and message panels slide in and out under two timers. Game state lives in instance fields
 * of mostCurrent, reached from static methods, so those methods need mostCurrent to be set.
 */
package elvario.llamas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import flm.b4a.accelerview.AcceleratedCanvas;
import flm.b4a.accelerview.AcceleratedSurface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground: set in onCreate and onResume, cleared in onPause. Static
	 * game methods dereference it, so they must not run while it is null.
	 */
	public static main mostCurrent;
	/**
	 * Set when WaitForLayout first sees a non-zero width, so the polling stops and
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; onCreate uses it to
	 * build processBA and the device scale only once.
	 */
	static boolean isFirst = true;
        /**
         * Guards initializeProcessGlobals so that _process_globals runs at most once per process,
         * keeping the static timers and sound holder across activity recreation.
         */
        private static boolean processGlobalsRun = false;
        BALayout layout;
	public static BA processBA;
    BA activityBA;
        ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate, where the window asks for no title bar and sets the full-screen flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of the handler-existence lookups, null until the first key event, so each
     * lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * The static fields below are created by _process_globals and outlive any single activity
 * instance.
 */
public static Phone _phonedata = null;
public static Timer _tmranimatepanel = null;
public static Timer _tmrcustompanel = null;
public static Timer _tmrtimer = null;
public static Timer _tmranimategrid = null;
/**
 * Sound players plus two switches: active gates effects played through _playsound and activeBG
 * gates the background track.
 */
public static _mdptype _mdp = null;
/**
 * Direction codes and panel tags start at 0 and get their values only in _initslidingpanels: the
 * swipe codes become -1 or 1 and the panel tags 0 to 6.
 */
public static int _swipe_left = 0;
public static int _swipe_right = 0;
public static int _swipe_up = 0;
public static int _swipe_down = 0;
public static int _pnl_main = 0;
public static int _pnl_game = 0;
public static int _pnl_msg_play = 0;
public static int _pnl_msg_pause = 0;
public static int _pnl_msg_scores = 0;
public static int _pnl_msg_typeofgame = 0;
public static int _pnl_msg_help = 0;
/**
 * _msgactive is true from _displaycustompanel until _hidecustompanel.
 */
public static boolean _msgactive = false;
public static boolean _helpactive = false;
public Common __c = null;
public AdViewWrapper _adview1 = null;
public AdViewWrapper _adview2 = null;
/**
 * Per-instance game records, allocated afresh by _globals on each activity creation and filled by
 * the _init methods.
 */
public _anmpaneldata[] _anmpanel = null;
public _anmpaneldata _anmpanelcustom = null;
public _screendata _screen = null;
public _scoretype _score = null;
public _bgdata _bg = null;
public _gametype _game = null;
public _basetype _base = null;
public _bonustype[] _bonus = null;
public _bonustype[] _bonuspoint = null;
public CanvasWrapper.BitmapWrapper[][] _bmpbonus = null;
public CanvasWrapper.BitmapWrapper[] _bmpwind = null;
public CanvasWrapper.BitmapWrapper[] _bmpbonuspoint = null;
public _spritetype[] _sprwind = null;
public _fencedatatype _fencedata = null;
public _scattertype[] _basescatter = null;
public CanvasWrapper.BitmapWrapper[] _bmpbase = null;
public CanvasWrapper.BitmapWrapper[][] _bmpbasescatter = null;
public CanvasWrapper.BitmapWrapper[] _bmpfade = null;
public CanvasWrapper.BitmapWrapper[] _bmpfire = null;
public CanvasWrapper.BitmapWrapper[] _bmpexplosion = null;
public _statustype _statusdata = null;
public _playertype _player = null;
public _msgmaintype _msgmain = null;
public _msginfotype _msginfo = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA and the device scale; later creations
        // instead finish a paused instance left in previousOne, if it differs from this one.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "elvario.llamas", "elvario.llamas.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// requestFeature has to run before setContentView, otherwise Android throws, so the window
		// setup comes before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // mostCurrent is assigned before layout so that WaitForLayout and afterFirstLayout can
        // check that this instance is still the current one.
        mostCurrent = this;
		// The shared activity reference is cleared here and set again in afterFirstLayout once
		// this instance's runtime exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has not been measured yet, so creation continues asynchronously:
		// WaitForLayout polls every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls until the root layout has a width. It gives up when afterFirstLayout already ran or
	 * the activity paused (mostCurrent null), reposts itself while the width is 0, and otherwise
	 * continues creation.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, fixing the root at the size it
			// first got before game views are added at absolute positions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime, then raises create and resume in that order. Process globals
	 * come before activity_create because _initapp initializes the static timers and sound holder
	 * that _process_globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "elvario.llamas", "elvario.llamas.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "elvario.llamas.main", processBA, activityBA, _activity, Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst turns false only after activity_create ran, so the handler sees true exactly on
		// the first creation in the process.
		isFirst = false;
		// If the activity paused during activity_create, mostCurrent is null or another instance,
		// and resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection so the class still loads on platform
        // versions before Honeycomb, which lack the method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
        @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false means no menu is shown when no item was added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is also called by reflection for pre-Honeycomb compatibility; only
            // items flagged addToBar ask for action-bar placement, and failures are only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased, so the raised click event is the lowercase name
            // followed by "_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
      public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
     /**
      * Raises "<eventName>_click" with the item title as sender and reports every click as
      * handled.
      */
     private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	     private final String eventName;
	     public B4AMenuItemsClickListener(String eventName) {
		     this.eventName = eventName;
	     }
	     public boolean onMenuItemClick(MenuItem item) {
		     processBA.raiseEvent(item.getTitle(), eventName + "_click");
             return true;
	     }
     }
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Runs the activity_keypress handler. A null or true result counts as consumed; a false result
	 * on Back finishes the activity, since the key is not passed on from this path.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On Jelly Bean MR2 and later, Back is consumed at once and its handler runs in a
			// posted runnable after onKeyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler synchronously, so a false result falls through to the
				// default key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-up follows the same rule: the handler is looked up once, and a null or true result
		// consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Only the stored intent changes; the running instance stays and no event is raised.
		this.setIntent(intent);
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout ran, so there is
        // nothing to pause.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops WaitForLayout and pending ResumeMessages and makes
        // isAnyActivityVisible return false.
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, no leftover instance needs finishing.
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Raises activity_resume for the instance it was created for, but only if that instance is
      * still mostCurrent when the post runs; a pause in between cancels it. During creation
      * activityBA is still null and afterFirstLayout raises resume instead.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the "globals" event, whose name matches _globals, which reallocates the per-instance
	 * records.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
			_process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * True exactly when mostCurrent is set, that is between onCreate or onResume and the next onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;
}

/**
 * Paints one frame on the accelerated surface after _tmrgame_tick invalidates it. Layers go back
 * to front: background tiles, bases with attached bonuses, fence halves, floating bonus points,
 * wind puffs, the player during a game, and base fragments. Drawing also advances the bonus-point,
 * wind, player and fragment animations, each gated by its own frameTick except the fragments,
 * which move on every draw call.
 */
public static String  _acsf_draw(AcceleratedCanvas _accelcanvas) throws Exception{
int _i = 0;
int _i2 = 0;
int _i3 = 0;
int _i4 = 0;
_accelcanvas.DrawBitmap(mostCurrent._bg.bmp[0],(Rect)(Common.Null),mostCurrent._bg.tRect[0].getObject());
_accelcanvas.DrawBitmap(mostCurrent._bg.bmp[1],(Rect)(Common.Null),mostCurrent._bg.tRect[1].getObject());
for (_i = 0; _i <= mostCurrent._base.sprite.length-1; _i++) {
if (mostCurrent._base.sprite[_i].active) {
if (mostCurrent._base.sprite[_i].animated) {
// Animated bases pick a bitmap by status and frame: fade or fire frames during the 10-frame
// dissolve started in _detectbase, explosion frames after _animatebase turns a burnt base; static
// bases use bmpNo.
if (mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.FADING_BASE) {
_accelcanvas.DrawBitmap(mostCurrent._bmpfade[mostCurrent._base.sprite[_i].frame],(Rect)(Common.Null),mostCurrent._base.sprite[_i].tRect.getObject());
 }else if(mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.FIRE_BASE) {
_accelcanvas.DrawBitmap(mostCurrent._bmpfire[mostCurrent._base.sprite[_i].frame],(Rect)(Common.Null),mostCurrent._base.sprite[_i].tRect.getObject());
 }else if(mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.EXPLODING_BASE) {
_accelcanvas.DrawBitmap(mostCurrent._bmpexplosion[mostCurrent._base.sprite[_i].frame],(Rect)(Common.Null),mostCurrent._base.sprite[_i].tRect.getObject());
 }
 }else {
_accelcanvas.DrawBitmap(mostCurrent._bmpbase[mostCurrent._base.sprite[_i].bmpNo],(Rect)(Common.Null),mostCurrent._base.sprite[_i].tRect.getObject());
 }
// attatched is -1 when no bonus belongs to the base, otherwise an index into _bonus.
if (mostCurrent._base.sprite[_i].attatched>=0) {
if (mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].active) {
// Bonus bitmaps are indexed first by the bonus status (BONUS_APPLE 0, BONUS_CARROT 1) and then by
// animation frame.
_accelcanvas.DrawBitmap(mostCurrent._bmpbonus[mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.status][mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.frame],(Rect)(Common.Null),mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.getObject());
 }
 }
 }
 }
// Both halves of an active fence share one bitmap; only their rects differ.
for (_i = 0; _i <= mostCurrent._fencedata.fence.length-1; _i++) {
if (mostCurrent._fencedata.fence[_i].active) {
_accelcanvas.DrawBitmap(mostCurrent._fencedata.bmp,(Rect)(Common.Null),mostCurrent._fencedata.fence[_i].sprite[0].tRect.getObject());
_accelcanvas.DrawBitmap(mostCurrent._fencedata.bmp,(Rect)(Common.Null),mostCurrent._fencedata.fence[_i].sprite[1].tRect.getObject());
 }
 }
for (_i3 = 0; _i3 <= mostCurrent._bonuspoint.length-1; _i3++) {
if (mostCurrent._bonuspoint[_i3].active) {
_animatebonuspoint(_i3);
_accelcanvas.DrawBitmap(mostCurrent._bmpbonuspoint[mostCurrent._bonuspoint[_i3].sprite.bmpNo],(Rect)(Common.Null),mostCurrent._bonuspoint[_i3].sprite.tRect.getObject());
 }
 }
for (_i2 = 0; _i2 <= mostCurrent._sprwind.length-1; _i2++) {
if (mostCurrent._sprwind[_i2].active) {
_animatesprite(mostCurrent._sprwind[_i2]);
_accelcanvas.DrawBitmap(mostCurrent._bmpwind[mostCurrent._sprwind[_i2].frame],(Rect)(Common.Null),mostCurrent._sprwind[_i2].tRect.getObject());
 }
 }
if (mostCurrent._game.active) {
_animatesprite(mostCurrent._player.sprite);
// During the kill delay the kill bitmaps replace the normal ones; direction (LEFT 0 or RIGHT 1)
// selects the bitmap row.
if (mostCurrent._player.killActive) {
_accelcanvas.DrawBitmap(mostCurrent._player.bmpKill[mostCurrent._player.direction][mostCurrent._player.sprite.frame],(Rect)(Common.Null),mostCurrent._player.sprite.tRect.getObject());
 }else {
_accelcanvas.DrawBitmap(mostCurrent._player.bmp[mostCurrent._player.direction][mostCurrent._player.sprite.frame],(Rect)(Common.Null),mostCurrent._player.sprite.tRect.getObject());
 }
 }
// Fragments are both moved and drawn inside _animatebasescatter.
for (_i4 = 0; _i4 <= mostCurrent._basescatter.length-1; _i4++) {
if (mostCurrent._basescatter[_i4].active) {
_animatebasescatter(_i4,_accelcanvas);
 }
 }
return "";
}
/**
 * Only touch-down during a game starts a jump; the x coordinate decides the jump direction in
 * _jumpplayer.
 */
public static String  _acsf_touch(int _action,int _x,int _y,Object _motionevent) throws Exception{
if (mostCurrent._game.active) {
if (_action==ActivityWrapper.ACTION_DOWN) {
_jumpplayer(_x);}
 }
return "";
}
/**
 * _initapp runs on every activity creation, not only the first in the process, so panels, bitmaps,
 * timers and sounds are rebuilt each time.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
_initapp();
return "";
}
/**
 * Returning true consumes the key. Back always does, after either the end-game confirmation during
 * a game or the exit prompt otherwise.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _res = 0;
float _volume = 0f;
if (_keycode==KeyCodes.KEYCODE_BACK) {
if (mostCurrent._game.active) {
// Msgbox2 returns the pressed button as a DialogResponse; only Yes ends the game, Cancel leaves it
// running.
_res = Common.Msgbox2("Are you sure?","End current game.","Yes","Cancel","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_res==DialogResponse.POSITIVE) {
_endgame();
 }
 }else {
_exitgame();
 }
return true;
 }
// Volume keys move the music stream by one step, e.g. 5 becomes 4 on volume-down. At 0 or at the
// maximum they return false, so the system handles the key.
if (_keycode==KeyCodes.KEYCODE_VOLUME_DOWN) {
_volume = Phone.GetVolume(AudioManager.STREAM_MUSIC);
if (_volume>0) {
Phone.SetVolume(AudioManager.STREAM_MUSIC,(int) (_volume-1),Common.True);
return true;
 }
 }
if (_keycode==KeyCodes.KEYCODE_VOLUME_UP) {
_volume = Phone.GetVolume(AudioManager.STREAM_MUSIC);
if (_volume<Phone.GetMaxVolume(AudioManager.STREAM_MUSIC)) {
Phone.SetVolume(AudioManager.STREAM_MUSIC,(int) (_volume+1),Common.True);
return true;
 }
 }
return false;
}
/**
 * Only the music is paused here; the game timer is not disabled.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_mdp.bgMdp.Pause();
return "";
}
/**
 * Restarts the background track, only while the music switch _mdp.activeBG is set.
 */
public static String  _activity_resume() throws Exception{
if (_mdp.activeBG) {
_mdp.bgMdp.Play();}
return "";
}
/**
 * Advances a base's dissolve or explosion and acts when it ends. _animatesprite clears active
 * after the last frame of a non-looping hidden animation, so the branch below runs on that tick: a
 * faded base drops the player standing on it, and a burnt base kills that player and is
 * reactivated as an explosion.
 */
public static String  _animatebase(int _ibase) throws Exception{
if (mostCurrent._base.sprite[_ibase].animated) {
_animatesprite(mostCurrent._base.sprite[_ibase]);
if (Common.Not(mostCurrent._base.sprite[_ibase].active)) {
if (mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FADING_BASE) {
if (mostCurrent._player.sprite.status==mostCurrent._statusdata.ON_BASE && mostCurrent._player.onBaseNumber==_ibase) {
mostCurrent._player.sprite.status = mostCurrent._statusdata.FALLING;
// The fall begins at beginFallDy, the same speed used when a jump turns into a fall.
mostCurrent._player.sprite.oY = (float) (mostCurrent._player.beginFallDy);
 }
 }else if(mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FIRE_BASE) {
if (mostCurrent._player.sprite.status==mostCurrent._statusdata.ON_BASE && mostCurrent._player.onBaseNumber==_ibase) {
_killplayer();
 }
_playsound(_mdp.boom);
// the burnt base turns into a double-sized explosion
mostCurrent._base.sprite[_ibase].active = Common.True;
mostCurrent._base.sprite[_ibase].width = (float) (mostCurrent._base.defaultWidth*2);
mostCurrent._base.sprite[_ibase].height = (float) (mostCurrent._base.defaultHeight*2);
// With defaultWidth 144 the left edge moves 72 pixels left and the width becomes 288, so the
// explosion stays centred on the old base; the top moves the same way by half the height.
mostCurrent._base.sprite[_ibase].tRect.setLeft((int) ((mostCurrent._base.sprite[_ibase].tRect.getLeft()-mostCurrent._base.defaultWidth/(double)2)));
mostCurrent._base.sprite[_ibase].tRect.setRight(mostCurrent._base.sprite[_ibase].tRect.getLeft()+mostCurrent._base.defaultWidth*2);
mostCurrent._base.sprite[_ibase].tRect.setTop((int) ((mostCurrent._base.sprite[_ibase].tRect.getTop()-mostCurrent._base.defaultHeight/(double)2)));
mostCurrent._base.sprite[_ibase].tRect.setBottom(mostCurrent._base.sprite[_ibase].tRect.getTop()+mostCurrent._base.defaultHeight*2);
mostCurrent._base.sprite[_ibase].status = mostCurrent._statusdata.EXPLODING_BASE;
mostCurrent._base.sprite[_ibase].frame = 0;
// maxFrames is the explosion bitmap count (9); with looping off and hide on, the explosion
// deactivates after its last frame, and its status then matches neither end branch above.
mostCurrent._base.sprite[_ibase].maxFrames = mostCurrent._bmpexplosion.length;
mostCurrent._base.sprite[_ibase].frameTick = 40;
mostCurrent._base.sprite[_ibase].hide = Common.True;
mostCurrent._base.sprite[_ibase].looping = Common.False;
mostCurrent._base.sprite[_ibase].frameDateTimeLast = DateTime.getNow();
mostCurrent._base.sprite[_ibase].animated = Common.True;
 }
 }
 }
return "";
}
/**
 * Moves each fragment of one shattered base by its fixed per-piece velocity and draws it, one step
 * per draw call. The group deactivates only when all maxFrames pieces (15) are outside the game
 * panel; frameTick is not consulted.
 */
public static String  _animatebasescatter(int _i,AcceleratedCanvas _accel) throws Exception{
int _i2 = 0;
int _iwall = 0;
for (_i2 = 0; _i2 <= mostCurrent._basescatter[_i].maxFrames-1; _i2++) {
mostCurrent._basescatter[_i].tRect[_i2].setLeft(mostCurrent._basescatter[_i].tRect[_i2].getLeft()+mostCurrent._basescatter[_i].oX[_i2]);
mostCurrent._basescatter[_i].tRect[_i2].setRight(mostCurrent._basescatter[_i].tRect[_i2].getLeft()+mostCurrent._basescatter[_i].width);
mostCurrent._basescatter[_i].tRect[_i2].setTop(mostCurrent._basescatter[_i].tRect[_i2].getTop()+mostCurrent._basescatter[_i].oY[_i2]);
mostCurrent._basescatter[_i].tRect[_i2].setBottom(mostCurrent._basescatter[_i].tRect[_i2].getTop()+mostCurrent._basescatter[_i].height);
// count the pieces that have left the game panel
if (mostCurrent._basescatter[_i].tRect[_i2].getRight()>0 && mostCurrent._basescatter[_i].tRect[_i2].getLeft()<mostCurrent._game.pnl.getWidth()) {
// A piece inside the horizontal bounds still counts as gone when it lies wholly above the top or
// below the bottom.
if (mostCurrent._basescatter[_i].tRect[_i2].getBottom()<=0 || mostCurrent._basescatter[_i].tRect[_i2].getTop()>=mostCurrent._game.pnl.getHeight()) {
_iwall = _iwall+1;
 }
 }else {
_iwall = _iwall+1;
 }
_accel.DrawBitmap(mostCurrent._bmpbasescatter[mostCurrent._basescatter[_i].index][_i2],(Rect)(Common.Null),mostCurrent._basescatter[_i].tRect[_i2].getObject());
 }
if (_iwall==mostCurrent._basescatter[_i].maxFrames) {
mostCurrent._basescatter[_i].active = Common.False;
 }
return "";
}
/**
 * Shrinks a floating score bitmap toward its centre, one step per frameTick (80 ms). Each step
 * removes 2*oX from the width and moves the left edge right by oX. With bX 180 and 16 frames, oX
 * is 180/31, about 5.8; after the 15 steps before frame 16 deactivates it, 30*oX, about 174.2, has
 * been removed, leaving about one oX of width rather than a negative one.
 */
public static String  _animatebonuspoint(int _i) throws Exception{
if (DateTime.getNow()-mostCurrent._bonuspoint[_i].sprite.frameDateTimeLast>mostCurrent._bonuspoint[_i].sprite.frameTick) {
mostCurrent._bonuspoint[_i].sprite.frame = mostCurrent._bonuspoint[_i].sprite.frame+1;
if (mostCurrent._bonuspoint[_i].sprite.frame<mostCurrent._bonuspoint[_i].sprite.maxFrames) {
mostCurrent._bonuspoint[_i].sprite.width = mostCurrent._bonuspoint[_i].sprite.width-mostCurrent._bonuspoint[_i].sprite.oX*2;
mostCurrent._bonuspoint[_i].sprite.height = mostCurrent._bonuspoint[_i].sprite.height-mostCurrent._bonuspoint[_i].sprite.oY*2;
mostCurrent._bonuspoint[_i].sprite.tRect.setLeft((int) ((mostCurrent._bonuspoint[_i].sprite.tRect.getLeft()+mostCurrent._bonuspoint[_i].sprite.oX)));
mostCurrent._bonuspoint[_i].sprite.tRect.setRight((int) ((mostCurrent._bonuspoint[_i].sprite.tRect.getLeft()+mostCurrent._bonuspoint[_i].sprite.width)));
mostCurrent._bonuspoint[_i].sprite.tRect.setTop((int) ((mostCurrent._bonuspoint[_i].sprite.tRect.getTop()+mostCurrent._bonuspoint[_i].sprite.oY)));
mostCurrent._bonuspoint[_i].sprite.tRect.setBottom((int) ((mostCurrent._bonuspoint[_i].sprite.tRect.getTop()+mostCurrent._bonuspoint[_i].sprite.height)));
 }else {
mostCurrent._bonuspoint[_i].active = Common.False;
 }
mostCurrent._bonuspoint[_i].sprite.frameDateTimeLast = DateTime.getNow();
 }
return "";
}
/**
 * Prepares a two-panel slide: index 0 starts on screen at 0 and index 1 starts one screen away on
 * the side opposite the motion, e.g. swipe left puts panel 1 at x equal to the screen width. Only
 * the call for index 1 starts _tmranimatepanel, so index 0 is set up first.
 */
public static String  _animatepanel(PanelWrapper _panel,int _sx,int _sy,int _i) throws Exception{
mostCurrent._anmpanel[_i].active = Common.True;
mostCurrent._anmpanel[_i].pnl = _panel;
mostCurrent._anmpanel[_i].oX = _sx;
mostCurrent._anmpanel[_i].oY = _sy;
mostCurrent._anmpanel[_i].count = 0;
if (_sx==_swipe_left) {
if (_i==0) {
mostCurrent._anmpanel[_i].pnl.setLeft(0);
 }else {
mostCurrent._anmpanel[_i].pnl.setLeft((int) (mostCurrent._screen.x));
 }
 }else if(_sx==_swipe_right) {
if (_i==0) {
mostCurrent._anmpanel[_i].pnl.setLeft(0);
 }else {
mostCurrent._anmpanel[_i].pnl.setLeft((int) (-mostCurrent._screen.x));
 }
 }
if (_sy==_swipe_down) {
if (_i==0) {
mostCurrent._anmpanel[_i].pnl.setTop(0);
 }else {
mostCurrent._anmpanel[_i].pnl.setTop((int) (-mostCurrent._screen.y));
 }
 }else if(_sy==_swipe_up) {
if (_i==0) {
mostCurrent._anmpanel[_i].pnl.setTop(0);
 }else {
mostCurrent._anmpanel[_i].pnl.setTop((int) (mostCurrent._screen.y));
 }
 }
if (_i==1) {
_tmranimatepanel.setEnabled(Common.True);}
return "";
}
/**
 * Advances a sprite's frame when more than frameTick ms have passed. At the last frame it wraps to
 * 0 when looping with maxLoops 0, counts a loop and stops after maxLoops when looping otherwise,
 * and stops at once when not looping; a stopped sprite with hide set also turns inactive. Example:
 * a wind sprite (5 frames, not looping, hide) shows frames 0 to 4 and on the next step stops and
 * disappears, its frame left at 4.
 */
public static String  _animatesprite(_spritetype _sprite) throws Exception{
int _nextframe = 0;
if (_sprite.animated) {
if (DateTime.getNow()-_sprite.frameDateTimeLast>_sprite.frameTick) {
_nextframe = _sprite.frame+1;
if (_nextframe==_sprite.maxFrames) {
if (_sprite.looping) {
if (_sprite.maxLoops==0) {
_sprite.frame = 0;
 }else {
_sprite.loopCount = _sprite.loopCount+1;
if (_sprite.loopCount==_sprite.maxLoops) {
_sprite.animated = Common.False;
if (_sprite.hide) {
_sprite.active = Common.False;}
 }else {
_sprite.frame = 0;
 }
 }
 }else {
_sprite.animated = Common.False;
if (_sprite.hide) {
_sprite.active = Common.False;}
 }
 }else {
_sprite.frame = _nextframe;
 }
// The timestamp moves only on a step, so a late call still advances a single frame.
_sprite.frameDateTimeLast = DateTime.getNow();
 }
 }
return "";
}
/**
 * Hiding the info panel with the main message as follow-up slides the main panel back in once the
 * hide finishes.
 */
public static String  _btnmsginfo_click() throws Exception{
_playsound(_mdp.click);
_hidecustompanel(mostCurrent._msgmain.msg);
return "";
}
/**
 * Button tags 0 to 4 are set in _initmsgmaindata in creation order; the switch below maps them to
 * exit, sound settings, the store prompt, help and play.
 */
public static String  _btnmsgmain_click() throws Exception{
ButtonWrapper _btn = null;
_btn = new ButtonWrapper();
_btn.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// Tag 3 swaps the main panel for the info panel; tag 4 hides the main panel with no follow-up and
// starts a game.
switch (BA.switchObjectToInt(_btn.getTag(),0,1,2,3,4)) {
case 0: {
_exitgame();
 break; }
case 1: {
_togglesound();
 break; }
case 2: {
_wazumbiclick();
 break; }
case 3: {
_hidecustompanel(mostCurrent._msginfo.msg);
 break; }
case 4: {
_hidecustompanel((_msgtype)(Common.Null));
_initnewgame();
 break; }
}
_playsound(_mdp.click);
return "";
}
/**
 * Creates the save folders on external storage. The score file gets a single 0 entry only when the
 * inner folder is first created, so an existing file is not rewritten here; nothing happens when
 * external storage is not writable.
 */
public static String  _createfolders() throws Exception{
List _xsaved = null;
_xsaved = new List();
if (File.getExternalWritable()) {
if (Common.Not(File.IsDirectory(File.getDirRootExternal(),"brightfox"))) {
File.MakeDir(File.getDirRootExternal(),"brightfox");
 }
if (Common.Not(File.IsDirectory(File.getDirRootExternal(),"brightfox/leapingLlamas"))) {
File.MakeDir(File.getDirRootExternal(),"brightfox/leapingLlamas");
_xsaved.Initialize2(Common.ArrayToList(new int[]{0}));
File.WriteList(File.getDirRootExternal(),"brightfox/leapingLlamas/saved.txt",_xsaved);
 }
 }
return "";
}
/**
 * Lands the player on an active, non-exploding base when a foot point touches its top. Landing
 * also needs more than jumpDelayTick (300 ms) since the last jump, so a player who has just jumped
 * is not caught by the base it left.
 */
public static String  _detectbase(int _ibase) throws Exception{
if (mostCurrent._base.sprite[_ibase].active) {
if (mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.EXPLODING_BASE) {
return "";
 }
if (_detectrectbottom(mostCurrent._player.sprite.tRect,mostCurrent._base.sprite[_ibase].tRect,(int) (mostCurrent._screen.scale),(int) (mostCurrent._player.sprite.oY+mostCurrent._screen.scale+mostCurrent._base.sprite[_ibase].oY))) {
if (DateTime.getNow()-mostCurrent._player.jumpDelayTimeLast>mostCurrent._player.jumpDelayTick) {
mostCurrent._player.sprite.status = mostCurrent._statusdata.ON_BASE;
mostCurrent._player.sprite.animated = Common.False;
mostCurrent._player.sprite.frame = 0;
mostCurrent._player.jumpCount = 0;
mostCurrent._player.onBaseNumber = _ibase;
mostCurrent._player.sprite.oY = 0;
// Stepping on a fire or fading base starts its 10-frame dissolve (the length of _bmpfade and
// _bmpfire), collects the attached bonus and floats bonus-point bitmap 1 (fading) or 2 (fire);
// status is kept so _animatebase knows what to do when the dissolve ends.
if (mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FADING_BASE || mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FIRE_BASE) {
mostCurrent._base.sprite[_ibase].frame = 0;
mostCurrent._base.sprite[_ibase].maxFrames = 10;
mostCurrent._base.sprite[_ibase].hide = Common.True;
mostCurrent._base.sprite[_ibase].looping = Common.False;
mostCurrent._base.sprite[_ibase].frameDateTimeLast = DateTime.getNow();
mostCurrent._base.sprite[_ibase].animated = Common.True;
// The bonus points are read before the bonus is freed and attatched is reset below; reversing this
// order would lose the index.
if (mostCurrent._base.sprite[_ibase].attatched>=0) {
_updatescore(mostCurrent._bonus[mostCurrent._base.sprite[_ibase].attatched].points);
 }
if (mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FADING_BASE) {
_seedbonuspoint(1);
_playsound(_mdp.fade);
 }else if(mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FIRE_BASE) {
_seedbonuspoint(2);
 }
if (mostCurrent._base.sprite[_ibase].attatched>=0) {
mostCurrent._bonus[mostCurrent._base.sprite[_ibase].attatched].active = Common.False;
 }
mostCurrent._base.sprite[_ibase].attatched = -1;
 }
 }
 }
 }
return "";
}
/**
 * Returns true when a vertical probe line inset padx from the player's left or right edge lies
 * inside the fence half's x range and the fence's top or bottom edge falls inside the player's
 * height shrunk by pady at both ends. Example with scale 22.5: padx 45, pady 11; a player spanning
 * x 100 to 212 probes x 145 and 167.
 */
public static boolean  _detectfence(CanvasWrapper.RectWrapper _prect,CanvasWrapper.RectWrapper _frect,int _padx,int _pady) throws Exception{
if (_prect.getLeft()+_padx>_frect.getLeft() && _prect.getLeft()+_padx<_frect.getRight()) {
if (_frect.getTop()>_prect.getTop()+_pady && _frect.getTop()<_prect.getBottom()-_pady) {
return Common.True;
 }else if(_frect.getBottom()>_prect.getTop()+_pady && _frect.getBottom()<_prect.getBottom()-_pady) {
return Common.True;
 }
 }
if (_prect.getRight()-_padx>_frect.getLeft() && _prect.getRight()-_padx<_frect.getRight()) {
if (_frect.getTop()>_prect.getTop()+_pady && _frect.getTop()<_prect.getBottom()-_pady) {
return Common.True;
 }else if(_frect.getBottom()>_prect.getTop()+_pady && _frect.getBottom()<_prect.getBottom()-_pady) {
return Common.True;
 }
 }
return Common.False;
}
/**
 * Tests whether a foot point of the player sits on a base top: the point at left plus 2*scale or
 * at right minus scale must lie within the base's x range, and the player's bottom within one
 * scale unit of the base top. Example with scale 22.5 and a base top at 500: bottoms from 477.5 to
 * 522.5 qualify.
 */
public static boolean  _detectrectbottom(CanvasWrapper.RectWrapper _prect,CanvasWrapper.RectWrapper _brect,int _px,int _pbottom) throws Exception{
if (_prect.getLeft()+(mostCurrent._screen.scale*2)>=_brect.getLeft() && _prect.getLeft()+(mostCurrent._screen.scale*2)<=_brect.getRight() && _prect.getBottom()>=_brect.getTop()-mostCurrent._screen.scale && _prect.getBottom()<=_brect.getTop()+mostCurrent._screen.scale) {
return Common.True;
 }else if(_prect.getRight()-mostCurrent._screen.scale>=_brect.getLeft() && _prect.getRight()-mostCurrent._screen.scale<=_brect.getRight() && _prect.getBottom()>=_brect.getTop()-mostCurrent._screen.scale && _prect.getBottom()<=_brect.getTop()+mostCurrent._screen.scale) {
return Common.True;
 }else {
return Common.False;
 }
}
/**
 * Hiding also disables the ad view; showing loads a new ad and raises it above the other views.
 */
public static String  _displayad(boolean _visible) throws Exception{
mostCurrent._adview1.setVisible(_visible);
mostCurrent._adview1.setEnabled(_visible);
if (_visible==Common.True) {
mostCurrent._adview1.LoadAd();
mostCurrent._adview1.BringToFront();}
return "";
}
/**
 * Starts sliding a message panel in from the right edge. The step oX is the distance over
 * maxFrames, truncated; _tmrcustompanel_tick moves it frames times and snaps to endX. Example:
 * screen 720, panel 432: endX 144, oX int(576/20) = 28, 20 steps reach 160, then the snap sets
 * 144. altMsg is cleared so no follow-up appears after this slide.
 */
public static String  _displaycustompanel(_msgtype _msg) throws Exception{
mostCurrent._anmpanelcustom.altMsg = (_msgtype)(Common.Null);
mostCurrent._anmpanelcustom.active = Common.True;
mostCurrent._anmpanelcustom.msg = _msg;
_msg.active = Common.True;
mostCurrent._anmpanelcustom.pnl = _msg.pnl;
_msg.pnl.setLeft((int) (mostCurrent._screen.x));
mostCurrent._anmpanelcustom.pnl.BringToFront();
mostCurrent._anmpanelcustom.direction = _msg.displayDirection;
mostCurrent._anmpanelcustom.endX = _msg.displayEndX;
mostCurrent._anmpanelcustom.frames = _msg.maxFrames;
mostCurrent._anmpanelcustom.oX = (int) (((_msg.pnl.getLeft()-_msg.displayEndX)/(double)_msg.maxFrames));
mostCurrent._anmpanelcustom.count = 0;
_tmrcustompanel.setEnabled(Common.True);
_msgactive = Common.True;
return "";
}
/**
 * The main panel shows the best score with the bmp2 digit set, using the message rect as scratch
 * for digit placement.
 */
public static String  _displaymainmessage() throws Exception{
_displaynumber(mostCurrent._score.best,mostCurrent._msgmain.cvsPoints,mostCurrent._msgmain.msg.tRect,mostCurrent._msgmain.lblPoints,mostCurrent._score.bmp2);
_displaymessage(mostCurrent._msgmain.msg);
return "";
}
public static String  _displaymessage(_msgtype _msg) throws Exception{
// An empty title skips the word drawing and only slides the panel in.
if ((_msg.strTitle).equals("") == false) {
_writeword(_msg.strTitle,_msg.cvsTitle,_msg.tRect,_msg.lblTitle.getWidth(),_msg.lblTitle.getHeight());
 }
_displaycustompanel(_msg);
return "";
}
/**
 * Draws a non-negative integer as digit bitmaps centred in a label. Digit width is the label width
 * over the digit count, capped at the label height so digits stay square. Example: 1234 in a
 * 200x60 label gives width 50, left 0 and top 5, so the digits cover 0-50, 50-100, 100-150 and
 * 150-200. The canvas is cleared first so a shorter number leaves no old digits.
 */
public static String  _displaynumber(int _value,CanvasWrapper _cvs,CanvasWrapper.RectWrapper _trect,LabelWrapper _lbl,CanvasWrapper.BitmapWrapper[] _bmp) throws Exception{
String _xstr = "";
int _xwidth = 0;
int _i = 0;
_cvs.DrawColor(Colors.Transparent);
_xstr = BA.NumberToString(_value);
_xwidth = (int) (_lbl.getWidth()/(double)_xstr.length());
if (_xwidth>_lbl.getHeight()) {
_xwidth = _lbl.getHeight();}
_trect.setLeft((int) (((_lbl.getWidth()-_xstr.length()*_xwidth)/(double)2)));
_trect.setRight(_trect.getLeft()+_xwidth);
_trect.setTop((int) (((_lbl.getHeight()-_xwidth)/(double)2)));
_trect.setBottom(_trect.getTop()+_xwidth);
// one digit bitmap per character, left to right
for (_i = 0; _i <= _xstr.length()-1; _i++) {
// Subtracting 48, the character code of '0', maps '0' to '9' onto indexes 0 to 9 of the ten-bitmap
// array.
_cvs.DrawBitmap(_bmp[Common.Asc(_xstr.charAt(_i))-48].getObject(),(Rect)(Common.Null),_trect.getObject());
_trect.setLeft(_trect.getRight());
_trect.setRight(_trect.getRight()+_xwidth);
 }
_lbl.Invalidate();
return "";
}
/**
 * Without animation the panel is shown at x 0 or parked at x equal to the screen width; with
 * animation its visibility is left alone and _animatepanel moves it. The ad follows _visad either
 * way.
 */
public static String  _displaypanel(PanelWrapper _panel,boolean _vis,boolean _visad,boolean _animate,int _sx,int _sy,int _i,boolean _move) throws Exception{
if (Common.Not(_animate)) {
_panel.setVisible(_vis);}
_panel.setEnabled(_vis);
if (_vis) {
if (_animate) {
_animatepanel(_panel,_sx,_sy,_i);
 }else {
_panel.setLeft(0);
 }
 }else {
if (_animate) {
_animatepanel(_panel,_sx,_sy,_i);
 }else {
_panel.setLeft((int) (mostCurrent._screen.x));
 }
 }
_displayad(_visad);
return "";
}
/**
 * Stops the game: the player is no longer drawn and touches no longer jump, while bases keep
 * scrolling. A new best is written to the save file before the main panel shows it.
 */
public static String  _endgame() throws Exception{
mostCurrent._game.active = Common.False;
mostCurrent._player.killActive = Common.False;
if (mostCurrent._score.current>mostCurrent._score.best) {
mostCurrent._score.best = mostCurrent._score.current;
_savescores();
_playsound(_mdp.win);
 }
_displaymainmessage();
return "";
}
/**
 * On Yes the sound players are released before the application exits; Cancel leaves everything
 * running.
 */
public static String  _exitgame() throws Exception{
int _res = 0;
_res = Common.Msgbox2("Are you sure?","Exit Leaping Llamas!","Yes","Cancel","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_res==DialogResponse.POSITIVE) {
_releasesounds();
Common.ExitApplication();
 }
return "";
}
/**
 * Reads the pixel at the truncated coordinates of the canvas bitmap; the point has to lie inside
 * that bitmap.
 */
public static int  _getpaneltouchcolor(CanvasWrapper _cvs,float _x,float _y) throws Exception{
return _cvs.getBitmap().GetPixel((int) (_x),(int) (_y));
}
/**
 * Allocates fresh per-instance records and bitmap slots: 2 sliding-panel records, 6 bonuses, 5
 * bonus points, 3 wind sprites, 3 fragment groups, and bitmap slots for 7 bases, 5x15 fragments,
 * 10 fade, 10 fire and 9 explosion frames. These lengths drive loops elsewhere, e.g. the explosion
 * length becomes its frame count. Swipe and panel codes go back to 0 until _initslidingpanels
 * assigns them.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._adview2 = new AdViewWrapper();
mostCurrent._anmpanel = new _anmpaneldata[2];
{
int d0 = mostCurrent._anmpanel.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmpanel[i0] = new _anmpaneldata();
}
}
// Constructed without Initialize; _displaycustompanel fills pnl and msg before
// _tmrcustompanel_tick reads them.
mostCurrent._anmpanelcustom = new _anmpaneldata();
_swipe_left = 0;
_swipe_right = 0;
_swipe_up = 0;
_swipe_down = 0;
_pnl_main = 0;
_pnl_game = 0;
_pnl_msg_play = 0;
_pnl_msg_pause = 0;
_pnl_msg_scores = 0;
_pnl_msg_typeofgame = 0;
_pnl_msg_help = 0;
mostCurrent._screen = new _screendata();
mostCurrent._score = new _scoretype();
mostCurrent._bg = new _bgdata();
mostCurrent._game = new _gametype();
mostCurrent._base = new _basetype();
mostCurrent._bonus = new _bonustype[6];
{
int d0 = mostCurrent._bonus.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bonus[i0] = new _bonustype();
}
}
mostCurrent._bonuspoint = new _bonustype[5];
{
int d0 = mostCurrent._bonuspoint.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bonuspoint[i0] = new _bonustype();
}
}
mostCurrent._bmpbonus = new CanvasWrapper.BitmapWrapper[2][];
{
int d0 = mostCurrent._bmpbonus.length;
int d1 = 4 ;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpbonus[i0] = new CanvasWrapper.BitmapWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._bmpbonus[i0][i1] = new CanvasWrapper.BitmapWrapper();
}
}
}
mostCurrent._bmpwind = new CanvasWrapper.BitmapWrapper[5];
{
int d0 = mostCurrent._bmpwind.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpwind[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._bmpbonuspoint = new CanvasWrapper.BitmapWrapper[3];
{
int d0 = mostCurrent._bmpbonuspoint.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpbonuspoint[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._sprwind = new _spritetype[3];
{
int d0 = mostCurrent._sprwind.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._sprwind[i0] = new _spritetype();
}
}
mostCurrent._fencedata = new _fencedatatype();
mostCurrent._basescatter = new _scattertype[3];
{
int d0 = mostCurrent._basescatter.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._basescatter[i0] = new _scattertype();
}
}
mostCurrent._bmpbase = new CanvasWrapper.BitmapWrapper[7];
{
int d0 = mostCurrent._bmpbase.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpbase[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._bmpbasescatter = new CanvasWrapper.BitmapWrapper[5][];
{
int d0 = mostCurrent._bmpbasescatter.length;
int d1 = 15 ;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpbasescatter[i0] = new CanvasWrapper.BitmapWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._bmpbasescatter[i0][i1] = new CanvasWrapper.BitmapWrapper();
}
}
}
mostCurrent._bmpfade = new CanvasWrapper.BitmapWrapper[10];
{
int d0 = mostCurrent._bmpfade.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpfade[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._bmpfire = new CanvasWrapper.BitmapWrapper[10];
{
int d0 = mostCurrent._bmpfire.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpfire[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._bmpexplosion = new CanvasWrapper.BitmapWrapper[9];
{
int d0 = mostCurrent._bmpexplosion.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpexplosion[i0] = new CanvasWrapper.BitmapWrapper();
}
}
mostCurrent._statusdata = new _statustype();
mostCurrent._player = new _playertype();
_msgactive = false;
_helpactive = false;
mostCurrent._msgmain = new _msgmaintype();
mostCurrent._msginfo = new _msginfotype();
return "";
}
/**
 * Slides the current message out with its hide direction and end x, reusing the step oX from its
 * display slide. Example: from 144 with oX 28, 20 steps reach 704 and the snap puts it at 720. A
 * non-null _altmsg is shown by the tick that ends this slide, so one panel can replace another.
 */
public static String  _hidecustompanel(_msgtype _altmsg) throws Exception{
mostCurrent._anmpanelcustom.altMsg = _altmsg;
mostCurrent._anmpanelcustom.active = Common.True;
mostCurrent._anmpanelcustom.direction = mostCurrent._anmpanelcustom.msg.hideDirection;
mostCurrent._anmpanelcustom.endX = mostCurrent._anmpanelcustom.msg.hideEndX;
mostCurrent._anmpanelcustom.count = 0;
_tmrcustompanel.setEnabled(Common.True);
// The message's active flag and _msgactive drop at once, before the slide finishes.
mostCurrent._anmpanelcustom.msg.active = Common.False;
_msgactive = Common.False;
return "";
}
/**
 * The call order carries data: _initscreen sets scale, used by nearly every later step;
 * _initslidingpanels assigns the tag used by _initgamedata; the game panel's size feeds message,
 * background, base and fence sizes; _initstatusdata precedes _initplayerdata because LEFT and
 * RIGHT index bitmap rows; player size feeds fence gap and wind size; base width feeds the bonus
 * offset; and _initscoredata resets best to 0, so _loadhighscores follows it.
 */
public static String  _initapp() throws Exception{
_createfolders();
_initscreen();
_initslidingpanels();
_initsounds();
_initbitmaps();
_initgamedata();
_initmsgmaindata();
_initmsginfodata();
_initstatusdata();
_initbgdata();
_initplayerdata();
_initbasedata();
_initfencedata();
_initbonusdata();
_initwinddata();
_initscoredata();
_loadhighscores();
mostCurrent._adview1.BringToFront();
mostCurrent._adview1.LoadAd();
// The scroll step is set once here to defaultOy and no code in this class changes it afterwards.
mostCurrent._bg.oY = mostCurrent._bg.defaultOy;
// Bases, bonuses and fences are cleared before the timer starts; seedOy is still 0, so _seedbase
// places one base at once. Bases scroll from here on even before a game starts.
_resetbases();
_resetbonuses();
_seedbase();
_resetfences();
mostCurrent._game.tmr.setEnabled(Common.True);
_mdp.bgMdp.Play();
// The main message comes last because it draws the best score loaded just above.
_displaymainmessage();
return "";
}
/**
 * Sizes bases relative to the panel: with a 720-wide panel and scale 22.5 a base is 144x90, and a
 * new one is seeded after 225 to 292 pixels of scrolling. Sprites start with animated true, but
 * _resetbases clears that before the first seed.
 */
public static String  _initbasedata() throws Exception{
int _i = 0;
int _i3 = 0;
mostCurrent._base.Initialize();
mostCurrent._base.STANDARD = 0;
mostCurrent._base.FIRE = 1;
mostCurrent._base.FADE = 2;
mostCurrent._base.minSeedOy = (int) (10*mostCurrent._screen.scale);
mostCurrent._base.maxSeedOy = (int) (13*mostCurrent._screen.scale);
mostCurrent._base.defaultWidth = (int) (mostCurrent._game.pnl.getWidth()/(double)5);
mostCurrent._base.defaultHeight = (int) (4*mostCurrent._screen.scale);
mostCurrent._base.detectPlayerDelaytick = 1000;
for (_i = 0; _i <= mostCurrent._base.sprite.length-1; _i++) {
mostCurrent._base.sprite[_i].Initialize();
mostCurrent._base.sprite[_i].animated = Common.True;
mostCurrent._base.sprite[_i].tRect.Initialize(0,0,0,0);
mostCurrent._base.sprite[_i].width = (float) (mostCurrent._base.defaultWidth);
mostCurrent._base.sprite[_i].height = (float) (mostCurrent._base.defaultHeight);
 }
for (_i = 0; _i <= mostCurrent._basescatter.length-1; _i++) {
mostCurrent._basescatter[_i].Initialize();
for (_i3 = 0; _i3 <= mostCurrent._basescatter[_i].tRect.length-1; _i3++) {
mostCurrent._basescatter[_i].tRect[_i3].Initialize(0,0,0,0);
 }
// Fragments take the size of a whole base.
mostCurrent._basescatter[_i].width = (int) (mostCurrent._base.sprite[0].width);
mostCurrent._basescatter[_i].height = (int) (mostCurrent._base.sprite[0].height);
mostCurrent._basescatter[_i].maxFrames = 15;
mostCurrent._basescatter[_i].frameTick = 60;
 }
return "";
}
/**
 * Builds two background tiles, each 5 scale units taller than the panel, stacked: tile 0 from 0 to
 * height, tile 1 from height to twice that. Example: panel 1280, scale 22.5, height 1392; on the
 * first _scrollbg tile 1 already lies below the panel and is moved directly above tile 0. The step
 * defaultOy is half a scale unit, 11 pixels a tick.
 */
public static String  _initbgdata() throws Exception{
int _i = 0;
mostCurrent._bg.Initialize();
mostCurrent._bg.height = (int) (mostCurrent._game.pnl.getHeight()+(5*mostCurrent._screen.scale));
mostCurrent._bg.defaultOy = (int) (mostCurrent._screen.scale/(double)2);
mostCurrent._bg.tick = 40;
for (_i = 0; _i <= mostCurrent._bg.bmp.length-1; _i++) {
mostCurrent._bg.bmp[_i].Initialize(File.getDirAssets(),"bg230-"+BA.NumberToString(_i)+".jpg");
mostCurrent._bg.tRect[_i].Initialize(0,0,mostCurrent._game.pnl.getWidth(),0);
 }
mostCurrent._bg.tRect[0].setTop(0);
mostCurrent._bg.tRect[0].setBottom(mostCurrent._bg.height);
mostCurrent._bg.tRect[1].setTop(mostCurrent._bg.tRect[0].getBottom());
mostCurrent._bg.tRect[1].setBottom(mostCurrent._bg.tRect[1].getTop()+mostCurrent._bg.height);
return "";
}
/**
 * Loads assets into the slots _globals allocated, so the loop bounds depend on those lengths; only
 * base bitmaps 0 to 4 have 15 fragment bitmaps each, matching the bmpNo below 5 test in
 * _jumpplayer.
 */
public static String  _initbitmaps() throws Exception{
int _i = 0;
int _i2 = 0;
for (_i = 0; _i <= mostCurrent._bmpbase.length-1; _i++) {
mostCurrent._bmpbase[_i].Initialize(File.getDirAssets(),"base-"+BA.NumberToString(_i)+".png");
if (_i<5) {
for (_i2 = 0; _i2 <= 14; _i2++) {
mostCurrent._bmpbasescatter[_i][_i2].Initialize(File.getDirAssets(),"scatter-"+BA.NumberToString(_i)+"-"+BA.NumberToString(_i2)+".png");
 }
 }
 }
for (_i = 0; _i <= mostCurrent._bmpfade.length-1; _i++) {
mostCurrent._bmpfade[_i].Initialize(File.getDirAssets(),"base-fade-"+BA.NumberToString(_i)+".png");
mostCurrent._bmpfire[_i].Initialize(File.getDirAssets(),"base-fire-"+BA.NumberToString(_i)+".png");
 }
for (_i = 0; _i <= mostCurrent._bmpexplosion.length-1; _i++) {
mostCurrent._bmpexplosion[_i].Initialize(File.getDirAssets(),"explosion_"+BA.NumberToString(_i)+".png");
 }
for (_i = 0; _i <= 3; _i++) {
mostCurrent._bmpbonus[0][_i].Initialize(File.getDirAssets(),"bonus-0-"+BA.NumberToString(_i)+".png");
mostCurrent._bmpbonus[1][_i].Initialize(File.getDirAssets(),"bonus-1-"+BA.NumberToString(_i)+".png");
 }
mostCurrent._bmpbonuspoint[0].Initialize(File.getDirAssets(),"bonus10.png");
mostCurrent._bmpbonuspoint[1].Initialize(File.getDirAssets(),"bonus100.png");
mostCurrent._bmpbonuspoint[2].Initialize(File.getDirAssets(),"bonus200.png");
for (_i = 0; _i <= mostCurrent._bmpwind.length-1; _i++) {
mostCurrent._bmpwind[_i].Initialize(File.getDirAssets(),"wind-"+BA.NumberToString(_i)+".png");
 }
return "";
}
/**
 * Bonuses are squares of 3 scale units, centred on a base by oX = (defaultWidth - width)/2, e.g.
 * (144 - 67.5)/2 = 38.25; oY of one scale unit puts the bonus bottom that far below the base top.
 */
public static String  _initbonusdata() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._bonus.length-1; _i++) {
mostCurrent._bonus[_i].Initialize();
mostCurrent._bonus[_i].sprite.Initialize();
mostCurrent._bonus[_i].sprite.tRect.Initialize(0,0,0,0);
mostCurrent._bonus[_i].sprite.width = 3*mostCurrent._screen.scale;
mostCurrent._bonus[_i].sprite.height = 3*mostCurrent._screen.scale;
mostCurrent._bonus[_i].sprite.looping = Common.True;
mostCurrent._bonus[_i].sprite.maxLoops = 0;
mostCurrent._bonus[_i].sprite.maxFrames = 4;
mostCurrent._bonus[_i].sprite.frameTick = 50;
mostCurrent._bonus[_i].sprite.hide = Common.True;
mostCurrent._bonus[_i].sprite.oX = (float) ((mostCurrent._base.defaultWidth-mostCurrent._bonus[_i].sprite.width)/(double)2);
mostCurrent._bonus[_i].sprite.oY = 1*mostCurrent._screen.scale;
 }
// Bonus points start at bX by bY (8 by 5 scale units); oX and oY divide by 2*maxFrames - 1 so the
// shrink in _animatebonuspoint never reaches a negative size.
for (_i = 0; _i <= mostCurrent._bonuspoint.length-1; _i++) {
mostCurrent._bonuspoint[_i].Initialize();
mostCurrent._bonuspoint[_i].sprite.Initialize();
mostCurrent._bonuspoint[_i].sprite.tRect.Initialize(0,0,0,0);
mostCurrent._bonuspoint[_i].sprite.bX = 8*mostCurrent._screen.scale;
mostCurrent._bonuspoint[_i].sprite.bY = 5*mostCurrent._screen.scale;
mostCurrent._bonuspoint[_i].sprite.looping = Common.False;
mostCurrent._bonuspoint[_i].sprite.maxLoops = 0;
mostCurrent._bonuspoint[_i].sprite.maxFrames = 16;
mostCurrent._bonuspoint[_i].sprite.frameTick = 80;
mostCurrent._bonuspoint[_i].sprite.hide = Common.True;
mostCurrent._bonuspoint[_i].sprite.oX = (float) (mostCurrent._bonuspoint[_i].sprite.bX/(double)(mostCurrent._bonuspoint[_i].sprite.maxFrames*2-1));
mostCurrent._bonuspoint[_i].sprite.oY = (float) (mostCurrent._bonuspoint[_i].sprite.bY/(double)(mostCurrent._bonuspoint[_i].sprite.maxFrames*2-1));
 }
return "";
}
/**
 * Fences span the panel width and rise by oY per tick, half the background step with the sign
 * flipped: int(-11/2.0) = -5 at scale 22.5. A new fence is seeded after half a panel height of
 * rise, e.g. 640 pixels or 128 ticks; the gap between halves is two player widths.
 */
public static String  _initfencedata() throws Exception{
float _fenceratio = 0f;
int _i = 0;
int _i2 = 0;
mostCurrent._fencedata.Initialize();
mostCurrent._fencedata.width = mostCurrent._game.pnl.getWidth();
// keep the fence bitmap's 887x87 aspect ratio
_fenceratio = (float) (mostCurrent._fencedata.width/(double)887);
mostCurrent._fencedata.height = (int) (_fenceratio*87);
mostCurrent._fencedata.oY = (int) (-mostCurrent._bg.defaultOy/(double)2);
mostCurrent._fencedata.gap = (int) (2*mostCurrent._player.sprite.width);
mostCurrent._fencedata.bmp.Initialize(File.getDirAssets(),"fence-331.png");
mostCurrent._fencedata.maxSeedOy = (int) (mostCurrent._game.pnl.getHeight()/(double)2);
for (_i = 0; _i <= mostCurrent._fencedata.fence.length-1; _i++) {
mostCurrent._fencedata.fence[_i].Initialize();
for (_i2 = 0; _i2 <= 1; _i2++) {
mostCurrent._fencedata.fence[_i].sprite[_i2].Initialize();
mostCurrent._fencedata.fence[_i].sprite[_i2].tRect.Initialize(0,0,0,0);
 }
 }
return "";
}
/**
 * The game panel fills the screen and the accelerated surface fills it, with the prefix "acsf"
 * matching _acsf_draw and _acsf_touch; the game timer ticks every 30 ms and its prefix matches
 * _tmrgame_tick.
 */
public static String  _initgamedata() throws Exception{
mostCurrent._game.Initialize();
mostCurrent._game.pnl.Initialize(mostCurrent.activityBA,"pnlGame");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._game.pnl.getObject()),0,0,(int) (mostCurrent._screen.x),(int) (mostCurrent._screen.y));
mostCurrent._game.pnl.setTag((Object)(_pnl_game));
mostCurrent._game.acsf.Initialize(mostCurrent.activityBA,"acsf",Common.True);
mostCurrent._game.pnl.AddView(mostCurrent._game.acsf.getObject(),0,0,mostCurrent._game.pnl.getWidth(),mostCurrent._game.pnl.getHeight());
mostCurrent._game.tmr.Initialize(processBA,"tmrGame",30);
return "";
}
/**
 * The info panel is a square 0.6 screen widths wide, parked off the right edge and vertically
 * centred; its exit button is 4 scale units, 1 unit from the left and 5 from the bottom. It slides
 * left to the centre and back right in 20 steps each.
 */
public static String  _initmsginfodata() throws Exception{
int _buttondim = 0;
int _pnlsize = 0;
mostCurrent._msginfo.Initialize();
mostCurrent._msginfo.msg.Initialize();
mostCurrent._msginfo.msg.pnl.Initialize(mostCurrent.activityBA,"pnlMsgInfo");
_pnlsize = (int) (mostCurrent._screen.x*0.6);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._msginfo.msg.pnl.getObject()),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-_pnlsize)/(double)2),_pnlsize,_pnlsize);
mostCurrent._msginfo.msg.pnl.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"pnlInfo.png").getObject());
_buttondim = (int) (4*mostCurrent._screen.scale);
mostCurrent._msginfo.btn.Initialize(mostCurrent.activityBA,"btnMsgInfo");
mostCurrent._msginfo.msg.pnl.AddView((android.view.View)(mostCurrent._msginfo.btn.getObject()),(int) (1*mostCurrent._screen.scale),(int) (mostCurrent._msginfo.msg.pnl.getHeight()-5*mostCurrent._screen.scale),_buttondim,_buttondim);
mostCurrent._msginfo.btn.setGravity(Gravity.FILL);
mostCurrent._msginfo.btn.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"btnExit.png").getObject());
mostCurrent._msginfo.msg.displayDirection = -1;
mostCurrent._msginfo.msg.hideDirection = 1;
mostCurrent._msginfo.msg.displayEndX = (int) ((mostCurrent._game.pnl.getWidth()-mostCurrent._msginfo.msg.pnl.getWidth())/(double)2);
mostCurrent._msginfo.msg.hideEndX = (int) (mostCurrent._screen.x);
mostCurrent._msginfo.msg.maxFrames = 20;
return "";
}
/**
 * Lays out the main panel in three equal rows inside a one-unit margin: title; score label (70%)
 * and points label (30%); five buttons of a fifth of the inner width. Example with panel 432 and
 * scale 22.5: rows int(387/3) = 129 tall and buttons 77 wide. Button i gets tag i, which
 * _btnmsgmain_click switches on.
 */
public static String  _initmsgmaindata() throws Exception{
int _lefttemp = 0;
int _toptemp = 0;
int _height = 0;
int _width = 0;
int _btndim = 0;
int _i = 0;
int _pnlsize = 0;
mostCurrent._msgmain.Initialize();
mostCurrent._msgmain.msg.Initialize();
mostCurrent._msgmain.msg.pnl.Initialize(mostCurrent.activityBA,"pnlMsgMain");
_pnlsize = (int) (mostCurrent._screen.x*0.6);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._msgmain.msg.pnl.getObject()),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-_pnlsize)/(double)2),_pnlsize,_pnlsize);
mostCurrent._msgmain.msg.pnl.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"msgPanel.png").getObject());
mostCurrent._msgmain.msg.tRect.Initialize(0,0,0,0);
_height = (int) ((mostCurrent._msgmain.msg.pnl.getHeight()-2*mostCurrent._screen.scale)/(double)3);
_width = (int) (mostCurrent._msgmain.msg.pnl.getWidth()-2*mostCurrent._screen.scale);
_toptemp = (int) (mostCurrent._screen.scale);
_lefttemp = (int) (mostCurrent._screen.scale);
mostCurrent._msgmain.msg.lblTitle.Initialize(mostCurrent.activityBA,"lblMsgMain");
mostCurrent._msgmain.msg.pnl.AddView((android.view.View)(mostCurrent._msgmain.msg.lblTitle.getObject()),_lefttemp,_toptemp,_width,_height);
mostCurrent._msgmain.msg.lblTitle.setGravity(Gravity.FILL);
mostCurrent._msgmain.msg.lblTitle.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"lblMainTitle2.png").getObject());
_toptemp = _toptemp+_height;
mostCurrent._msgmain.lblScore.Initialize(mostCurrent.activityBA,"lblHighScore");
mostCurrent._msgmain.msg.pnl.AddView((android.view.View)(mostCurrent._msgmain.lblScore.getObject()),_lefttemp,_toptemp,(int) (_width*0.7),_height);
mostCurrent._msgmain.lblScore.setGravity(Gravity.FILL);
mostCurrent._msgmain.lblScore.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"lblHighScore.png").getObject());
mostCurrent._msgmain.lblPoints.Initialize(mostCurrent.activityBA,"lblMainPoints");
mostCurrent._msgmain.msg.pnl.AddView((android.view.View)(mostCurrent._msgmain.lblPoints.getObject()),mostCurrent._msgmain.lblScore.getLeft()+mostCurrent._msgmain.lblScore.getWidth(),_toptemp,(int) (_width*0.3),_height);
// The points label gets its own canvas so _displaynumber can draw the best-score digits onto it.
mostCurrent._msgmain.cvsPoints.Initialize((android.view.View)(mostCurrent._msgmain.lblPoints.getObject()));
_toptemp = _toptemp+_height;
_btndim = (int) (_width/(double)5);
for (_i = 0; _i <= mostCurrent._msgmain.btn.length-1; _i++) {
mostCurrent._msgmain.btn[_i].Initialize(mostCurrent.activityBA,"btnMsgMain");
mostCurrent._msgmain.msg.pnl.AddView((android.view.View)(mostCurrent._msgmain.btn[_i].getObject()),_lefttemp,_toptemp,_btndim,_height);
mostCurrent._msgmain.btn[_i].setGravity(Gravity.FILL);
mostCurrent._msgmain.btn[_i].setTag((Object)(_i));
_lefttemp = _lefttemp+_btndim;
 }
mostCurrent._msgmain.btn[0].SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"btnExit.png").getObject());
mostCurrent._msgmain.btn[1].SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"btnSound.png").getObject());
mostCurrent._msgmain.btn[2].SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"btnWazumbi.png").getObject());
mostCurrent._msgmain.btn[3].SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"btnHelp.png").getObject());
mostCurrent._msgmain.btn[4].SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"btnPlay.png").getObject());
mostCurrent._msgmain.msg.displayDirection = -1;
mostCurrent._msgmain.msg.hideDirection = 1;
mostCurrent._msgmain.msg.displayEndX = (int) ((mostCurrent._game.pnl.getWidth()-mostCurrent._msgmain.msg.pnl.getWidth())/(double)2);
mostCurrent._msgmain.msg.hideEndX = (int) (mostCurrent._screen.x);
mostCurrent._msgmain.msg.maxFrames = 20;
return "";
}
/**
 * Resets the score, places the player and stamps gameBeginTimeLast; fence and base collisions wait
 * detectPlayerDelaytick (1000 ms) after this stamp. _seedfence runs before game.active is set, so
 * it returns without seeding when no game was running.
 */
public static String  _initnewgame() throws Exception{
_resetscore();
_seedfence();
_resetplayer();
mostCurrent._game.gameBeginTimeLast = DateTime.getNow();
mostCurrent._game.active = Common.True;
return "";
}
/**
 * Player physics in pixels per move at scale 22.5: a jump starts at -45 and gains 7 per move; a
 * fall starts at 22, grows by 5 and caps at 45; horizontal drift starts at 3. Moves and animation
 * frames are each at most one per 60 ms.
 */
public static String  _initplayerdata() throws Exception{
int _i = 0;
mostCurrent._player.Initialize();
mostCurrent._player.sprite.Initialize();
mostCurrent._player.sprite.width = 5*mostCurrent._screen.scale;
mostCurrent._player.sprite.height = 6*mostCurrent._screen.scale;
mostCurrent._player.sprite.tRect.Initialize(0,0,0,0);
for (_i = 0; _i <= 3; _i++) {
mostCurrent._player.bmp[mostCurrent._statusdata.LEFT][_i].Initialize(File.getDirAssets(),"frame-left-"+BA.NumberToString(_i)+".png");
mostCurrent._player.bmp[mostCurrent._statusdata.RIGHT][_i].Initialize(File.getDirAssets(),"frame-right-"+BA.NumberToString(_i)+".png");
mostCurrent._player.bmpKill[mostCurrent._statusdata.LEFT][_i].Initialize(File.getDirAssets(),"kill-left-"+BA.NumberToString(_i)+".png");
mostCurrent._player.bmpKill[mostCurrent._statusdata.RIGHT][_i].Initialize(File.getDirAssets(),"kill-right-"+BA.NumberToString(_i)+".png");
 }
mostCurrent._player.sprite.looping = Common.True;
mostCurrent._player.sprite.maxLoops = 0;
mostCurrent._player.sprite.maxFrames = 4;
mostCurrent._player.sprite.frameTick = 60;
mostCurrent._player.moveTick = 60;
mostCurrent._player.sprite.hide = Common.False;
mostCurrent._player.beginJumpDy = (int) (-2*mostCurrent._screen.scale);
mostCurrent._player.jumpDecreaseDy = (int) (mostCurrent._screen.scale/(double)3);
mostCurrent._player.beginFallDy = (int) (mostCurrent._screen.scale);
mostCurrent._player.fallIncreaseDy = (int) (mostCurrent._screen.scale/(double)4);
mostCurrent._player.maxFallingDy = (int) (2*mostCurrent._screen.scale);
mostCurrent._player.beginJumpDx = (int) (mostCurrent._screen.scale/(double)6);
mostCurrent._player.maxDxFrames = 3;
// maxJumpsAllowed limits jumps between resets: jumpCount is cleared on landing and before the
// forced jumps in _killplayer and _movebases.
mostCurrent._player.maxJumpsAllowed = 60;
mostCurrent._player.jumpDelayTick = 300;
mostCurrent._player.killDelayTick = 1500;
return "";
}
/**
 * The running score label sits at the top left, half the panel wide minus one scale unit and 3
 * units tall, drawn with the bmp digit set; bmp2 holds the digits for the best score in the main
 * panel.
 */
public static String  _initscoredata() throws Exception{
int _i = 0;
mostCurrent._score.Initialize();
mostCurrent._score.lbl.Initialize(mostCurrent.activityBA,"lblScore");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._score.lbl.getObject()),(int) (mostCurrent._screen.scale/(double)2),(int) (mostCurrent._screen.scale/(double)2),(int) (mostCurrent._game.pnl.getWidth()/(double)2-mostCurrent._screen.scale),(int) (3*mostCurrent._screen.scale));
mostCurrent._score.cvs.Initialize((android.view.View)(mostCurrent._score.lbl.getObject()));
mostCurrent._score.tRect.Initialize(0,0,0,0);
mostCurrent._score.timeTick = 1000;
for (_i = 0; _i <= 9; _i++) {
mostCurrent._score.bmp[_i].Initialize(File.getDirAssets(),"sdr-"+BA.NumberToString(_i)+".png");
mostCurrent._score.bmp2[_i].Initialize(File.getDirAssets(),"norm-"+BA.NumberToString(_i)+".png");
 }
return "";
}
/**
 * scale is one 32nd of the layout width, e.g. 22.5 on a 720-pixel layout; game sizes are multiples
 * of it. The ad view is 320x50 dip, centred horizontally on the bottom edge.
 */
public static String  _initscreen() throws Exception{
mostCurrent._screen.x = (float) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._screen.y = (float) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
mostCurrent._screen.scale = (float) (mostCurrent._screen.x/(double)32);
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (mostCurrent._screen.x/(double)2-Common.DipToCurrent(160)),(int) (mostCurrent._screen.y-Common.DipToCurrent(50)),Common.DipToCurrent(320),Common.DipToCurrent(50));
return "";
}
/**
 * Both panel timers tick every 5 ms. The swipe codes act as signed multipliers of the step in
 * _tmranimatepanel_tick.
 */
public static String  _initslidingpanels() throws Exception{
_tmranimatepanel.Initialize(processBA,"tmrAnimatePanel",5);
_tmrcustompanel.Initialize(processBA,"tmrCustomPanel",5);
mostCurrent._anmpanel[0].active = Common.False;
mostCurrent._anmpanel[1].active = Common.False;
mostCurrent._anmpanelcustom.frames = 20;
_swipe_left = -1;
_swipe_right = 1;
_swipe_up = -1;
_swipe_down = 1;
_pnl_main = 0;
_pnl_game = 1;
_pnl_msg_play = 2;
_pnl_msg_pause = 3;
_pnl_msg_scores = 4;
_pnl_msg_typeofgame = 5;
_pnl_msg_help = 6;
return "";
}
/**
 * Both switches start on. Each player is bound to an event prefix; "mdpBG" matches
 * _mdpbg_complete, which replays the track. Music plays at 0.3 volume on both channels.
 */
public static String  _initsounds() throws Exception{
_mdp.Initialize();
_mdp.active = Common.True;
_mdp.activeBG = Common.True;
_mdp.loose.Initialize2(processBA,"mdpLoose");
_mdp.loose.Load(File.getDirAssets(),"FUU2.ogg");
_mdp.boom.Initialize2(processBA,"mdpLoose");
_mdp.boom.Load(File.getDirAssets(),"boom123.ogg");
_mdp.win.Initialize2(processBA,"mdpWin");
_mdp.win.Load(File.getDirAssets(),"magic-chime.ogg");
_mdp.jump.Initialize2(processBA,"mdpJump");
_mdp.jump.Load(File.getDirAssets(),"jump223.ogg");
_mdp.jump2.Initialize2(processBA,"mdpJump2");
_mdp.jump2.Load(File.getDirAssets(),"slap2.ogg");
_mdp.fade.Initialize2(processBA,"mdpFade");
_mdp.fade.Load(File.getDirAssets(),"fadeout2.ogg");
_mdp.click.Initialize2(processBA,"mdpClick");
_mdp.click.Load(File.getDirAssets(),"BLOOP.ogg");
_mdp.bgMdp.Initialize2(processBA,"mdpBG");
_mdp.bgMdp.Load(File.getDirAssets(),"Ambler.mp3");
_mdp.bgMdp.SetVolume(0.3f,0.3f);
return "";
}
/**
 * Player states 0 to 3, directions 0 and 1 (row indexes into the player bitmaps), base states 5 to
 * 7 and bonus kinds 0 and 1. FIRE_BASE 5 and FADING_BASE 6 equal the base bitmap numbers _seedbase
 * copies into status; plain bases keep a status of 0 to 4, and EXPLODING_BASE is set only by
 * _animatebase.
 */
public static String  _initstatusdata() throws Exception{
mostCurrent._statusdata.Initialize();
mostCurrent._statusdata.ON_BASE = 0;
mostCurrent._statusdata.JUMPING = 1;
mostCurrent._statusdata.FALLING = 2;
mostCurrent._statusdata.KILL_PLAYER = 3;
mostCurrent._statusdata.LEFT = 0;
mostCurrent._statusdata.RIGHT = 1;
mostCurrent._statusdata.FIRE_BASE = 5;
mostCurrent._statusdata.FADING_BASE = 6;
mostCurrent._statusdata.EXPLODING_BASE = 7;
mostCurrent._statusdata.BONUS_APPLE = 0;
mostCurrent._statusdata.BONUS_CARROT = 1;
return "";
}
/**
 * Wind puffs are player-sized, five frames at 100 ms, played once and then hidden.
 */
public static String  _initwinddata() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._sprwind.length-1; _i++) {
mostCurrent._sprwind[_i].Initialize();
mostCurrent._sprwind[_i].tRect.Initialize(0,0,0,0);
mostCurrent._sprwind[_i].width = mostCurrent._player.sprite.width;
mostCurrent._sprwind[_i].height = mostCurrent._player.sprite.height;
mostCurrent._sprwind[_i].maxFrames = 5;
mostCurrent._sprwind[_i].frameTick = 100;
mostCurrent._sprwind[_i].looping = Common.False;
mostCurrent._sprwind[_i].maxLoops = 0;
mostCurrent._sprwind[_i].hide = Common.True;
mostCurrent._sprwind[_i].index = _i;
 }
return "";
}
/**
 * Starts a jump unless the player is at the top edge or has used maxJumpsAllowed jumps since the
 * last reset. Each jump spawns a wind puff at the player. The touch x picks the direction: left of
 * the sprite jumps left, right of it jumps right, and over it jumps straight up with the facing
 * kept.
 */
public static String  _jumpplayer(int _x) throws Exception{
if (mostCurrent._player.sprite.tRect.getTop()<=0) {
return "";}
if (mostCurrent._player.jumpCount>=mostCurrent._player.maxJumpsAllowed) {
return "";}
_seedwind();
if (mostCurrent._player.sprite.status==mostCurrent._statusdata.ON_BASE) {
_playsound(_mdp.jump2);
// plain bases shatter when jumped off
if (mostCurrent._base.sprite[mostCurrent._player.onBaseNumber].bmpNo<5) {
_seedbasescatter(mostCurrent._base.sprite[mostCurrent._player.onBaseNumber].bmpNo,mostCurrent._base.sprite[mostCurrent._player.onBaseNumber].tRect);
mostCurrent._base.sprite[mostCurrent._player.onBaseNumber].active = Common.False;
// Shattering also floats bonus-point bitmap 0 and adds 10 points; fire and fading bases are not
// shattered here.
_seedbonuspoint(0);
_updatescore(10);
 }
 }else {
_playsound(_mdp.jump);
 }
mostCurrent._player.sprite.status = mostCurrent._statusdata.JUMPING;
mostCurrent._player.sprite.oY = (float) (mostCurrent._player.beginJumpDy);
mostCurrent._player.jumpCount = mostCurrent._player.jumpCount+1;
if (_x<mostCurrent._player.sprite.tRect.getLeft()) {
mostCurrent._player.jumpDx = -mostCurrent._player.beginJumpDx;
mostCurrent._player.direction = mostCurrent._statusdata.LEFT;
 }else if(_x>mostCurrent._player.sprite.tRect.getRight()) {
mostCurrent._player.jumpDx = mostCurrent._player.beginJumpDx;
mostCurrent._player.direction = mostCurrent._statusdata.RIGHT;
 }else {
mostCurrent._player.jumpDx = 0;
 }
mostCurrent._player.sprite.oX = (float) (mostCurrent._player.jumpDx);
// dxFrame restarts so _moveplayer adds jumpDx on the next maxDxFrames moves.
mostCurrent._player.dxFrame = 0;
// This stamp blocks landing in _detectbase for jumpDelayTick.
mostCurrent._player.jumpDelayTimeLast = DateTime.getNow();
mostCurrent._player.sprite.animated = Common.True;
return "";
}
/**
 * Marks the kill and bounces the player: jumpCount is cleared first so the jump limit cannot block
 * it, and the sprite centre as touch x gives a straight jump. _tmrgame_tick ends the game once
 * killDelayTick (1500 ms) has passed since the stamp set here.
 */
public static String  _killplayer() throws Exception{
mostCurrent._player.killActive = Common.True;
mostCurrent._player.jumpCount = 0;
_jumpplayer(mostCurrent._player.sprite.tRect.getCenterX());
mostCurrent._player.killDelayTimeLast = DateTime.getNow();
_playsound(_mdp.loose);
return "";
}
/**
 * Reads the first entry of the score file into best; that file is the one _createfolders seeds and
 * _savescores rewrites.
 */
public static String  _loadhighscores() throws Exception{
List _xsaved = null;
if (File.getExternalWritable()) {
_xsaved = new List();
_xsaved.Initialize2(File.ReadList(File.getDirRootExternal(),"brightfox/leapingLlamas/saved.txt"));
mostCurrent._score.best = (int) (BA.ObjectToNumber(_xsaved.Get(0)));
 }
return "";
}
/**
 * Loops the background track by replaying it when it completes, while the music switch is set.
 */
public static String  _mdpbg_complete() throws Exception{
if (_mdp.activeBG) {
_mdp.bgMdp.Play();}
return "";
}
/**
 * Moves each active base by its own speed. A base whose top passed the panel bottom is deactivated
 * with its bonus, and a player on it is forced to jump. Otherwise its animation advances; a player
 * on that base is then pinned to it, while a player on no base is tested for landing once 1000 ms
 * of the game have passed and no kill is running.
 */
public static String  _movebases() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._base.sprite.length-1; _i++) {
if (mostCurrent._base.sprite[_i].active) {
_movesprite(mostCurrent._base.sprite[_i]);
// keep the attached bonus sitting on top of its base
if ((mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.FIRE_BASE || mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.FADING_BASE) && (mostCurrent._base.sprite[_i].attatched>=0) && (mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].active)) {
_animatesprite(mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite);
mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.setLeft((int) (mostCurrent._base.sprite[_i].tRect.getLeft()+mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.oX));
mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.setRight((int) (mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.getLeft()+mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.width));
mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.setBottom((int) (mostCurrent._base.sprite[_i].tRect.getTop()+mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.oY));
mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.setTop((int) (mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.tRect.getBottom()-mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].sprite.height));
 }
if (mostCurrent._base.sprite[_i].tRect.getTop()>=mostCurrent._game.pnl.getHeight()) {
mostCurrent._base.sprite[_i].active = Common.False;
if (mostCurrent._base.sprite[_i].attatched>=0) {
mostCurrent._bonus[mostCurrent._base.sprite[_i].attatched].active = Common.False;}
if (mostCurrent._player.sprite.status==mostCurrent._statusdata.ON_BASE && mostCurrent._player.onBaseNumber==_i) {
// jumpCount is cleared so the forced jump ignores the jump limit.
mostCurrent._player.jumpCount = 0;
_jumpplayer(mostCurrent._player.sprite.tRect.getCenterX());
 }
 }else {
_animatebase(_i);
if (mostCurrent._player.sprite.status==mostCurrent._statusdata.ON_BASE) {
if (mostCurrent._player.onBaseNumber==_i) {
// The player's bottom sits one scale unit below the base top, inside the band _detectrectbottom
// accepts.
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._base.sprite[_i].tRect.getTop()+mostCurrent._screen.scale));
mostCurrent._player.sprite.tRect.setTop((int) (mostCurrent._player.sprite.tRect.getBottom()-mostCurrent._player.sprite.height));
 }
 }else {
if (mostCurrent._game.active) {
if (DateTime.getNow()-mostCurrent._game.gameBeginTimeLast>mostCurrent._base.detectPlayerDelaytick && Common.Not(mostCurrent._player.killActive)) {
_detectbase(_i);
 }
 }
 }
 }
 }
 }
return "";
}
/**
 * Moves one fence half up by fencedata.oY. A half whose bottom reaches 0 deactivates the whole
 * fence; during a game with no kill running, touching a half after the 1000 ms grace period kills
 * the player.
 */
public static String  _movefence(int _iline,int _ihalf) throws Exception{
mostCurrent._fencedata.fence[_iline].sprite[_ihalf].tRect.setTop(mostCurrent._fencedata.fence[_iline].sprite[_ihalf].tRect.getTop()+mostCurrent._fencedata.oY);
mostCurrent._fencedata.fence[_iline].sprite[_ihalf].tRect.setBottom(mostCurrent._fencedata.fence[_iline].sprite[_ihalf].tRect.getTop()+mostCurrent._fencedata.height);
if (mostCurrent._fencedata.fence[_iline].sprite[_ihalf].tRect.getBottom()<=0) {
mostCurrent._fencedata.fence[_iline].active = Common.False;
 }else {
if (mostCurrent._game.active && Common.Not(mostCurrent._player.killActive)) {
if (DateTime.getNow()-mostCurrent._game.gameBeginTimeLast>mostCurrent._base.detectPlayerDelaytick && _detectfence(mostCurrent._player.sprite.tRect,mostCurrent._fencedata.fence[_iline].sprite[_ihalf].tRect,(int) (mostCurrent._screen.scale*2),(int) (mostCurrent._screen.scale/(double)2))) {
_killplayer();
 }
 }
 }
return "";
}
public static String  _movefences() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._fencedata.fence.length-1; _i++) {
if (mostCurrent._fencedata.fence[_i].active) {
_movefence(_i,0);
_movefence(_i,1);
 }
 }
return "";
}
/**
 * Runs at most once per moveTick and not while on a base. At scale 22.5 a jump moves -38, -31,
 * -24, -17, -10, -3, then oY reaches 4, turns into a fall and moves 22; falling then moves 27, 32,
 * 37, 42 and 45 thereafter. oX starts at plus or minus 3 and gains jumpDx on the first three
 * moves, so drift moves 6, 9, 12 and then 12 each move, also while falling.
 */
public static String  _moveplayer() throws Exception{
if (mostCurrent._game.active && mostCurrent._player.sprite.status!=mostCurrent._statusdata.ON_BASE) {
if (DateTime.getNow()-mostCurrent._player.moveTimeLast>=mostCurrent._player.moveTick) {
if (mostCurrent._player.sprite.status==mostCurrent._statusdata.JUMPING) {
mostCurrent._player.sprite.oY = mostCurrent._player.sprite.oY+mostCurrent._player.jumpDecreaseDy;
if (mostCurrent._player.dxFrame<mostCurrent._player.maxDxFrames) {
mostCurrent._player.sprite.oX = mostCurrent._player.sprite.oX+mostCurrent._player.jumpDx;
mostCurrent._player.dxFrame = mostCurrent._player.dxFrame+1;
 }
if (mostCurrent._player.sprite.oY>=0) {
mostCurrent._player.sprite.status = mostCurrent._statusdata.FALLING;
mostCurrent._player.sprite.oY = (float) (mostCurrent._player.beginFallDy);
 }
 }else if(mostCurrent._player.sprite.status==mostCurrent._statusdata.FALLING) {
mostCurrent._player.sprite.oY = mostCurrent._player.sprite.oY+mostCurrent._player.fallIncreaseDy;
if (mostCurrent._player.sprite.oY>=mostCurrent._player.maxFallingDy) {
mostCurrent._player.sprite.oY = (float) (mostCurrent._player.maxFallingDy);
 }
 }
_movesprite(mostCurrent._player.sprite);
// bounce off the bottom, clamp to the other edges
if (mostCurrent._player.sprite.tRect.getBottom()>mostCurrent._game.pnl.getHeight()) {
mostCurrent._player.sprite.tRect.setBottom(mostCurrent._game.pnl.getHeight());
mostCurrent._player.sprite.tRect.setTop((int) (mostCurrent._player.sprite.tRect.getBottom()-mostCurrent._player.sprite.height));
// Reaching the bottom edge forces a jump from there, which counts against the jump limit.
_jumpplayer(mostCurrent._player.sprite.tRect.getCenterX());
 }else if(mostCurrent._player.sprite.tRect.getTop()<0) {
mostCurrent._player.sprite.tRect.setTop(0);
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.height));
 }
if (mostCurrent._player.sprite.tRect.getLeft()<0) {
mostCurrent._player.sprite.tRect.setLeft(0);
mostCurrent._player.sprite.tRect.setRight((int) (mostCurrent._player.sprite.tRect.getLeft()+mostCurrent._player.sprite.width));
 }else if(mostCurrent._player.sprite.tRect.getRight()>mostCurrent._game.pnl.getWidth()) {
mostCurrent._player.sprite.tRect.setRight(mostCurrent._game.pnl.getWidth());
mostCurrent._player.sprite.tRect.setLeft((int) (mostCurrent._player.sprite.tRect.getRight()-mostCurrent._player.sprite.width));
 }
mostCurrent._player.moveTimeLast = DateTime.getNow();
 }
 }
return "";
}
/**
 * Adds the float offsets to the integer rect and truncates, then rebuilds right and bottom from
 * the float size; e.g. top 100 with oY 6.6 becomes 106, so fractional speeds lose their fraction
 * on every move.
 */
public static String  _movesprite(_spritetype _sprite) throws Exception{
_sprite.tRect.setLeft((int) (_sprite.tRect.getLeft()+_sprite.oX));
_sprite.tRect.setRight((int) (_sprite.tRect.getLeft()+_sprite.width));
_sprite.tRect.setTop((int) (_sprite.tRect.getTop()+_sprite.oY));
_sprite.tRect.setBottom((int) (_sprite.tRect.getTop()+_sprite.height));
return "";
}
/**
 * A sound already playing restarts from the beginning instead of overlapping; nothing plays while
 * effects are switched off.
 */
public static String  _playsound(MediaPlayerWrapper _sound) throws Exception{
if (_mdp.active) {
if (_sound.IsPlaying()) {
_sound.setPosition(0);}
_sound.Play();
 }
return "";
}
/**
 * Creates only the static holders; _initslidingpanels and _initsounds initialize them later, on
 * every activity creation.
 */
public static String  _process_globals() throws Exception{
_phonedata = new Phone();
_tmranimatepanel = new Timer();
_tmrcustompanel = new Timer();
_tmrtimer = new Timer();
_tmranimategrid = new Timer();
_mdp = new _mdptype();
return "";
}
/**
 * _exitgame calls this just before exiting; _initsounds would have to run again before any of
 * these players is used.
 */
public static String  _releasesounds() throws Exception{
_mdp.boom.Release();
_mdp.loose.Release();
_mdp.win.Release();
_mdp.jump.Release();
_mdp.jump2.Release();
_mdp.fade.Release();
_mdp.click.Release();
_mdp.bgMdp.Release();
return "";
}
/**
 * Clearing active and animated and setting attatched to -1 frees every slot for _seedbase;
 * fragment groups are freed as well.
 */
public static String  _resetbases() throws Exception{
int _i = 0;
int _i2 = 0;
for (_i = 0; _i <= mostCurrent._base.sprite.length-1; _i++) {
mostCurrent._base.sprite[_i].active = Common.False;
mostCurrent._base.sprite[_i].animated = Common.False;
mostCurrent._base.sprite[_i].attatched = -1;
 }
for (_i2 = 0; _i2 <= mostCurrent._basescatter.length-1; _i2++) {
mostCurrent._basescatter[_i2].active = Common.False;
 }
return "";
}
public static String  _resetbonuses() throws Exception{
int _i = 0;
int _i2 = 0;
for (_i = 0; _i <= mostCurrent._bonus.length-1; _i++) {
mostCurrent._bonus[_i].active = Common.False;
 }
for (_i2 = 0; _i2 <= mostCurrent._bonuspoint.length-1; _i2++) {
mostCurrent._bonuspoint[_i2].active = Common.False;
 }
return "";
}
public static String  _resetfences() throws Exception{
int _i = 0;
mostCurrent._fencedata.seedOy = 0;
for (_i = 0; _i <= mostCurrent._fencedata.fence.length-1; _i++) {
mostCurrent._fencedata.fence[_i].active = Common.False;
 }
return "";
}
/**
 * At the end of a slide panel 0 is parked off the right edge and panel 1 snapped to x 0, fixing
 * any shortfall of the fixed-step slide.
 */
public static String  _resetpanel(int _i) throws Exception{
mostCurrent._anmpanel[_i].active = Common.False;
if (_i==0) {
mostCurrent._anmpanel[_i].pnl.setLeft((int) (mostCurrent._screen.x));}
if (_i==1) {
mostCurrent._anmpanel[_i].pnl.setLeft(0);}
return "";
}
/**
 * Places the player at the top of the panel, centred over base slot 0's current rect, and starts a
 * fall; moveTimeLast is stamped so the first move waits a full moveTick.
 */
public static String  _resetplayer() throws Exception{
mostCurrent._player.sprite.tRect.setLeft((int) (mostCurrent._base.sprite[0].tRect.getLeft()+(mostCurrent._base.sprite[0].width-mostCurrent._player.sprite.width)/(double)2));
mostCurrent._player.sprite.tRect.setRight((int) (mostCurrent._player.sprite.tRect.getLeft()+mostCurrent._player.sprite.width));
mostCurrent._player.sprite.tRect.setTop(0);
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.height));
mostCurrent._player.sprite.status = mostCurrent._statusdata.FALLING;
mostCurrent._player.sprite.oY = (float) (mostCurrent._player.beginFallDy);
mostCurrent._player.sprite.oX = 0;
mostCurrent._player.sprite.frame = 0;
mostCurrent._player.sprite.animated = Common.False;
mostCurrent._player.moveTimeLast = DateTime.getNow();
mostCurrent._player.jumpCount = 0;
mostCurrent._player.direction = mostCurrent._statusdata.LEFT;
mostCurrent._player.killActive = Common.False;
return "";
}
/**
 * Clears the score label; the first per-second point arrives 1000 ms after timeLast.
 */
public static String  _resetscore() throws Exception{
mostCurrent._score.current = 0;
mostCurrent._score.cvs.DrawColor(Colors.Transparent);
mostCurrent._score.timeLast = DateTime.getNow();
return "";
}
public static String  _resetwind() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._sprwind.length-1; _i++) {
mostCurrent._sprwind[_i].active = Common.False;
 }
return "";
}
/**
 * Rewrites the file with a one-entry list holding best, the format _loadhighscores reads; skipped
 * when external storage is not writable.
 */
public static String  _savescores() throws Exception{
List _xsaved = null;
if (File.getExternalWritable()) {
_xsaved = new List();
_xsaved.Initialize();
_xsaved.Add((Object)(mostCurrent._score.best));
File.WriteList(File.getDirRootExternal(),"brightfox/leapingLlamas/saved.txt",_xsaved);
 }
return "";
}
/**
 * Scrolls both tiles, then recycles whichever left the panel; the base seed counter grows by the
 * same step, so bases are seeded by distance scrolled, every 21 to 27 ticks with step 11.
 */
public static String  _scrollbg() throws Exception{
_scrollbgtrect(mostCurrent._bg.tRect[0]);
_scrollbgtrect(mostCurrent._bg.tRect[1]);
_updatebgtrect(mostCurrent._bg.tRect[0],mostCurrent._bg.tRect[1]);
_updatebgtrect(mostCurrent._bg.tRect[1],mostCurrent._bg.tRect[0]);
mostCurrent._base.currentOy = mostCurrent._base.currentOy+mostCurrent._bg.oY;
return "";
}
/**
 * Moves one tile down by the scroll step, keeping its height.
 */
public static String  _scrollbgtrect(CanvasWrapper.RectWrapper _rect) throws Exception{
_rect.setTop(_rect.getTop()+mostCurrent._bg.oY);
_rect.setBottom(_rect.getTop()+mostCurrent._bg.height);
return "";
}
/**
 * Seeds at most one base per call, into the first inactive slot, once the scrolled distance
 * reaches seedOy, then resets the counter and draws a new threshold. With all 10 slots busy
 * nothing is seeded and currentOy keeps growing, so the next freed slot fills on the following
 * call.
 */
public static String  _seedbase() throws Exception{
int _i = 0;
if (mostCurrent._base.currentOy>=mostCurrent._base.seedOy) {
for (_i = 0; _i <= mostCurrent._base.sprite.length-1; _i++) {
if (Common.Not(mostCurrent._base.sprite[_i].active)) {
mostCurrent._base.sprite[_i].width = (float) (mostCurrent._base.defaultWidth);
mostCurrent._base.sprite[_i].height = (float) (mostCurrent._base.defaultHeight);
// x is random with at least one scale unit of margin at both sides, and the base starts just above
// the panel.
mostCurrent._base.sprite[_i].tRect.setLeft(Common.Rnd((int) (mostCurrent._screen.scale),(int) (mostCurrent._game.pnl.getWidth()-mostCurrent._base.sprite[_i].width-mostCurrent._screen.scale)));
mostCurrent._base.sprite[_i].tRect.setRight((int) (mostCurrent._base.sprite[_i].tRect.getLeft()+mostCurrent._base.sprite[_i].width));
mostCurrent._base.sprite[_i].tRect.setTop((int) (-mostCurrent._base.sprite[_i].height));
mostCurrent._base.sprite[_i].tRect.setBottom((int) (mostCurrent._base.sprite[_i].tRect.getTop()+mostCurrent._base.sprite[_i].height));
mostCurrent._base.sprite[_i].bmpNo = Common.Rnd(0,mostCurrent._bmpbase.length);
// Each base falls at Rnd(6,9) tenths of the background step; a result of 7 with step 11 gives 7.7,
// which _movesprite truncates to 7 pixels a tick.
mostCurrent._base.sprite[_i].oY = (float) (mostCurrent._bg.oY*(Common.Rnd(6,9)/(double)10));
mostCurrent._base.sprite[_i].oX = 0;
mostCurrent._base.sprite[_i].active = Common.True;
mostCurrent._base.sprite[_i].animated = Common.False;
// the bitmap number doubles as the base status (5 = fire, 6 = fading)
mostCurrent._base.sprite[_i].status = mostCurrent._base.sprite[_i].bmpNo;
mostCurrent._base.sprite[_i].attatched = -1;
if (mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.FIRE_BASE) {
// Fire and fading bases receive a bonus and dissolve frames of 50 ms and 75 ms respectively.
_seedbonus(_i);
mostCurrent._base.sprite[_i].frameTick = 50;
 }else if(mostCurrent._base.sprite[_i].status==mostCurrent._statusdata.FADING_BASE) {
_seedbonus(_i);
mostCurrent._base.sprite[_i].frameTick = 75;
 }
mostCurrent._base.currentOy = 0;
mostCurrent._base.seedOy = Common.Rnd(mostCurrent._base.minSeedOy,mostCurrent._base.maxSeedOy);
return "";
 }
 }
 }
return "";
}
/**
 * Fills the first free fragment group with 15 copies of the base rect, each given a random speed
 * of half to two scale units per axis and a random sign, so pieces fly off in all four diagonal
 * directions. If all three groups are busy no fragments appear.
 */
public static String  _seedbasescatter(int _ibmp,CanvasWrapper.RectWrapper _baserect) throws Exception{
int _j = 0;
int _i = 0;
for (_j = 0; _j <= mostCurrent._basescatter.length-1; _j++) {
if (Common.Not(mostCurrent._basescatter[_j].active)) {
mostCurrent._basescatter[_j].frame = 0;
mostCurrent._basescatter[_j].index = _ibmp;
for (_i = 0; _i <= mostCurrent._basescatter[_j].maxFrames-1; _i++) {
mostCurrent._basescatter[_j].tRect[_i].setLeft(_baserect.getLeft());
mostCurrent._basescatter[_j].tRect[_i].setRight(_baserect.getRight());
mostCurrent._basescatter[_j].tRect[_i].setTop(_baserect.getTop());
mostCurrent._basescatter[_j].tRect[_i].setBottom(_baserect.getBottom());
mostCurrent._basescatter[_j].oX[_i] = Common.Rnd((int) (mostCurrent._screen.scale/(double)2),(int) (mostCurrent._screen.scale*2));
if (Common.Rnd(0,100)<50) {
mostCurrent._basescatter[_j].oX[_i] = -mostCurrent._basescatter[_j].oX[_i];}
mostCurrent._basescatter[_j].oY[_i] = Common.Rnd((int) (mostCurrent._screen.scale/(double)2),(int) (mostCurrent._screen.scale*2));
if (Common.Rnd(0,100)<50) {
mostCurrent._basescatter[_j].oY[_i] = -mostCurrent._basescatter[_j].oY[_i];}
 }
mostCurrent._basescatter[_j].active = Common.True;
mostCurrent._basescatter[_j].frameTimeLast = DateTime.getNow();
return "";
 }
 }
return "";
}
/**
 * Takes the first free bonus of six and attaches it to the base: fire bases get BONUS_APPLE worth
 * 200, fading bases BONUS_CARROT worth 100. With none free the base keeps attatched -1 from
 * _seedbase.
 */
public static String  _seedbonus(int _ibase) throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._bonus.length-1; _i++) {
if (Common.Not(mostCurrent._bonus[_i].active)) {
mostCurrent._bonus[_i].sprite.index = _ibase;
mostCurrent._bonus[_i].sprite.frame = 0;
if (mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FIRE_BASE) {
mostCurrent._bonus[_i].sprite.status = mostCurrent._statusdata.BONUS_APPLE;
mostCurrent._bonus[_i].points = 200;
 }else if(mostCurrent._base.sprite[_ibase].status==mostCurrent._statusdata.FADING_BASE) {
mostCurrent._bonus[_i].sprite.status = mostCurrent._statusdata.BONUS_CARROT;
mostCurrent._bonus[_i].points = 100;
 }
mostCurrent._base.sprite[_ibase].attatched = _i;
mostCurrent._bonus[_i].sprite.animated = Common.True;
mostCurrent._bonus[_i].active = Common.True;
mostCurrent._bonus[_i].sprite.frameDateTimeLast = DateTime.getNow();
return "";
 }
 }
return "";
}
/**
 * Starts a floating score bitmap at the player's top-left corner at full bX by bY size; _ibmp
 * picks one of the three bonus-point bitmaps. Nothing appears when all five are active.
 */
public static String  _seedbonuspoint(int _ibmp) throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._bonuspoint.length-1; _i++) {
if (Common.Not(mostCurrent._bonuspoint[_i].active)) {
mostCurrent._bonuspoint[_i].sprite.bmpNo = _ibmp;
mostCurrent._bonuspoint[_i].sprite.width = mostCurrent._bonuspoint[_i].sprite.bX;
mostCurrent._bonuspoint[_i].sprite.height = mostCurrent._bonuspoint[_i].sprite.bY;
mostCurrent._bonuspoint[_i].sprite.tRect.setLeft(mostCurrent._player.sprite.tRect.getLeft());
mostCurrent._bonuspoint[_i].sprite.tRect.setRight((int) (mostCurrent._bonuspoint[_i].sprite.tRect.getLeft()+mostCurrent._bonuspoint[_i].sprite.width));
mostCurrent._bonuspoint[_i].sprite.tRect.setTop(mostCurrent._player.sprite.tRect.getTop());
mostCurrent._bonuspoint[_i].sprite.tRect.setBottom((int) (mostCurrent._bonuspoint[_i].sprite.tRect.getTop()+mostCurrent._bonuspoint[_i].sprite.height));
mostCurrent._bonuspoint[_i].sprite.frame = 0;
mostCurrent._bonuspoint[_i].sprite.frameDateTimeLast = DateTime.getNow();
mostCurrent._bonuspoint[_i].active = Common.True;
return "";
 }
 }
return "";
}
/**
 * Counts upward scroll since the last fence by subtracting the negative oY, and once half a panel
 * height is reached seeds the first free fence of three just below the panel. If none is free,
 * seedOy stays above the threshold and the next freed fence seeds at once.
 */
public static String  _seedfence() throws Exception{
int _i = 0;
int _randomx = 0;
if (mostCurrent._game.active) {
mostCurrent._fencedata.seedOy = mostCurrent._fencedata.seedOy-mostCurrent._fencedata.oY;
if (mostCurrent._fencedata.seedOy>=mostCurrent._fencedata.maxSeedOy) {
for (_i = 0; _i <= mostCurrent._fencedata.fence.length-1; _i++) {
if (Common.Not(mostCurrent._fencedata.fence[_i].active)) {
// two fence halves with a gap between them at a random position
_randomx = Common.Rnd((int) (-(mostCurrent._fencedata.width-mostCurrent._fencedata.gap/(double)2)),-mostCurrent._fencedata.gap);
mostCurrent._fencedata.fence[_i].sprite[0].tRect.setLeft(_randomx);
mostCurrent._fencedata.fence[_i].sprite[0].tRect.setRight(mostCurrent._fencedata.fence[_i].sprite[0].tRect.getLeft()+mostCurrent._fencedata.width);
mostCurrent._fencedata.fence[_i].sprite[0].tRect.setTop(mostCurrent._game.pnl.getHeight());
mostCurrent._fencedata.fence[_i].sprite[0].tRect.setBottom(mostCurrent._fencedata.fence[_i].sprite[0].tRect.getTop()+mostCurrent._fencedata.height);
mostCurrent._fencedata.fence[_i].sprite[0].active = Common.True;
_randomx = _randomx+mostCurrent._fencedata.width+mostCurrent._fencedata.gap;
mostCurrent._fencedata.fence[_i].sprite[1].tRect.setLeft(_randomx);
mostCurrent._fencedata.fence[_i].sprite[1].tRect.setRight(mostCurrent._fencedata.fence[_i].sprite[1].tRect.getLeft()+mostCurrent._fencedata.width);
mostCurrent._fencedata.fence[_i].sprite[1].tRect.setTop(mostCurrent._game.pnl.getHeight());
mostCurrent._fencedata.fence[_i].sprite[1].tRect.setBottom(mostCurrent._fencedata.fence[_i].sprite[1].tRect.getTop()+mostCurrent._fencedata.height);
mostCurrent._fencedata.fence[_i].sprite[1].active = Common.True;
mostCurrent._fencedata.fence[_i].active = Common.True;
mostCurrent._fencedata.seedOy = 0;
return "";
 }
 }
 }
 }
return "";
}
/**
 * Places the first inactive of three wind sprites on the player and starts its one-shot animation;
 * none appears while all three are playing.
 */
public static String  _seedwind() throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._sprwind.length-1; _i++) {
if (Common.Not(mostCurrent._sprwind[_i].active)) {
mostCurrent._sprwind[_i].tRect.setLeft(mostCurrent._player.sprite.tRect.getLeft());
mostCurrent._sprwind[_i].tRect.setRight((int) (mostCurrent._sprwind[_i].tRect.getLeft()+mostCurrent._sprwind[_i].width));
mostCurrent._sprwind[_i].tRect.setTop(mostCurrent._player.sprite.tRect.getTop());
mostCurrent._sprwind[_i].tRect.setBottom((int) (mostCurrent._sprwind[_i].tRect.getTop()+mostCurrent._sprwind[_i].height));
mostCurrent._sprwind[_i].frame = 0;
mostCurrent._sprwind[_i].frameDateTimeLast = DateTime.getNow();
mostCurrent._sprwind[_i].animated = Common.True;
mostCurrent._sprwind[_i].active = Common.True;
return "";
 }
 }
return "";
}
/**
 * Moves each active sliding panel a fixed step per 5 ms tick and resets it after a fixed count: on
 * layouts taller than 800 pixels 6 scale units for 5 ticks, otherwise 5 units for 6 ticks, 30
 * units in both cases, e.g. 675 pixels at scale 22.5, before _resetpanel snaps it. The timer stops
 * on the first tick with no active panel.
 */
public static String  _tmranimatepanel_tick() throws Exception{
int _i = 0;
boolean _moving = false;
_moving = Common.False;
for (_i = 0; _i <= 1; _i++) {
if (mostCurrent._anmpanel[_i].active) {
if (mostCurrent._screen.y>800f) {
mostCurrent._anmpanel[_i].pnl.setLeft((int) (mostCurrent._anmpanel[_i].pnl.getLeft()+mostCurrent._anmpanel[_i].oX*6*mostCurrent._screen.scale));
mostCurrent._anmpanel[_i].pnl.setTop((int) (mostCurrent._anmpanel[_i].pnl.getTop()+mostCurrent._anmpanel[_i].oY*6f*mostCurrent._screen.scale));
mostCurrent._anmpanel[_i].count = mostCurrent._anmpanel[_i].count+1;
if (mostCurrent._anmpanel[_i].count==5) {
_resetpanel(_i);
 }
 }else {
mostCurrent._anmpanel[_i].pnl.setLeft((int) (mostCurrent._anmpanel[_i].pnl.getLeft()+mostCurrent._anmpanel[_i].oX*5*mostCurrent._screen.scale));
mostCurrent._anmpanel[_i].pnl.setTop((int) (mostCurrent._anmpanel[_i].pnl.getTop()+mostCurrent._anmpanel[_i].oY*5f*mostCurrent._screen.scale));
mostCurrent._anmpanel[_i].count = mostCurrent._anmpanel[_i].count+1;
if (mostCurrent._anmpanel[_i].count==6) {
_resetpanel(_i);
 }
 }
_moving = Common.True;
 }
 }
if (_moving==Common.False) {
_tmranimatepanel.setEnabled(Common.False);
if ((mostCurrent._anmpanel[1].pnl.getTag()).equals((Object)(_pnl_game))) {
}else if((mostCurrent._anmpanel[1].pnl.getTag()).equals((Object)(_pnl_main))) {
}
 }
// The ad view is raised on every tick so it stays above the moving panels.
mostCurrent._adview1.BringToFront();
return "";
}
/**
 * Steps the message panel by oX in its direction; after frames steps it snaps to endX, stops the
 * timer and starts the queued follow-up message, if any.
 */
public static String  _tmrcustompanel_tick() throws Exception{
mostCurrent._anmpanelcustom.pnl.setLeft(mostCurrent._anmpanelcustom.pnl.getLeft()+mostCurrent._anmpanelcustom.oX*mostCurrent._anmpanelcustom.direction);
mostCurrent._anmpanelcustom.count = mostCurrent._anmpanelcustom.count+1;
if (mostCurrent._anmpanelcustom.count==mostCurrent._anmpanelcustom.frames) {
mostCurrent._anmpanelcustom.active = Common.False;
mostCurrent._anmpanelcustom.pnl.setLeft((int) (mostCurrent._anmpanelcustom.endX));
_tmrcustompanel.setEnabled(Common.False);
if (mostCurrent._anmpanelcustom.altMsg!= null) {
_displaycustompanel(mostCurrent._anmpanelcustom.altMsg);}
 }
return "";
}
/**
 * Runs every 30 ms from _initapp on, whether or not a game is active. Fences and bases are seeded
 * before they move, and bases move and test for landing before the player moves.
 */
public static String  _tmrgame_tick() throws Exception{
_scrollbg();
_seedfence();
_movefences();
_seedbase();
_movebases();
_moveplayer();
// one point per second survived
if (mostCurrent._game.active && Common.Not(mostCurrent._player.killActive)) {
if (DateTime.getNow()-mostCurrent._score.timeLast>=mostCurrent._score.timeTick) {
mostCurrent._score.timeLast = DateTime.getNow();
_updatescore(1);
 }
 }
mostCurrent._game.acsf.Invalidate();
// The kill delay is checked after scoring, so the game ends on the first tick more than 1500 ms
// after _killplayer.
if (mostCurrent._player.killActive) {
if (DateTime.getNow()-mostCurrent._player.killDelayTimeLast>mostCurrent._player.killDelayTick) {
_endgame();
 }
 }
return "";
}
/**
 * Shows a two-entry checklist dialog and writes back what the user left; the music is resumed or
 * paused at once to match, while the effects switch applies on the next _playsound.
 */
public static String  _togglesound() throws Exception{
Map _xmap = null;
_xmap = new Map();
_xmap.Initialize();
_xmap.Put((Object)("Effects"),(Object)(_mdp.active));
_xmap.Put((Object)("Music"),(Object)(_mdp.activeBG));
Common.InputMap(_xmap,"Toggle Sound",mostCurrent.activityBA);
_mdp.active = BA.ObjectToBoolean(_xmap.Get((Object)("Effects")));
_mdp.activeBG = BA.ObjectToBoolean(_xmap.Get((Object)("Music")));
if (_mdp.activeBG) {
_mdp.bgMdp.Play();
 }else {
_mdp.bgMdp.Pause();
 }
return "";
}
/**
 * When a tile's top reaches the panel bottom it is moved to sit directly above the other tile,
 * keeping the two contiguous.
 */
public static String  _updatebgtrect(CanvasWrapper.RectWrapper _trect,CanvasWrapper.RectWrapper _ptrect) throws Exception{
if (_trect.getTop()>=mostCurrent._game.pnl.getHeight()) {
_trect.setTop(_ptrect.getTop()-mostCurrent._bg.height);
_trect.setBottom(_ptrect.getTop());
 }
return "";
}
/**
 * _hl decides whether the given bitmap replaces the background; hiding sends the panel behind its
 * siblings.
 */
public static String  _updatepanelhl(PanelWrapper _pnl,boolean _hl,CanvasWrapper.BitmapWrapper _bmp,boolean _setvisible) throws Exception{
if (_setvisible) {
if (_hl) {
_pnl.SetBackgroundImage(_bmp.getObject());}
_pnl.BringToFront();
_pnl.setVisible(Common.True);
 }else {
_pnl.SendToBack();
_pnl.setVisible(Common.False);
 }
return "";
}
/**
 * Adds points and redraws the running score with the bmp digit set, then logs the new total.
 */
public static String  _updatescore(int _points) throws Exception{
mostCurrent._score.current = mostCurrent._score.current+_points;
_displaynumber(mostCurrent._score.current,mostCurrent._score.cvs,mostCurrent._score.tRect,mostCurrent._score.lbl,mostCurrent._score.bmp);
Common.Log("Score: "+BA.NumberToString(mostCurrent._score.current));
return "";
}
/**
 * Asks for confirmation, then opens a store search page through a browser intent.
 */
public static String  _wazumbiclick() throws Exception{
int _res = 0;
Phone.PhoneIntents _intents = null;
_res = Common.Msgbox2("","Check out more apps by Brightfox!","Go for it!","","Cancel",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_res==DialogResponse.POSITIVE) {
_intents = new Phone.PhoneIntents();
Common.StartActivity(mostCurrent.activityBA,(Object)(_intents.OpenBrowser("http://play.google.com/store/search?q=brightfox")));
 }
return "";
}
public static String  _writeword(String _s,CanvasWrapper _cvs,CanvasWrapper.RectWrapper _trect,int _cw,int _ch) throws Exception{
return "";
}
/**
 * Holds eight sound players and the effect and music switches; Initialize creates the players
 * unloaded with both switches off, and _initsounds loads them and turns both on.
 */
public static class _mdptype{
public boolean IsInitialized;
public boolean active;
public boolean activeBG;
public MediaPlayerWrapper loose;
public MediaPlayerWrapper boom;
public MediaPlayerWrapper win;
public MediaPlayerWrapper jump;
public MediaPlayerWrapper jump2;
public MediaPlayerWrapper fade;
public MediaPlayerWrapper bgMdp;
public MediaPlayerWrapper click;
public void Initialize() {
IsInitialized = true;
active = false;
activeBG = false;
loose = new MediaPlayerWrapper();
boom = new MediaPlayerWrapper();
fade = new MediaPlayerWrapper();
win = new MediaPlayerWrapper();
jump = new MediaPlayerWrapper();
jump2 = new MediaPlayerWrapper();
bgMdp = new MediaPlayerWrapper();
click = new MediaPlayerWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Main message: a message record plus five buttons and the best-score label, points label and the
 * canvas drawn onto the points label.
 */
public static class _msgmaintype{
public boolean IsInitialized;
public _msgtype msg;
public ButtonWrapper[] btn;
public LabelWrapper lblScore;
public LabelWrapper lblPoints;
public CanvasWrapper cvsPoints;
public void Initialize() {
IsInitialized = true;
msg = new _msgtype();
btn = new ButtonWrapper[5];
{
int d0 = btn.length;
for (int i0 = 0;i0 < d0;i0++) {
btn[i0] = new ButtonWrapper();
}
}
lblScore = new LabelWrapper();
lblPoints = new LabelWrapper();
cvsPoints = new CanvasWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Info message: a message record with a single exit button.
 */
public static class _msginfotype{
public boolean IsInitialized;
public _msgtype msg;
public ButtonWrapper btn;
public void Initialize() {
IsInitialized = true;
msg = new _msgtype();
btn = new ButtonWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Slide description of a message panel: the directions are -1 or 1 multipliers of the step, the
 * end x values are where _tmrcustompanel_tick snaps the panel, and maxFrames is the number of
 * steps.
 */
public static class _msgtype{
public boolean IsInitialized;
public boolean active;
public PanelWrapper pnl;
public LabelWrapper lblTitle;
public CanvasWrapper cvsTitle;
public String strTitle;
public ButtonWrapper btnExit;
public CanvasWrapper.RectWrapper tRect;
public int displayDirection;
public int hideDirection;
public int displayEndX;
public int hideEndX;
public int maxFrames;
public void Initialize() {
IsInitialized = true;
active = false;
pnl = new PanelWrapper();
lblTitle = new LabelWrapper();
cvsTitle = new CanvasWrapper();
strTitle = "";
btnExit = new ButtonWrapper();
tRect = new CanvasWrapper.RectWrapper();
displayDirection = 0;
hideDirection = 0;
displayEndX = 0;
hideEndX = 0;
maxFrames = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Player state: the sprite, 2x4 normal and kill bitmaps indexed by direction then frame, jump and
 * fall parameters in pixels, and millisecond timestamps compared with DateTime.getNow.
 */
public static class _playertype{
public boolean IsInitialized;
public boolean active;
public _spritetype sprite;
public CanvasWrapper.BitmapWrapper[][] bmp;
public CanvasWrapper.BitmapWrapper[][] bmpKill;
public int direction;
public int beginJumpDy;
public int jumpDecreaseDy;
public int maxJumpDy;
public int beginJumpDx;
public int jumpDx;
public int jumpCount;
public long jumpDelayTick;
public long jumpDelayTimeLast;
public int maxJumpsAllowed;
public int dxFrame;
public int maxDxFrames;
public int maxFallingDy;
public int beginFallDy;
public int fallIncreaseDy;
public long moveTick;
public long moveTimeLast;
public int onBaseNumber;
public long killDelayTimeLast;
public long killDelayTick;
public boolean killActive;
public void Initialize() {
IsInitialized = true;
active = false;
sprite = new _spritetype();
bmp = new CanvasWrapper.BitmapWrapper[2][];
{
int d0 = bmp.length;
int d1 = 4 ;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new CanvasWrapper.BitmapWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
bmp[i0][i1] = new CanvasWrapper.BitmapWrapper();
}
}
}
bmpKill = new CanvasWrapper.BitmapWrapper[2][];
{
int d0 = bmpKill.length;
int d1 = 4 ;
for (int i0 = 0;i0 < d0;i0++) {
bmpKill[i0] = new CanvasWrapper.BitmapWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
bmpKill[i0][i1] = new CanvasWrapper.BitmapWrapper();
}
}
}
direction = 0;
beginJumpDy = 0;
jumpDecreaseDy = 0;
maxJumpDy = 0;
beginJumpDx = 0;
jumpDx = 0;
jumpCount = 0;
jumpDelayTick = 0;
jumpDelayTimeLast = 0;
maxJumpsAllowed = 0;
dxFrame = 0;
maxDxFrames = 0;
maxFallingDy = 0;
beginFallDy = 0;
fallIncreaseDy = 0;
moveTick = 0;
moveTimeLast = 0;
onBaseNumber = 0;
killDelayTimeLast = 0;
killDelayTick = 0;
killActive = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Status codes; Initialize sets them all to 0, so they only differ after _initstatusdata.
 */
public static class _statustype{
public boolean IsInitialized;
public int ON_BASE;
public int JUMPING;
public int FALLING;
public int LEFT;
public int RIGHT;
public int FADING_BASE;
public int EXPLODING_BASE;
public int FIRE_BASE;
public int BONUS_CARROT;
public int BONUS_APPLE;
public int KILL_PLAYER;
public void Initialize() {
IsInitialized = true;
JUMPING = 0;
ON_BASE = 0;
FALLING = 0;
LEFT = 0;
RIGHT = 0;
FADING_BASE = 0;
EXPLODING_BASE = 0;
FIRE_BASE = 0;
BONUS_CARROT = 0;
BONUS_APPLE = 0;
KILL_PLAYER = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Shared state of every moving or animated item: tRect is the integer draw rect and width/height
 * the float size, oX and oY are the offsets _movesprite adds, and frame, maxFrames, frameTick,
 * looping, maxLoops, hide and animated drive _animatesprite. Initialize sets attatched to 0, so
 * bases depend on _resetbases and _seedbase setting -1.
 */
public static class _spritetype{
public boolean IsInitialized;
public boolean active;
public boolean hide;
public CanvasWrapper.RectWrapper tRect;
public int frame;
public boolean animated;
public int maxFrames;
public long frameDateTimeLast;
public long frameTick;
public int status;
public float width;
public float height;
public float top;
public float bottom;
public float left;
public float right;
public boolean looping;
public int loopCount;
public int maxLoops;
public boolean scrolling;
public int statusCurrent;
public int category;
public float dX;
public float dY;
public float bX;
public float bY;
public float eX;
public float eY;
public float oX;
public float oY;
public float maxY;
public float maxX;
public int index;
public int bmpNo;
public int attatched;
public void Initialize() {
IsInitialized = true;
active = false;
hide = false;
tRect = new CanvasWrapper.RectWrapper();
frame = 0;
animated = false;
maxFrames = 0;
frameDateTimeLast = 0;
frameTick = 0;
status = 0;
width = 0f;
height = 0f;
top = 0f;
bottom = 0f;
left = 0f;
right = 0f;
looping = false;
loopCount = 0;
maxLoops = 0;
scrolling = false;
statusCurrent = 0;
category = 0;
dX = 0f;
dY = 0f;
bX = 0f;
bY = 0f;
eX = 0f;
eY = 0f;
oX = 0f;
oY = 0f;
maxY = 0f;
maxX = 0f;
index = 0;
bmpNo = 0;
attatched = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Slide state used both by the two-panel slide and by the message slide; oX is an int, so a
 * fractional step is truncated.
 */
public static class _anmpaneldata{
public boolean IsInitialized;
public _msgtype msg;
public _msgtype altMsg;
public boolean active;
public PanelWrapper pnl;
public int activePanel;
public int nextPanel;
public int oX;
public float oY;
public int count;
public int frames;
public float endY;
public float endX;
public int direction;
public void Initialize() {
IsInitialized = true;
msg = new _msgtype();
altMsg = new _msgtype();
active = false;
pnl = new PanelWrapper();
activePanel = 0;
nextPanel = 0;
oX = 0;
oY = 0f;
count = 0;
frames = 0;
endY = 0f;
endX = 0f;
direction = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One fence row of two halves: sprite[0] left of the gap and sprite[1] right of it, as _seedfence
 * places them.
 */
public static class _fencetype{
public boolean IsInitialized;
public boolean active;
public _spritetype[] sprite;
public void Initialize() {
IsInitialized = true;
active = false;
sprite = new _spritetype[2];
{
int d0 = sprite.length;
for (int i0 = 0;i0 < d0;i0++) {
sprite[i0] = new _spritetype();
}
}
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Fence geometry and seeding counters shared by the three rows.
 */
public static class _fencedatatype{
public boolean IsInitialized;
public int maxFences;
public _fencetype[] fence;
public int oY;
public CanvasWrapper.BitmapWrapper bmp;
public int width;
public int height;
public int gap;
public int seedOy;
public int maxSeedOy;
public void Initialize() {
IsInitialized = true;
gap = 0;
fence = new _fencetype[3];
{
int d0 = fence.length;
for (int i0 = 0;i0 < d0;i0++) {
fence[i0] = new _fencetype();
}
}
oY = 0;
bmp = new CanvasWrapper.BitmapWrapper();
width = 0;
height = 0;
seedOy = 0;
maxSeedOy = 0;
maxFences = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Serves both as a base bonus, whose points are read on landing, and as a floating score bitmap,
 * where only active and the sprite are used.
 */
public static class _bonustype{
public boolean IsInitialized;
public boolean active;
public _spritetype sprite;
public int points;
public void Initialize() {
IsInitialized = true;
active = false;
sprite = new _spritetype();
points = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Game panel, its accelerated surface, the 30 ms timer, the active flag and the start time used
 * for the 1000 ms collision grace period.
 */
public static class _gametype{
public boolean IsInitialized;
public boolean active;
public int offsetTop;
public PanelWrapper pnl;
public PanelWrapper pnlActive;
public AcceleratedSurface acsf;
public Timer tmr;
public int difficutly;
public long inactiveDy;
public int columns;
public int smileyColors;
public boolean superKill;
public long gameBeginTimeLast;
public void Initialize() {
IsInitialized = true;
active = false;
pnl = new PanelWrapper();
offsetTop = 0;
pnlActive = new PanelWrapper();
acsf = new AcceleratedSurface();
tmr = new Timer();
difficutly = 0;
inactiveDy = 0;
columns = 0;
smileyColors = 0;
superKill = false;
gameBeginTimeLast = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Ten base sprites and seed counters; currentOy grows with each scroll step, and seedOy is the
 * random distance at which _seedbase adds the next base.
 */
public static class _basetype{
public boolean IsInitialized;
public int STANDARD;
public int FIRE;
public int FADE;
public int minSeedOy;
public int maxSeedOy;
public int currentOy;
public int defaultWidth;
public int defaultHeight;
public int seedOy;
public int[] seedX;
public boolean[] seedXActive;
public _spritetype[] sprite;
public long detectPlayerDelaytick;
public void Initialize() {
IsInitialized = true;
STANDARD = 0;
FIRE = 0;
FADE = 0;
minSeedOy = 0;
maxSeedOy = 0;
currentOy = 0;
defaultWidth = 0;
defaultHeight = 0;
seedOy = 0;
seedX = new int[5];
seedXActive = new boolean[5];
sprite = new _spritetype[10];
{
int d0 = sprite.length;
for (int i0 = 0;i0 < d0;i0++) {
sprite[i0] = new _spritetype();
}
}
detectPlayerDelaytick = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Running score and best score, the score label and its canvas, the scratch rect for digit
 * placement and the two ten-bitmap digit sets; timeLast and timeTick pace the per-second point.
 */
public static class _scoretype{
public boolean IsInitialized;
public LabelWrapper lbl;
public CanvasWrapper cvs;
public int current;
public CanvasWrapper.RectWrapper tRect;
public CanvasWrapper.BitmapWrapper[] bmp;
public CanvasWrapper.BitmapWrapper[] bmp2;
public long timeTick;
public long timeLast;
public int best;
public void Initialize() {
IsInitialized = true;
lbl = new LabelWrapper();
cvs = new CanvasWrapper();
current = 0;
tRect = new CanvasWrapper.RectWrapper();
bmp = new CanvasWrapper.BitmapWrapper[10];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new CanvasWrapper.BitmapWrapper();
}
}
bmp2 = new CanvasWrapper.BitmapWrapper[10];
{
int d0 = bmp2.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp2[i0] = new CanvasWrapper.BitmapWrapper();
}
}
timeTick = 0;
timeLast = 0;
best = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Two background tiles with their rects, the tile height, and the per-tick scroll step oY that
 * starts at defaultOy.
 */
public static class _bgdata{
public boolean IsInitialized;
public boolean active;
public CanvasWrapper.BitmapWrapper[] bmp;
public CanvasWrapper.RectWrapper[] tRect;
public int height;
public int defaultOy;
public int oY;
public long tick;
public long timeLast;
public void Initialize() {
IsInitialized = true;
active = false;
bmp = new CanvasWrapper.BitmapWrapper[2];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new CanvasWrapper.BitmapWrapper();
}
}
tRect = new CanvasWrapper.RectWrapper[2];
{
int d0 = tRect.length;
for (int i0 = 0;i0 < d0;i0++) {
tRect[i0] = new CanvasWrapper.RectWrapper();
}
}
defaultOy = 0;
oY = 0;
height = 0;
tick = 0;
timeLast = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Layout width x, height y, and scale, which _initscreen sets to x divided by 32.
 */
public static class _screendata{
public boolean IsInitialized;
public float x;
public float y;
public float scale;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
scale = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Fifteen fragments of one shattered base, each with its own rect and integer per-axis velocity;
 * index selects the bitmap row in _bmpbasescatter.
 */
public static class _scattertype{
public boolean IsInitialized;
public boolean active;
public int frame;
public int maxFrames;
public long frameTick;
public long frameTimeLast;
public int index;
public CanvasWrapper.RectWrapper[] tRect;
public int width;
public int height;
public int[] oX;
public int[] oY;
public void Initialize() {
IsInitialized = true;
active = false;
frame = 0;
maxFrames = 0;
frameTick = 0;
frameTimeLast = 0;
index = 0;
width = 0;
height = 0;
tRect = new CanvasWrapper.RectWrapper[15];
{
int d0 = tRect.length;
for (int i0 = 0;i0 < d0;i0++) {
tRect[i0] = new CanvasWrapper.RectWrapper();
}
}
oX = new int[15];
oY = new int[15];
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
