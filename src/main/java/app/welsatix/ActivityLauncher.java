/*
 * Receives an Intent, starts it from the held activity with request code 0 if an activity is
 * present, then reports "Success" to the method result and returns Unit. Success is sent right
 * after the start call, before the started screen returns, and is sent even when there is no
 * activity.
 */
package app.welsatix;

import android.app.Activity;
import android.content.Intent;

import channel.MethodResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityLauncher implements Function1<Object, Object> {
    public final int mode;

    public final Activity activity;
    public final MethodResult callback;

    public ActivityLauncher(final Activity activity, MethodResult callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object data) {
        switch (this.mode) {
            case 0: {
                Intent intent = (Intent) data;
                if (this.activity != null) {
                    this.activity.startActivityForResult(intent, 0);
                }
                this.callback.success("Success");
                break;
            }
            default: {
                Intent intent = (Intent) data;
                // getClass() throws NullPointerException on a null intent, so a null payload fails
                // here before anything is started or reported.
                intent.getClass();
                if (this.activity != null) {
                    this.activity.startActivityForResult(intent, 0);
                }
                this.callback.success("Success");
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
