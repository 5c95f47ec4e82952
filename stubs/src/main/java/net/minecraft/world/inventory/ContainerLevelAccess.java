// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerLevelAccess, not the real interface.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** The block a menu belongs to, if any. */
public interface ContainerLevelAccess {
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise) { return otherwise; }
    };

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            // Here otherwise is ignored, so a null result stays null; in Minecraft a null result
            // gives otherwise.
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise) { return function.apply(level, pos); }
        };
    }

    <T> T evaluate(BiFunction<Level, BlockPos, T> function, T otherwise);

    default void m_39292_(BiConsumer<Level, BlockPos> action) {
        evaluate((level, pos) -> {
            action.accept(level, pos);
            return null;
        }, null);
    }
}
