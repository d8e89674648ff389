// Stand-in for Mojang's VertexConsumer: receives the vertices of drawn quads.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
}
