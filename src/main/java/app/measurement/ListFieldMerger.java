/*
 * A field copier for repeated fields stored as ProtoList, reading and writing each field by raw
 * offset through UnsafeAccess.
 */
package app.measurement;

import java.util.List;

public final class ListFieldMerger extends FieldCopier {
    @Override
    public final void makeImmutable(Object obj, long pos) {
        ((MutabilityFlag) (ProtoList) UnsafeAccess.getObject(obj, pos)).mutable = false;
    }

    @Override
    public final void mergeField(Object msg1, Object msg2, long pos) {
        // If both lists have elements, the existing list is made mutable when needed, sized for
        // both, and then gets the source appended. If the existing list is empty, the source list
        // itself is stored and shared. If only the source is empty, the field keeps its list.
        ProtoList existingList = (ProtoList) UnsafeAccess.getObject(msg1, pos);
        List sourceList = (ProtoList) UnsafeAccess.getObject(msg2, pos);
        int existingListSize = existingList.size();
        int sourceListSize = sourceList.size();

        if (existingListSize > 0 && sourceListSize > 0) {
            if (!((MutabilityFlag) existingList).mutable) {
                existingList = existingList.mutableCopyWithCapacity(sourceListSize + existingListSize);
            }
            existingList.addAll(sourceList);
        }

        List mergedList = existingListSize > 0 ? existingList : sourceList;

        UnsafeAccess.UNSAFE.putObject(msg1, pos, mergedList);
    }
}
