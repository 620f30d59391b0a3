/*
 * Reads or writes user properties through the holder's measurement service, with kind choosing
 * which. The read constructor stores its ResultCallback in value, so value is the callback for
 * kind 0 and the property value for kind 1. execute casts or wraps value to match, and onFailure
 * answers with null only for reads.
 */
package app.measurement;

import java.util.Objects;

import wrapper.ObjectWrapper;

/**
 * A {@link BaseTask} that wraps a user-property operation.
 *
 * <ul>
 *   <li>kind 0 — reads user properties via
 *       {@code measurementService.getUserProperties(name, origin, enabled, callback)}.</li>
 *   <li>kind 1 — sets a user property via
 *       {@code measurementService.setUserProperty(name, origin, wrappedValue, enabled, creationTime)}.</li>
 * </ul>
 */
public final class UserPropertyTask extends BaseTask {
    /**
     * 0 means a read and 1 a write; any other value makes both execute and onFailure do nothing.
     */
    public final int kind;
    public final String name;
    public final String origin;
    /**
     * Holds the property value for kind 1 and the ResultCallback for kind 0.
     */
    public final Object value;
    public final boolean enabled;
    public final ServiceHolder service;

    public UserPropertyTask(ServiceHolder service, String name, String origin,
                            boolean enabled, ResultCallback callback) {
        super(service, true);
        this.kind = 0;
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.enabled = enabled;
        // The callback is stored in value, and execute and onFailure cast it back for kind 0.
        this.value = callback;
    }

    public UserPropertyTask(ServiceHolder service, String name, String origin,
                            Object value, boolean enabled) {
        super(service, true);
        this.kind = 1;
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public void onFailure() {
        switch (this.kind) {
            case 0: {
                // value holds the ResultCallback; signal failure with no result.
                ((ResultCallback) value).onResult(null);
                break;
            }
            case 1: {
                // nothing to do on failure
                break;
            }
        }
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                MeasurementService measurementService = service.measurementService;
                Objects.requireNonNull(measurementService, "null reference");
                // The properties come back through the callback, not as a return value.
                measurementService.getUserProperties(name, origin, enabled, (ResultCallback) value);
                break;
            }
            case 1: {
                MeasurementService measurementService = service.measurementService;
                Objects.requireNonNull(measurementService, "null reference");
                // The value is wrapped in an ObjectWrapper, and the timestamp is the task's
                // creation time rather than the moment execute runs.
                measurementService.setUserProperty(name, origin, new ObjectWrapper(this.value),
                        enabled, super.creationTime);
                break;
            }
        }
    }
}
