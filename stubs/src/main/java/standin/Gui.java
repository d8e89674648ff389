// Stand-in host, client side: key presses, widget clicks, sliders, drags, Esc, and frames that print what is drawn.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

public final class Gui {
    /** Filled by RegisterKeyMappingsEvent, RegisterLayerDefinitions and RegisterRenderers. */
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    public static final Map<String, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    /** An open screen gets the key; otherwise every registered mapping of that key is clicked. */
    public static void pressKey(int glfwKey) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen != null) screen.keyPressed(glfwKey, 0, 0);
        else for (KeyMapping key : KEYS) if (key.getKey().getValue() == glfwKey) key.click();
    }

    /** Clicks the first active widget whose text, tooltip or sprite file name holds the text (any case). */
    public static void click(String text) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            Log.out("click: no screen open");
            return;
        }
        String wanted = text.toLowerCase(Locale.ROOT);
        for (AbstractWidget widget : List.copyOf(screen.children())) {
            if (widget.isActive() && label(widget).toLowerCase(Locale.ROOT).contains(wanted)) {
                widget.onClick(widget.getX() + 1, widget.getY() + 1);
                return;
            }
        }
        Log.out("click: nothing matches \"" + text + "\"");
    }

    private static String label(AbstractWidget widget) {
        String label = widget.getMessage().getString();
        if (widget.getTooltip() != null) label += "\n" + widget.getTooltip().message().getString();
        if (widget instanceof ImageButton button) {
            String path = button.sprites.enabled().getPath();
            label += "\n" + path.substring(path.lastIndexOf('/') + 1);
        }
        return label;
    }

    /** Sets the n-th slider (0 based) of the open screen. */
    public static void slider(int n, double value) {
        Screen screen = Minecraft.getInstance().screen;
        List<ForgeSlider> sliders = screen == null ? List.of()
                : screen.children().stream().filter(ForgeSlider.class::isInstance).map(ForgeSlider.class::cast).toList();
        if (n < sliders.size()) sliders.get(n).setValue(value);
        else Log.out("slider: no slider " + n);
    }

    /** Drags with the left button from the middle of the screen. */
    public static void drag(double dx, double dy) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen != null) screen.mouseDragged(screen.width / 2.0, screen.height / 2.0, 0, dx, dy);
    }

    /** Esc: the open screen closes unless it refuses. */
    public static void close() { pressKey(GLFW.GLFW_KEY_ESCAPE); }

    /** Draws the client level's entities, the HUD overlay event and the open screen. */
    public static void frame() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) for (Entity entity : mc.level.entitiesForRendering()) drawEntity(entity);
        GuiGraphics graphics = new GuiGraphics();
        if (mc.player != null) MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent(graphics));
        if (mc.screen != null) mc.screen.render(graphics, -1, -1, 0f);
    }

    /** Makes every registered renderer, as the game does when it loads resources; a missing model layer fails here. */
    public static int bakeRenderers() {
        PROVIDERS.keySet().forEach(Gui::renderer);
        return RENDERERS.size();
    }

    private static EntityRenderer<?> renderer(EntityType<?> type) {
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return null;
        return RENDERERS.computeIfAbsent(type, t -> provider.create(new EntityRendererProvider.Context()));
    }

    @SuppressWarnings("unchecked")
    private static void drawEntity(Entity entity) {
        if (entity instanceof Player) return; // drawn by the game's player renderer; not seen in first person
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.getType());
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderer(entity.getType());
        if (renderer == null) {
            if (id == null || !id.getNamespace().equals("minecraft")) throw new IllegalStateException("No renderer registered for " + id);
            Log.out("draw " + id + " #" + entity.getId() + " by the game's renderer");
            return;
        }
        QuadCounter buffers = new QuadCounter();
        // Always full-bright light here; the game passes the packed light at the entity's
        // position.
        renderer.render(entity, entity.getYRot(), 0f, new PoseStack(), buffers, 0xF000F0);
        Log.out("draw " + id + " #" + entity.getId() + " quads " + buffers.vertices / 4);
    }

    /** One buffer for all render types, counting the vertices drawn into it. */
    private static final class QuadCounter implements MultiBufferSource, VertexConsumer {
        int vertices;

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            GuiGraphics.checkTexture(renderType.texture());
            return this;
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            return this;
        }
    }
}
