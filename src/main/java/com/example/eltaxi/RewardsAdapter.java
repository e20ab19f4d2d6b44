/*
 * Binds the caller's Reward list to item_reward rows, choosing an icon from the reward type and a
 * button state from isClaimed and canClaim. The list is held by reference, so the owner changes it
 * and calls notifyDataSetChanged, and getItemCount reads its current size. Only enabled claim
 * buttons forward clicks, through the OnRewardClickListener passed to the constructor.
 */
package com.example.eltaxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {
    
    Context context;
    /**
     * The same list object the constructor received, not a copy.
     */
    List<Reward> rewards;
    OnRewardClickListener listener;

    public interface OnRewardClickListener {
        void onClaimClick(Reward reward);
    }
    
    public RewardsAdapter(Context context, List<Reward> rewards, OnRewardClickListener listener) {
        this.context = context;
        this.rewards = rewards;
        this.listener = listener;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Reward reward = rewards.get(position);

        holder.txtTitle.setText(reward.title);
        holder.txtDesc.setText(reward.description);
        holder.txtPoint.setText("امتیاز لازم: " + reward.requiredPoints);

        // The three known types each get their own icon, and any other string falls back to the
        // gift icon.
        switch (reward.type) {
            case "credit":
                holder.imgReward.setImageResource(R.drawable.wallet);
                break;
            case "discount":
                holder.imgReward.setImageResource(R.drawable.discount);
                break;
            case "free_ride":
                holder.imgReward.setImageResource(R.drawable.eltaxivector);
                break;
            default:
                holder.imgReward.setImageResource(R.drawable.gift);
        }

        // A claimed reward takes priority over a claimable one, and a reward that is neither gets
        // the low-points label. Each branch sets text, enabled state and tint, because a recycled
        // holder keeps whatever its previous binding set.
        if (reward.isClaimed) {
            holder.btnGet.setText("دریافت شده");
            holder.btnGet.setEnabled(false);
            holder.btnGet.setBackgroundTintList(
                    context.getResources().getColorStateList(
                            android.R.color.darker_gray));
        } else if (reward.canClaim) {
            holder.btnGet.setText("دریافت");
            holder.btnGet.setEnabled(true);
            holder.btnGet.setBackgroundTintList(
                    context.getResources().getColorStateList(
                            R.color.yellowbase));

            // The click listener is attached only in this branch. A recycled holder can keep an
            // earlier listener, but the other branches disable the button so it cannot fire.
            holder.btnGet.setOnClickListener(v -> handleClaimClick(reward, v));
        } else {
            holder.btnGet.setText("امتیاز کم");
            holder.btnGet.setEnabled(false);
            holder.btnGet.setBackgroundTintList(
                    context.getResources().getColorStateList(
                            android.R.color.darker_gray));
        }
    }

    /**
     * The view argument is ignored, and only the bound reward is forwarded.
     */
    void handleClaimClick(Reward reward, View view) {
        listener.onClaimClick(reward);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }
    
    /**
     * Looks up the row's views once when the row is inflated, so binding doesn't search the view
     * hierarchy again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgReward;
        TextView txtTitle, txtDesc, txtPoint;
        Button btnGet;
        
        public ViewHolder(View itemView) {
            super(itemView);
            imgReward = itemView.findViewById(R.id.imgReward);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            txtPoint = itemView.findViewById(R.id.txtPoint);
            btnGet = itemView.findViewById(R.id.btnGet);
        }
    }
}
