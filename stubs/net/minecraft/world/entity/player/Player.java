// Stand-in for the game (Minecraft): a player (0.6 x 1.8 box, eyes at 1.62, speed 0.1) with a name, abilities and recorded action-bar messages. Not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final String name;
	private final Abilities abilities = new Abilities();
	private final List<String> actionBarMessages = new ArrayList<>();

	protected Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
		getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
	}

	@Override public Component getName() { return Component.literal(name); }
	public Abilities getAbilities() { return abilities; }

	/** Overlay messages go to the action bar, which the stand-in records as text; chat messages are dropped. */
	public void displayClientMessage(Component message, boolean overlay) {
		if (overlay)
			actionBarMessages.add(message.getString());
	}

	/** Host: the action-bar messages this player was shown, oldest first. */
	public List<String> getActionBarMessages() { return actionBarMessages; }
}
