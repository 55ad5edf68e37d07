/*
 * A ConstraintLayout that looks up its child views by id once inflation finishes, then fills them
 * from a product on each setProductInfo call. The view fields stay null until onFinishInflate has
 * run, so setProductInfo must be called only after the layout is inflated.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean;
import com.calvotia.read.ui.widget.SubscriptionItemView;

/**
 * One subscription product: its title, price and period over a background. The product shown is
 * kept as the view's tag.
 */
public class BaseSubscriptionItemView extends ConstraintLayout {
    public View backgroundView;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public TextView tertiaryTextView;

    public BaseSubscriptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout; a missing one leaves its field null and makes
        // setProductInfo fail later.
        backgroundView = findViewById(R.id.cl_bg);
        primaryTextView = findViewById(R.id.tv_name);
        secondaryTextView = findViewById(R.id.tv_price);
        tertiaryTextView = findViewById(R.id.tv_price_explain);
    }

    public void setProductInfo(ProductBean product, boolean selected) {
        setTag(product);
        primaryTextView.setText(product.getTitle());
        secondaryTextView.setText(SubscriptionItemView.formatPrice(product));
        tertiaryTextView.setText(product.getPeriod());
        setSelected(selected);
    }
}
