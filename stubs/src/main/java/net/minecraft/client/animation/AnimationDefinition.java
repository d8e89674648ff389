// Stand-in for Minecraft's AnimationDefinition: called members only (the stand-in plays no keyframes).
package net.minecraft.client.animation;

public record AnimationDefinition(float lengthInSeconds) {
    public static class Builder {
        private final float length;

        private Builder(float length) { this.length = length; }

        public static Builder withLength(float lengthInSeconds) { return new Builder(lengthInSeconds); }

        public AnimationDefinition build() { return new AnimationDefinition(length); }
    }
}
