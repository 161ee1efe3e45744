// Stand-in for Minecraft's Box.
package net.minecraft;

public record class_238(class_243 min, class_243 max) {
    /**
     * Max edges count as inside; Minecraft's Box excludes them.
     */
    public boolean contains(class_243 p) {
        return p.x() >= min.x() && p.x() <= max.x() && p.y() >= min.y() && p.y() <= max.y()
                && p.z() >= min.z() && p.z() <= max.z();
    }
}
