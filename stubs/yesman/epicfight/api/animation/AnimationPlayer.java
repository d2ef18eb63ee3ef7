// Stand-in for Epic Fight's AnimationPlayer.
package yesman.epicfight.api.animation;

public class AnimationPlayer {
	AnimationManager.AnimationAccessor animation;
	private float elapsedTime;

	public float getElapsedTime() {
		return elapsedTime;
	}

	void play(AnimationManager.AnimationAccessor animation) {
		this.animation = animation;
		elapsedTime = 0;
	}

	void tick() {
		if (animation != null) {
			elapsedTime += 0.05F;
			if (elapsedTime > animation.get().getTotalTime()) {
				animation = null;
			}
		}
	}
}
