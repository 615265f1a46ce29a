package air.com.musclemotion.view.custom;

import air.com.musclemotion.R;
import air.com.musclemotion.utils.SwitchClickListener;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A chapter (or part, plane, section) button of a filter row. A locked button shows a lock and
 * sends every tap to its payment area instead of its click listener, so a locked chapter can only
 * lead to the pricing screen.
 */
public class FilterTypeButton extends LinearLayout {

    public interface PaymentItemClickListener {
        void paymentItemClicked();
    }

    private final boolean isFree;
    private final TextView nameView;
    @Nullable
    private View.OnClickListener clickListener;
    @Nullable
    private PaymentItemClickListener paymentItemClickListener;

    /**
     * compact buttons take less padding, for rows with many entries.
     */
    public FilterTypeButton(boolean isFree, Context context, boolean compact) {
        super(context);
        this.isFree = isFree;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(compact ? R.dimen.filter_button_padding_compact : R.dimen.filter_button_padding);
        setPadding(padding, padding, padding, padding);

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView);

        if (!isFree) {
            ImageView lock = new ImageView(context);
            lock.setImageResource(R.drawable.ic_lock);
            int size = getResources().getDimensionPixelSize(R.dimen.filter_lock_size);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = padding / 2;
            addView(lock, params);
        }
        super.setOnClickListener(new SwitchClickListener(this, 5));
        setButtonSelected(false);
    }

    /**
     * The listener runs only for a free button; taps on a locked one go to the payment area.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setPaymentItemClickListener(@Nullable PaymentItemClickListener listener) {
        this.paymentItemClickListener = listener;
    }

    public static void handleClick(FilterTypeButton button, View view) {
        if (button.isFree) {
            if (button.clickListener != null) {
                button.clickListener.onClick(view);
            }
        } else if (button.paymentItemClickListener != null) {
            button.paymentItemClickListener.paymentItemClicked();
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public String getName() {
        return nameView.getText().toString();
    }

    public boolean isFree() {
        return isFree;
    }

    public void setButtonSelected(boolean selected) {
        setSelected(selected);
        setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.filter_selected : R.color.filter_normal));
        nameView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.filter_text_selected : R.color.filter_text));
    }

    public boolean isButtonSelected() {
        return isSelected();
    }
}
