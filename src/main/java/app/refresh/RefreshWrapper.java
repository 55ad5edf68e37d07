/*
 * Adapts any View so SmartRefreshLayout can use it as a header or footer. When the wrapped view
 * itself implements RefreshComponent, lifecycle callbacks are forwarded to it. Each forward is
 * skipped when the wrapped component is this wrapper, which would recurse endlessly. If a header
 * fills the footer slot or a footer fills the header slot, states are mapped to the wrapped
 * component's own side, and MatchLayout views are flipped. The spinner style is worked out lazily
 * and cached. Subclasses pick their role by implementing RefreshHeader or RefreshFooter.
 */
package app.refresh;

import kernel.RefreshKernel;

import params.RefreshLayoutParams;

import component.RefreshComponent;
import component.RefreshEvent;
import component.RefreshFooter;
import component.RefreshHeader;

import style.SpinnerStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * The view returned by getView; null only when built with the Context constructor.
     */
    public View wrappedView;
    /**
     * Null when the wrapped view is not a RefreshComponent, in which case every forwarding call
     * does nothing.
     */
    public RefreshComponent wrappedComponent;
    /**
     * Cached result of getSpinnerStyle; it stays null until first resolved unless set directly.
     */
    public SpinnerStyle spinnerStyle;

    public RefreshWrapper(View wrapper){
        // The wrapper takes the wrapped view's context and has no XML attributes of its own.
        super(wrapper.getContext(),null,0);
        RefreshComponent component = wrapper instanceof RefreshComponent ? (RefreshComponent) wrapper : null;

        wrappedView = wrapper;
        wrappedComponent = component;

        // Only MatchLayout components are mirrored; other spinner styles keep their orientation
        // when used in the opposite slot.
        if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // a header used as a footer is flipped vertically
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // a footer used as a header is flipped vertically
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public void onReleased(SmartRefreshLayout layout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(layout, height, maxDragHeight);
        }
    }

    public boolean isNoMoreData(boolean noMoreData) {
        // False when the wrapped component is a header or a plain view, because only footers track
        // the no-more-data state.
        return (wrappedComponent instanceof RefreshFooter
                && ((RefreshFooter) wrappedComponent).isNoMoreData(noMoreData));
    }

    @Override
    public int onFinish(RefreshEvent event, boolean success) {
        // 0 is returned when nothing is forwarded; otherwise the wrapped component's value is
        // passed back unchanged.
        int backgroundColor = 0;
        if (wrappedComponent != null && wrappedComponent != this) {
            backgroundColor = wrappedComponent.onFinish(event, success);
        }
        return backgroundColor;
    }

    @Override
    public void onStateChanged(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState) {

        if (wrappedComponent != null && wrappedComponent != this) {

            // a wrapped component of the opposite kind receives states mapped to its own side
            if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                // Only states on the wrong side are converted; neutral states pass through as they
                // are.
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }

            wrappedComponent.onStateChanged(layout, oldState, newState);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, maxDragHeight);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof RefreshLayoutParams) {
                kernel.requestDrawBackgroundFor(this, ((RefreshLayoutParams) lp).backgroundColor);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers around the same view, or a wrapper and the view's own component, compare
        // equal because getView returns that same view.
        if (super.equals(obj)) {
            return true;
        } else return obj instanceof RefreshComponent && getView() == ((RefreshComponent) obj).getView();
    }

    @Override
    public void onStartAnimator(RefreshEvent event, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(event, height, maxDragHeight);
        }
    }

    public final boolean hasNestedWrapper() {
        // True when the chain continues into another wrapper, which is the condition the propagate
        // methods use to recurse.
        return wrappedComponent != null &&
                wrappedComponent != this &&
                wrappedComponent instanceof RefreshWrapper;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Resolution order: the cached value, then the wrapped component's style (not cached, so
        // later changes show through), then the style in RefreshLayoutParams, then height, then
        // Translate.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }

        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof RefreshLayoutParams) {
                // This assignment may store null; the height checks below then still run.
                spinnerStyle = ((RefreshLayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                // For example, a plain view with height MATCH_PARENT and no style in its params
                // gets the first style in SpinnerStyle.values whose scale flag is set.
                if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        if (style.scale) {
                            spinnerStyle = style;
                            return spinnerStyle;
                        }
                    }
                }
            }
        }
        // Translate is the fallback when no params exist or the height is neither 0 nor
        // MATCH_PARENT.
        spinnerStyle = SpinnerStyle.Translate;
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        // A wrapper built with the Context constructor has no wrapped view and stands for itself.
        return wrappedView == null ? this : wrappedView;
    }

    public final void propagatePull(float percent, int offset, int extendingPullUpHeight) {
        // The pull is passed down a chain of wrappers only; at the first non-wrapper it stops, and
        // nothing is done at any level.
        if (wrappedComponent instanceof RefreshWrapper && wrappedComponent != this) {
            ((RefreshWrapper) wrappedComponent).propagatePull(percent, offset, extendingPullUpHeight);
        }
    }

    public final void propagateRelease(boolean needResetHeight, float percent, int offset, int extendingPullUpHeight, int damping) {
        // Follows the same chain rule as propagatePull, passing all release values unchanged.
        if (wrappedComponent instanceof RefreshWrapper && wrappedComponent != this) {
            ((RefreshWrapper) wrappedComponent).propagateRelease(needResetHeight, percent, offset, extendingPullUpHeight, damping);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors are forwarded only to a wrapped component; a plain view ignores them.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    public RefreshWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        // Leaves wrappedView and wrappedComponent null, so getView returns this and every
        // forwarding call is skipped.
        super(context, attrs, defStyleAttr);
    }
}
