/*
 * Holds a layout config, a group of page animators, and a d_2 built from that config.
 * setAnimatorEnabled swaps the one animator this controller owns in the group between a fade
 * animator and a default one.
 */
package app.layout;

import anim.AnimatorGroup;
import anim.Decorator;
import anim.PageAnimator;
import pageanim.DefaultAnimator;
import pageanim.FadeAnimator;

import org.greenrobot.greendao.d_2;

public class AnimatorController {
    public LayoutConfig config;
    public final AnimatorGroup decorators;
    public final d_2 dispatcher;
    public PageAnimator animator;
    public Decorator decorator;

    public AnimatorController() {
        this.config = new LayoutConfig();
        this.dispatcher = new d_2(config,5);
        this.decorators = new AnimatorGroup();
    }


    /**
     * Returns the config, creating a new default one if the field has been set to null.
     */
    public final LayoutConfig getConfig() {
        if (this.config == null) {
            this.config = new LayoutConfig();
        }
        return this.config;
    }

    public final void setAnimatorEnabled(boolean enabled) {
        // Removing the previous animator first means repeated calls swap the animator instead of
        // adding more of them to the group.
        if (this.animator != null) {
            this.decorators.animators.remove(this.animator);
        }
        if (enabled) {
            float alpha = 0.2F;
            // The getClass call throws NullPointerException when config is null, so this method
            // needs a config to be present.
            this.config.getClass();

            FadeAnimator fadeDecorator = new FadeAnimator();
            fadeDecorator.alpha = alpha;
            this.animator = fadeDecorator;
        } else {
            this.config.getClass();

            this.animator = new DefaultAnimator();
        }
        this.decorators.animators.add(this.animator);
    }
}
