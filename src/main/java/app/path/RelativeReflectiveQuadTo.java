/*
 * Value type for a path command with one relative offset (dx, dy), compared and hashed exactly on
 * both floats.
 */
package app.path;

import app.download.Outlines;

public final class RelativeReflectiveQuadTo extends PathCommand {
    public final float dx;
    public final float dy;
    public RelativeReflectiveQuadTo(float f, float f2) {
        // PathCommand receives 1, false, true here, unlike the curve command's 2, true, false.
        super(1, false, true);
        this.dx = f;
        this.dy = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo relativeReflectiveQuadTo = (RelativeReflectiveQuadTo) obj;
        // As in the other path commands, Float.compare makes NaN equal to itself and keeps 0.0f
        // apart from -0.0f.
        if (Float.compare(this.dx, relativeReflectiveQuadTo.dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, relativeReflectiveQuadTo.dy) == 0;
    }

    public final int hashCode() {
        // Example: dx = 1f and dy = 0f give Float.hashCode(1f) * 31 + 0, because
        // Float.hashCode(0f) is 0.
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveQuadTo(dx=");
        sb.append(this.dx);
        sb.append("");
        return Outlines.appendFloatAndClose(sb, this.dy, ')');
    }
}
