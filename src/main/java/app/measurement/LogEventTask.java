package app.measurement;

import android.os.Bundle;

import java.util.Objects;

/**
 * A {@link BaseTask} that wraps a call to
 * {@link MeasurementService#logEvent MeasurementService.logEvent}.
 *
 * <p>Holds a reference to the originating {@link ServiceHolder} plus the
 * {@code logEvent} arguments. When no timestamp is given, the task's
 * creation time is used.
 */
public final class LogEventTask extends BaseTask {

    public final ServiceHolder service;
    public final Long timestamp;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final boolean includeInternal;
    public final boolean realtime;

    public LogEventTask(ServiceHolder service, Long timestamp, String name,
            String origin, Bundle params, boolean includeInternal,
            boolean realtime) {
        super(service, true);
        this.service = service;
        this.timestamp = timestamp;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.includeInternal = includeInternal;
        this.realtime = realtime;
    }

    @Override
    public final void execute() {
        long eventTimestamp = this.timestamp == null
                ? super.creationTime
                : this.timestamp.longValue();
        MeasurementService service = this.service.measurementService;
        Objects.requireNonNull(service, "null reference");
        service.logEvent(
                this.name,
                this.origin,
                this.params,
                this.includeInternal,
                this.realtime,
                eventTimestamp);
    }
}
