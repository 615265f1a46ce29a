/*
 * Builds the drawer as a single list: the first row is a header, the last row holds the social
 * links, and the given entries fill the rows between, in order. Entries with id 0 become thin grey
 * dividers. All other entries, and the header, use the same drawer_item layout and are bound with
 * name, icon and highlight. Taps on entries and social links go to listeners set after
 * construction, and the header has its own click listener.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.DrawerItem;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The drawer's list: a header, the entries of DrawerItem.getMainDrawerItems (the group entry is
 * the search field, id 0 a divider) and a footer with the social pages.
 */
public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: header and entries share one layout but are bound differently. Divider and
     * social rows are built in code and are never bound.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_SOCIAL = 3;
    /**
     * The order here is the position passed to OnSocialClickListener.
     */
    private static final int[] SOCIAL_NAMES = {
            R.string.drawer_follow_facebook, R.string.drawer_follow_instagram, R.string.drawer_follow_youtube
    };

    public interface OnDrawerItemSelected {
        void onItemSelected(DrawerItem drawerItem);
    }

    public interface OnSocialClickListener {
        /**
         * @param position 0 Facebook, 1 Instagram, 2 YouTube
         */
        void onSocialSelected(int position);
    }

    private final Context context;
    private final List<DrawerItem> items;
    /**
     * The id of the entry drawn in bold, marking it as the current one.
     */
    private final int selectedId;
    private final String headerText;
    private OnDrawerItemSelected itemSelectedListener;
    private OnSocialClickListener socialClickListener;
    private View.OnClickListener headerClickListener;

    public DrawerAdapter(Context context, List<DrawerItem> items, int selectedId, String headerText) {
        this.context = context;
        // The list is kept as given, not copied.
        this.items = items;
        this.selectedId = selectedId;
        this.headerText = headerText;
    }

    public void setOnDrawerItemSelected(OnDrawerItemSelected listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnSocialClickListener(OnSocialClickListener listener) {
        this.socialClickListener = listener;
    }

    public void setHeaderClickListener(View.OnClickListener listener) {
        this.headerClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One header row and one social row surround the entries, so 5 entries give 7 rows.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With 5 entries, position 0 is the header, positions 1 to 5 map to items 0 to 4, and
        // position 6 is the social row.
        if (position > items.size()) {
            return TYPE_SOCIAL;
        }
        // The offset of 1 skips the header row.
        return items.get(position - 1).getId() == 0 ? TYPE_DIVIDER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_DIVIDER:
                view = new View(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                view.setBackgroundColor(0xFFDDDDDD);
                break;
            case TYPE_SOCIAL:
                LinearLayout row = new LinearLayout(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int i = 0; i < SOCIAL_NAMES.length; i++) {
                    // A copy of the loop index, captured by the click lambda so each link reports
                    // its own place: 0, 1 or 2.
                    final int position = i;
                    TextView social = new TextView(context);
                    social.setText(SOCIAL_NAMES[i]);
                    social.setPadding(24, 24, 24, 24);
                    // The social listener is read at tap time, so one set after the row is built
                    // still receives clicks.
                    social.setOnClickListener(v -> {
                        if (socialClickListener != null) {
                            socialClickListener.onSocialSelected(position);
                        }
                    });
                    row.addView(social);
                }
                view = row;
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.drawer_item, parent, false);
                break;
        }
        // An empty anonymous holder is enough because binding looks up views by id on itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            TextView name = holder.itemView.findViewById(R.id.drawerItemName);
            name.setText(headerText);
            name.setTypeface(null, Typeface.BOLD);
            holder.itemView.findViewById(R.id.drawerItemIcon).setVisibility(View.GONE);
            // The header listener is read at bind time, so one set later applies only after the
            // header is bound again.
            holder.itemView.setOnClickListener(headerClickListener);
        } else if (viewType == TYPE_ITEM) {
            final DrawerItem item = items.get(position - 1);
            TextView name = holder.itemView.findViewById(R.id.drawerItemName);
            ImageView icon = holder.itemView.findViewById(R.id.drawerItemIcon);
            // The group entry shows the search label instead of its own name resource.
            name.setText(item.isGroup() ? R.string.drawer_search : item.getNameRes());
            name.setTypeface(null, item.getId() == selectedId ? Typeface.BOLD : Typeface.NORMAL);
            // Disabled entries are dimmed to 70% opacity but keep their click listener, so taps on
            // them still reach the listener.
            name.setAlpha(item.isEnabled() ? 1f : 0.7f);
            if (item.getIconRes() != 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIconRes());
            } else {
                // INVISIBLE keeps the icon's space, so names stay aligned with those of entries
                // that have icons.
                icon.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(v -> {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(item);
                }
            });
        }
    }
}
