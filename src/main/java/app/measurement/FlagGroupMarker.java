package app.measurement;

/**
 * Marker interface for classes whose static {@link Flag} members belong to a
 * feature group, such as {@link InternalLimitFlags}.
 */
public interface FlagGroupMarker {
}
