/*
 * Runs one of two deferred actions chosen by kind. Kinds 0 and 1 pass the stored NewsItem to a
 * B2.c_2 callback held in source. Every other kind builds a map from name strings to the element
 * indexes of the SerialDescriptor in source, using the Json in target.
 */
package app.launcher2;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import com.oblanex.launcher.hub.NewsItem;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialNameIndex implements B2.a_2 {
    public final int kind;
    public final Object source;
    public final Object target;

    public SerialNameIndex(Object source, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // B2.a_2
    public final Object a() {
        switch (this.kind) {
            case 0: {
                ((B2.c_2) this.source).k((NewsItem) this.target);
                return Unit.INSTANCE;
            }
            case 1: {
                ((B2.c_2) this.source).k((NewsItem) this.target);
                return Unit.INSTANCE;
            }
            default: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) this.target;
                // Lowercasing applies only when decodeEnumsCaseInsensitive is set and the
                // descriptor is an enum; it then covers both the alternative names and the
                // element's own name.
                boolean lowercase = json.getConfiguration().getDecodeEnumsCaseInsensitive() && C2.l_2.a(((SerialDescriptor) this.source).getKind(), kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE);
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.source;
                c3.f_2.h(json, serialDescriptor);
                int elementCount = serialDescriptor.getElementsCount();
                for (int index = 0; index < elementCount; index++) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : serialDescriptor.getElementAnnotations(index)) {
                        if (obj instanceof kotlinx.serialization.json.JsonNames) {
                            arrayList.add(obj);
                        }
                    }
                    String elementName = null;
                    // Alternative names are used only when exactly one JsonNames is found for the
                    // element. With none, or with two or more, the element adds just its
                    // lowercased own name, or nothing when lowercasing is off.
                    kotlinx.serialization.json.JsonNames jsonNames = (kotlinx.serialization.json.JsonNames) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    String[] alternativeNames = jsonNames != null ? jsonNames.names() : null;
                    if (alternativeNames != null) {
                        for (String str : alternativeNames) {
                            if (lowercase) {
                                str = str.toLowerCase(Locale.ROOT);
                                C2.l_2.d(str, "toLowerCase(...)");
                            }
                            // Example: an element at index 2 with names A and b, under
                            // lowercasing, adds keys a and b, both mapped to 2, then its own
                            // lowercased name.
                            c3.f_2.b(linkedHashMap, serialDescriptor, str, index);
                        }
                    }
                    // the element's own name is only added in its lowercased form
                    if (lowercase) {
                        elementName = serialDescriptor.getElementName(index).toLowerCase(Locale.ROOT);
                        C2.l_2.d(elementName, "toLowerCase(...)");
                    }
                    if (elementName != null) {
                        c3.f_2.b(linkedHashMap, serialDescriptor, elementName, index);
                    }
                }
                // When no element added any name, emptyMap() is returned instead of the empty
                // LinkedHashMap.
                return linkedHashMap.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : linkedHashMap;
            }
        }
    }
}
