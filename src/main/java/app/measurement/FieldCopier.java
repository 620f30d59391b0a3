package app.measurement;

/**
 * Abstract strategy for handling a message field addressed by its memory
 * offset: making its value immutable and merging it from another message.
 *
 * <ul>
 *   <li><b>{@link #UNSAFE_COPIER}</b> — an {@link UnsafeFieldCopier}.</li>
 *   <li><b>{@link #LIST_COPIER}</b> — repeated fields backed by
 *       {@link ProtoList}. Merges two lists using {@code mutableCopyWithCapacity}
 *       and makes lists immutable.</li>
 * </ul>
 */
public abstract class FieldCopier {

    public static final FieldCopier UNSAFE_COPIER = new UnsafeFieldCopier();

    /** Copier for list fields backed by {@link ProtoList}. */
    public static final FieldCopier LIST_COPIER = new ListFieldMerger();

    /**
     * Makes the value at the given field offset immutable.
     *
     * @param obj    the proto object containing the field
     * @param offset the field's memory offset
     */
    public abstract void makeImmutable(Object obj, long offset);

    /**
     * Merges the field from {@code src} into {@code dst} at the given field offset.
     *
     * @param dst    the proto object being merged into
     * @param src    the proto object being merged from
     * @param offset the field's memory offset
     */
    public abstract void mergeField(Object dst, Object src, long offset);
}
