// Stand-in for net.minecraftforge.network.NetworkRegistry: makes channels.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final List<SimpleChannel> channels = new ArrayList<>(); // plain: every channel made

    /**
     * Ignores version and both predicates, which Forge checks when peers connect.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        SimpleChannel channel = new SimpleChannel(name);
        channels.add(channel);
        return channel;
    }
}
