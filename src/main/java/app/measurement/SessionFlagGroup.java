package app.measurement;

/**
 * Marker interface for classes whose static {@link Flag} members belong to the
 * session-configuration feature group, such as {@link SessionFlags}.
 */
public interface SessionFlagGroup {
}
