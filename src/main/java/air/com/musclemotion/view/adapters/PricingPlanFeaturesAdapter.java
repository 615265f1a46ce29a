/*
 * Shows a plan's features as rows of title and description. setFeatures replaces the whole list
 * and redraws every row.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.pricing.FeatureModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pricing screen's list of what a plan includes.
 */
public class PricingPlanFeaturesAdapter extends RecyclerView.Adapter<PricingPlanFeaturesAdapter.FeatureHolder> {

    private final List<FeatureModel> features = new ArrayList<>();

    /**
     * The list must not be null. Its items are copied, so the caller's list can change later
     * without affecting the rows.
     */
    public void setFeatures(List<FeatureModel> features) {
        this.features.clear();
        this.features.addAll(features);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeatureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pricing_feature_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureHolder holder, int position) {
        FeatureModel feature = features.get(position);
        // The holder keeps its two views, so binding only sets the text read straight from the
        // feature's fields.
        holder.title.setText(feature.title);
        holder.description.setText(feature.description);
    }

    @Override
    public int getItemCount() {
        // Zero until setFeatures is first called, since the list starts empty.
        return features.size();
    }

    static class FeatureHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        FeatureHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.featureTitle);
            description = itemView.findViewById(R.id.featureDescription);
        }
    }
}
