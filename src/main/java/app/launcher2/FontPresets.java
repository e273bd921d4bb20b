/*
 * Four shared PresetBase instances, first to fourth, all built with the same code 19, so they
 * differ only in identity.
 */
package app.launcher2;

import presets.PresetBase;

public final class FontPresets extends PresetBase {
    public static final FontPresets first = new FontPresets(19);
    public static final FontPresets second = new FontPresets(19);
    public static final FontPresets third = new FontPresets(19);
    public static final FontPresets fourth = new FontPresets(19);

    public FontPresets(int code) {
        super(code);
    }
}
