// Stand-in for net.minecraftforge.fml.ModLoader: loads the mod as Forge does.
package net.minecraftforge.fml;

import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

/**
 * Loads the mod in one call, unlike Forge's staged lifecycle: reads modId from mods.toml, scans
 * class files with ASM for Mod annotations, constructs the matching class, registers subscribers,
 * then posts one RegisterEvent per registry in ALL order.
 */
public class ModLoader {
    public static Object mod;
    public static final List<Class<?>> subscribers = new ArrayList<>();
    private static final Set<Object> done = new HashSet<>();

    // once; a later client call adds the client-only part
    public static synchronized Object load(Dist dist) {
        FMLEnvironment.dist = dist;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (mod == null) try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URI uri = loader.getResource("META-INF/mods.toml").toURI();
            if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
            Path toml = Path.of(uri);
            String modId = Files.readString(toml).lines().filter(l -> l.trim().startsWith("modId")).findFirst().orElseThrow().replaceAll(".*\"(.*)\".*", "$1");
            Class<?> main = null;
            try (Stream<Path> files = Files.walk(toml.getParent().getParent())) { // the classes beside META-INF, read with ASM
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(p)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations == null || node.visibleAnnotations.stream().noneMatch(n -> n.desc.startsWith("Lnet/minecraftforge/fml/common/Mod"))) continue;
                    Class<?> c = Class.forName(node.name.replace('/', '.'), false, loader);
                    if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
                    if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) main = c;
                }
            }
            mod = main.getConstructor().newInstance();
            subscribe(dist, modBus);
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
            Language.load(modId);
            LootTable.loadGlobalModifiers();
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
        subscribe(dist, modBus);
        // The done set fires these client events once, however often load runs.
        if (dist == Dist.CLIENT && done.add(dist)) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new RegisterKeyMappingsEvent());
        }
        return mod;
    }

    private static void subscribe(Dist dist, IEventBus modBus) {
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (Arrays.asList(s.value()).contains(dist) && done.add(c))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
    }
}
