// Stand-in for Minecraft's net.minecraft.world.food.FoodData, not the real class.
package net.minecraft.world.food;

/** A player's hunger: food level, saturation and exhaustion. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    /** Adds food, and saturation of food × modifier × 2, never above the food level. */
    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public void addExhaustion(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public int getFoodLevel() { return foodLevel; }

    public float getSaturationLevel() { return saturationLevel; }

    public float getExhaustionLevel() { return exhaustionLevel; }
}
