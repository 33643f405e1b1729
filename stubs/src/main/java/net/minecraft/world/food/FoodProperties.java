// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties: what an edible item gives.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final boolean canAlwaysEat;

    /**
     * The saturation modifier is dropped here, unlike Minecraft, which keeps it for
     * getSaturationModifier.
     */
    FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat) {
        this.nutrition = nutrition; this.canAlwaysEat = canAlwaysEat;
    }
    public int getNutrition() { return nutrition; }
    public boolean canAlwaysEat() { return canAlwaysEat; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationMod(float s) { saturationModifier = s; return this; }
        public Builder alwaysEat() { canAlwaysEat = true; return this; }
        public FoodProperties build() { return new FoodProperties(nutrition, saturationModifier, canAlwaysEat); }
    }
}
