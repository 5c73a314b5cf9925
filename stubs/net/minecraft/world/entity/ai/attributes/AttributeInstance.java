// Stand-in for the game (Minecraft): an entity's value of one attribute (the stand-in has no modifiers, so value = base). Not the real class.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;

	public AttributeInstance(Attribute attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.defaultValue();
	}

	public double getBaseValue() { return baseValue; }
	public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
	public double getValue() { return baseValue; }
}
