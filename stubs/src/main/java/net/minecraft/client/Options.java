// Stand-in for net.minecraft.client.Options: key mappings.
package net.minecraft.client;

import java.util.*;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement"); // keyJump
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92089_));
}
