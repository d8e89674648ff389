// Stand-in for Minecraft's ModelPart: a posed part with boxes and named children; render emits the boxes' quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        resetPose();
    }

    public void resetPose() {
        PartPose p = initialPose;
        x = p.x(); y = p.y(); z = p.z();
        xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot();
        xScale = yScale = zScale = 1;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.emit(poseStack.last().pose(), buffer);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, light, overlay, color);
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1 || yScale != 1 || zScale != 1) poseStack.scale(xScale, yScale, zScale);
    }

    /** A box in model pixels; drawn as six quads. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        // Corner i takes max x when bit 0 is set, max y for bit 1, max z for bit 2.
        private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};

        void emit(Matrix4f pose, VertexConsumer buffer) {
            for (int[] face : FACES) {
                for (int i : face) {
                    Vector3f v = pose.transformPosition(new Vector3f((i & 1) == 0 ? minX : maxX,
                            (i & 2) == 0 ? minY : maxY, (i & 4) == 0 ? minZ : maxZ).div(16f));
                    // Only each vertex's position is written, so the light, overlay and color
                    // handed to render never reach the buffer in this stub, unlike Minecraft,
                    // whose boxes also write color, texture coordinates, overlay, light and a
                    // normal for every vertex.
                    buffer.addVertex(v.x, v.y, v.z);
                }
            }
        }
    }
}
