// Stand-in for Minecraft's ItemStack: an item and its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class class_1799 {
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    // A null item is the empty stack.
    public class_1799(class_1792 item) { this.item = item; }
    public class_1792 method_7909() { return item; }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }
}
