/*
 * Value type for a path command that moves by dy alone, with equality and hash taken from that one
 * float.
 */
package app.path;

import app.download.Outlines;

public final class RelativeVerticalTo extends PathCommand {
    public final float dy;
    public RelativeVerticalTo(float f) {
        // This command passes 3, false, false to PathCommand.
        super(3, false, false);
        this.dy = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeVerticalTo)) {
            return false;
        }
        // Float.compare keeps 0.0f apart from -0.0f, and Float.hashCode also gives them different
        // hashes, so the two methods agree.
        return Float.compare(this.dy, ((RelativeVerticalTo) obj).dy) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.dy);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeVerticalTo(dy=");
        return Outlines.appendFloatAndClose(sb, this.dy, ')');
    }
}
