package com.meldeno.item;

import com.meldeno.client.GuideBookScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/** The guide book: using it opens GuideBookScreen on the client. */
public class GuideBookItem extends Item {

    public GuideBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The screen is client code, so it is reached only through the CLIENT-side lambda.
        if (level.m_5776_()) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> Minecraft.m_91087_().m_91152_(new GuideBookScreen()));
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
