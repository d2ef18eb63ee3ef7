// Stand-in for Epic Fight's ServerAnimator.
package yesman.epicfight.api.animation;

import java.util.Optional;

public class ServerAnimator {
	public final AnimationPlayer animationPlayer = new AnimationPlayer();

	public void playAnimation(AnimationManager.AnimationAccessor animation) {
		animationPlayer.play(animation);
	}

	public Optional<AnimationPlayer> getPlayer(AnimationManager.AnimationAccessor animation) {
		return animation != null && animationPlayer.animation == animation ? Optional.of(animationPlayer) : Optional.empty();
	}

	public void tick() {
		animationPlayer.tick();
	}
}
