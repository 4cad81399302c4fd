// Replacement for the B4A runtime's modal dialogs, written from main.java's calls.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

/**
 * A modal dialog: showModal returns only when the dialog is answered, while the main looper's
 * messages go on being handled. A dialog closed any other way answers CANCEL.
 */
public class Msgbox implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	public static boolean isDismissing;
	private static Msgbox open;
	private AlertDialog dialog;
	private int result = DialogResponse.CANCEL;
	private boolean done;

	/** Shows the dialog, whose buttons have this as their listener, and waits for the answer. */
	public int showModal(AlertDialog.Builder builder) {
		dialog = builder.setOnDismissListener(this).show();
		Msgbox outer = open;
		open = this;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!done) {
				Message message = (Message) next.invoke(queue);
				if (message == null)
					break;
				message.getTarget().dispatchMessage(message);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open = outer;
		}
		return result;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		result = which;
		done = true;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		done = true;
	}

	/** Closes the open dialog; its modal call answers CANCEL. main passes true, from onPause. */
	public static void dismiss(boolean fromPause) {
		if (open == null)
			return;
		isDismissing = true;
		open.dialog.dismiss();
		open.done = true;
	}
}
