// Stand-in for the game (Minecraft): a stack of an item with count, data components and damage; no equals of its own. Not the real class.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
	public static final ItemStack f_41583_ = EMPTY;
	@Nullable private final Item item;
	private int count;
	private int damage;
	/**
	 * Starts empty for each stack, so get sees only components set on this stack; in the game a
	 * stack also reports its item's default components.
	 */
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(@Nullable ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
	public boolean m_41619_() { return isEmpty(); }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public Item m_41720_() { return getItem(); }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }
	public void shrink(int n) { count -= n; }
	@Nullable @SuppressWarnings("unchecked") public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	@Nullable @SuppressWarnings("unchecked") public <T> T set(DataComponentType<T> type, T value) { return this == EMPTY ? null : (T) components.put(type, value); }
	@Nullable @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<T> type) { return (T) components.remove(type); }
	public boolean hasFoil() { return !isEmpty() && item.isFoil(this); }
	public int getMaxDamage() { return getItem().getMaxDamage(); }
	public boolean isDamageableItem() { return !isEmpty() && getMaxDamage() > 0; }
	public boolean m_41763_() { return isDamageableItem(); }
	public int getDamageValue() { return damage; }
	public void setDamageValue(int damage) { this.damage = Math.max(0, Math.min(damage, getMaxDamage())); }

	/** hurtAndBreak: wears the stack by amount (not in creative); when it is worn out, onBroken runs and the stack shrinks by one. */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (!isDamageableItem() || entity.level().isClientSide() || entity instanceof Player p && p.getAbilities().instabuild)
			return;
		// All of amount wears the stack here; the game first rolls Unbreaking, which can skip
		// points, and this stub never does.
		int worn = getDamageValue() + amount;
		setDamageValue(worn);
		if (worn >= getMaxDamage()) {
			onBroken.accept(entity);
			shrink(1);
			setDamageValue(0);
		}
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
	@Override public String toString() { return getCount() + " " + getItem(); }
}
