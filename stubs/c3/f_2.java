/*
 * Stand-in for obfuscated kotlinx-serialization internals (JsonNamesMap): the naming strategy of a
 * descriptor and the put that refuses a name already taken.
 */
package c3;

import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class f_2 {
    private f_2() {
    }

    public static JsonNamingStrategy h(Json json, SerialDescriptor descriptor) {
        return JsonNamesMapKt.namingStrategy(descriptor, json);
    }

    public static void b(Map<String, Integer> names, SerialDescriptor descriptor, String name, int index) {
        Integer taken = names.get(name);
        if (taken != null) {
            throw new IllegalStateException("The suggested name '" + name + "' for " + descriptor.getElementName(index)
                    + " is already one of the names for " + descriptor.getElementName(taken) + " in " + descriptor);
        }
        names.put(name, index);
    }
}
