// Stand-in for net.minecraft.client.renderer.MultiBufferSource: buffers by render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        /**
         * Each type keeps its own builder and no batch is ever ended, unlike Minecraft, which ends
         * the last batch when the type changes.
         */
        public BufferBuilder m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder()); }
    }
}
