/*
 * Extends CallableMemberDescriptor with withMedia. It takes three KotlinType arguments, a list of
 * KotlinTypes and one user-data key/value pair, and returns a SetupBuilder.
 */
package ui.setup;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface SetupBuilder extends CallableMemberDescriptor {
    SetupBuilder withMedia(KotlinType source, List<KotlinType> renderTasks, KotlinType otherSource, Pair<CallableDescriptor.UserDataKey<?>, ?> mediaKindPair);
}
