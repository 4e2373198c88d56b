package com.belmetro.wkartifacts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** The tests' one helper: loads the mod through the stand-in loader, as Forge would, and builds a small world. */
public final class ModHost {
    private ModHost() {
    }

    public static void load(Dist dist) {
        // Every test class loads through here, on the client side, because the tests drive
        // Minecraft.
        ModLoader.load(dist);
    }

    // A level with a stone floor at y = 0 around the origin
    public static <L extends Level> L floor(L level) {
        // This is 33 by 33 blocks, from -16 to 16 inclusive; players spawned at y 1 stand on it.
        fill(level, Blocks.f_50069_, -16, 0, -16, 16, 0, 16);
        return level;
    }

    public static void fill(Level level, Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        // Bounds are inclusive at both ends and must be given low to high: with x1 > x2 nothing is
        // placed. Blocks go straight into the level's map.
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.blocks.put(new BlockPos(x, y, z), block.m_49966_());
    }

    public static ServerLevel level() {
        return floor(new ServerLevel());
    }

    public static <E extends Entity> E spawn(Level level, E entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    // A plain monster to hit, push and be targeted
    public static Monster mob(Level level, double x, double y, double z) {
        // The factory returns null and the size is 0.6 by 1.8; the anonymous subclass is needed
        // because Monster is abstract.
        return spawn(level, new Monster(new EntityType<>((type, l) -> null, 0.6F, 1.8F), level) {}, x, y, z);
    }

    public static ServerPlayer player(ServerLevel level) {
        // 0.5, 1, 0.5 is the centre of the origin block, standing on the floor.
        return spawn(level, new ServerPlayer(level), 0.5, 1, 0.5);
    }

    // Puts a stack in the selected hotbar slot and answers it
    public static ItemStack hold(Player player, RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        // This overwrites whatever the selected slot held, and the same stack is returned so tests
        // can read later changes to its tag.
        player.m_150109_().f_35974_.set(player.m_150109_().f_35977_, stack);
        return stack;
    }

    public static void look(Entity entity, float yRot, float xRot) {
        entity.m_146922_(yRot);
        entity.m_146926_(xRot);
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    // The client of a single-player game: its local player stands where the server player does
    public static LocalPlayer client(ServerPlayer server) {
        Minecraft mc = Minecraft.m_91087_();
        // Each call replaces the client level with a new floored one, so client entities from an
        // earlier call are gone.
        mc.f_91073_ = floor(new ClientLevel());
        mc.f_91074_ = spawn(mc.f_91073_, new LocalPlayer(mc.f_91073_), server.m_20185_(), server.m_20186_(), server.m_20189_());
        // Ties the client to this server player so that client actions reach it.
        mc.serverPlayer = server;
        return mc.f_91074_;
    }
}
