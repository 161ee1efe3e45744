// Stand-in for Minecraft's PlayerEntity: keeps the messages it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final List<Message> messages = new ArrayList<>();

    public record Message(class_2561 text, boolean overlay) { }

    public class_1657(class_1937 world) { super(world); }

    // Declared here, as in Minecraft, so the mod's mixin has the player's tick to inject into.
    @Override
    public void method_5773() { super.method_5773(); }

    public void method_7353(class_2561 text, boolean overlay) { messages.add(new Message(text, overlay)); }
    public List<Message> messages() { return messages; }
}
