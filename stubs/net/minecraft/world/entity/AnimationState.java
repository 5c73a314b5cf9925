// Stand-in for the game's client (Minecraft 1.21.1): the play state of one animation clip, its time in ms at 50 ms a tick. Not the real class.
package net.minecraft.world.entity;

public class AnimationState {
	private long lastTime = Long.MIN_VALUE;
	private long accumulatedTime;

	public void start(int tickCount) {
		lastTime = tickCount * 50L;
		accumulatedTime = 0;
	}

	public void stop() {
		lastTime = Long.MIN_VALUE;
	}

	public boolean isStarted() {
		return lastTime != Long.MIN_VALUE;
	}

	/** If started, adds the time since the last update (ageInTicks at 50 ms a tick, times speed). */
	public void updateTime(float ageInTicks, float speed) {
		if (!isStarted()) return;
		long now = (long) (ageInTicks * 50);
		accumulatedTime += (long) ((now - lastTime) * speed);
		lastTime = now;
	}

	public long getAccumulatedTime() {
		return accumulatedTime;
	}
}
