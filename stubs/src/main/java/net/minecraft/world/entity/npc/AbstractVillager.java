// Stand-in for net.minecraft.world.entity.npc.AbstractVillager: a trader.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements Merchant {
    /**
     * Created eagerly; Minecraft fills it lazily via updateTrades.
     */
    protected final MerchantOffers f_35261_ = new MerchantOffers(); // offers

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    public MerchantOffers m_6616_() { return f_35261_; }
}
