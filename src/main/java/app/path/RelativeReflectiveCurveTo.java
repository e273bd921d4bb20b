/*
 * Value type for a path command with two relative offset pairs, (dx1, dy1) and (dx2, dy2). It has
 * float-exact equality, a hash combined from all four values and a toString listing them.
 */
package app.path;

import app.download.Outlines;

public final class RelativeReflectiveCurveTo extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public RelativeReflectiveCurveTo(float f, float f2, float f3, float f4) {
        // The three PathCommand arguments differ between commands: RelativeReflectiveQuadTo passes
        // 1, false, true and RelativeVerticalTo passes 3, false, false.
        super(2, true, false);
        this.dx1 = f;
        this.dy1 = f2;
        this.dx2 = f3;
        this.dy2 = f4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveCurveTo)) {
            return false;
        }
        RelativeReflectiveCurveTo relativeReflectiveCurveTo = (RelativeReflectiveCurveTo) obj;
        // Unlike ==, Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f. This
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.dx1, relativeReflectiveCurveTo.dx1) != 0) {
            return false;
        }
        if (Float.compare(this.dy1, relativeReflectiveCurveTo.dy1) != 0) {
            return false;
        }
        if (Float.compare(this.dx2, relativeReflectiveCurveTo.dx2) != 0) {
            return false;
        }
        return Float.compare(this.dy2, relativeReflectiveCurveTo.dy2) == 0;
    }

    public final int hashCode() {
        // Fields fold in the order dx1, dy1, dx2, dy2. dx1 is multiplied by 31, the middle two
        // pass through Outlines.mixFloatHash with factor 31, and dy2's hash is added last.
        return Float.hashCode(this.dy2) + Outlines.mixFloatHash(this.dx2, Outlines.mixFloatHash(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append("");
        sb.append(this.dy1);
        sb.append("");
        sb.append(this.dx2);
        sb.append("");
        return Outlines.appendFloatAndClose(sb, this.dy2, ')');
    }
}
