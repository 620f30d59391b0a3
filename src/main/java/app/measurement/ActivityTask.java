/*
 * Queues one call to the measurement service as a task. Each constructor records a kind code and
 * up to two arguments in first and second, and execute switches on kind to cast them back and make
 * the matching service call. The host is stored in target and also passed to the BaseTask
 * constructor, directly for a ServiceHolder or through its service field for an ActivityHolder.
 * Because the fields are typed Object, the casts in each branch of execute must match what that
 * kind's constructor stored. onFailure answers with null for kinds 1 and 2 and does nothing for
 * the others.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

import wrapper.ObjectWrapper;

/**
 * A {@link BaseTask} that forwards one call to the measurement service:
 * <ul>
 *   <li>kind 0 — {@code logHealthData}</li>
 *   <li>kind 1 — {@code performAction}</li>
 *   <li>kind 2 — {@code getMaxUserProperties}</li>
 *   <li>kind 3 — {@code onActivityCreated}</li>
 *   <li>kind 4 — {@code onActivitySaveInstanceState}</li>
 * </ul>
 */
public final class ActivityTask extends BaseTask {
    /**
     * Selects the branch taken by execute and onFailure and is fixed by the constructor; any value
     * other than 0 to 3 falls to the default branch, which handles kind 4.
     */
    public final int kind;
    /**
     * The primary argument, whose type depends on kind: a String key for 0 and 2, a Bundle for 1
     * and 3, and the Activity for 4.
     */
    public final Object first;
    /**
     * Holds a ServiceHolder for kinds 0 to 2 and an ActivityHolder for kinds 3 and 4, and execute
     * casts it to match.
     */
    public final Object target;
    /**
     * A ResultCallback for kinds 1, 2 and 4, the Activity for kind 3, and the logged value for
     * kind 0.
     */
    public final Object second;

    /**
     * For kind 4 the activity goes in first and the callback in second, which is the reverse of
     * the slot order kind 3 uses for its activity.
     */
    public ActivityTask(ActivityHolder host, Activity activity, ResultCallback callback) {
        super(host.service, true);
        this.kind = 4;
        target = host;
        first = activity;
        second = callback;
    }

    public ActivityTask(ServiceHolder host, Bundle payload, ResultCallback callback) {
        super(host, true);
        this.kind = 1;
        target = host;
        first = payload;
        second = callback;
    }

    /**
     * For kind 3 the saved-state bundle goes in first and the activity in second.
     */
    public ActivityTask(ActivityHolder host, Bundle bundle, Activity activity) {
        super(host.service, true);
        this.kind = 3;
        target = host;
        first = bundle;
        second = activity;
    }

    // The only variant created with false as the second BaseTask argument
    public ActivityTask(ServiceHolder host, String key, Object value) {
        super(host, false);
        this.kind = 0;
        target = host;
        first = key;
        second = value;
    }

    public ActivityTask(ServiceHolder host, String key, ResultCallback callback) {
        super(host, true);
        this.kind = 2;
        target = host;
        first = key;
        second = callback;
    }

    @Override
    public void onFailure() {
        // Kinds 1 and 2 call their callback with a null result. Every other kind returns without
        // touching second, and that includes kind 4, where second is also a callback.
        switch (this.kind) {
            case 1: {
                ((ResultCallback) second).onResult(null);
                break;
            }
            case 2: {
                ((ResultCallback) second).onResult(null);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                // level 5, the value wrapped, and two wrapped nulls
                MeasurementService service = ((ServiceHolder) target).measurementService;
                Objects.requireNonNull(service, "null reference");
                service.logHealthData(5, (String) first, new ObjectWrapper(second), new ObjectWrapper(null), new ObjectWrapper(null));
                break;
            }
            case 1: {
                MeasurementService service = ((ServiceHolder) target).measurementService;
                Objects.requireNonNull(service, "null reference");
                // The action is stamped with the task's creation time, not the time execute runs.
                service.performAction((Bundle) first, (ResultCallback) second, super.creationTime);
                break;
            }
            case 2: {
                MeasurementService service = ((ServiceHolder) target).measurementService;
                Objects.requireNonNull(service, "null reference");
                service.getMaxUserProperties((String) first, (ResultCallback) second);
                break;
            }
            case 3: {
                // Only the screen-service bundle of the saved state is passed on.
                Bundle screenBundle;
                // A null saved state gives a null bundle. A non-null one gives a new bundle that
                // holds at most the screen-service entry; it stays empty if that entry is missing
                // or is not itself a Bundle.
                if (((Bundle) first) != null) {
                    screenBundle = new Bundle();
                    if (((Bundle) first).containsKey("com.google.app_measurement.screen_service")) {
                        Object screenService = ((Bundle) first).get("com.google.app_measurement.screen_service");
                        if (screenService instanceof Bundle) {
                            screenBundle.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
                        }
                    }
                } else {
                    screenBundle = null;
                }
                // Kinds 3 and 4 reach the service through the ActivityHolder's service field,
                // which is the same holder that was handed to BaseTask.
                MeasurementService service = ((ActivityHolder) target).service.measurementService;
                Objects.requireNonNull(service, "null reference");
                Activity activity = (Activity) second;
                // The activity lifecycle calls send eventTime, while performAction sends
                // creationTime.
                service.onActivityCreated(new ObjectWrapper(activity), screenBundle, this.eventTime);
                break;
            }
            // This branch covers kind 4, where the activity is stored in first rather than second.
            default: {
                MeasurementService service = ((ActivityHolder) target).service.measurementService;
                Objects.requireNonNull(service, "null reference");
                Activity activity = (Activity) first;
                service.onActivitySaveInstanceState(new ObjectWrapper(activity), (ResultCallback) second, this.eventTime);
                break;
            }
        }
    }
}
