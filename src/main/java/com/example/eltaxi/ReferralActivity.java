/*
 * Shows the user's referral code, signup and travel counts and points, lists the rewards, and lets
 * the user copy, share or claim. onCreate reads the user id and wires the views. It then sends two
 * independent POST requests to one endpoint, each selected by its "action" parameter. The replies
 * arrive on the main thread in either order and fill the text views and the shared rewardsList. A
 * claim goes from the adapter's callback to claimReward. On success, claimReward updates the
 * points and reruns loadRewards, so every card's claim state comes from the server again.
 */
package com.example.eltaxi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

public class ReferralActivity extends AppCompatActivity {
    
    // UI Components
    TextView tvReferralCode, tvSignupsCount, tvTravelsCount, tvPoints;
    CardView btnCopy, btnShare;
    RecyclerView rvRewards;
    ImageView btnBack;
    
    // Data
    String referralCode = "";
    /**
     * Holds the latest points value; both the info reply and a successful claim replace it.
     */
    int userPoints = 0;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    List<Reward> rewardsList = new ArrayList<>();
    RewardsAdapter rewardsAdapter;
    
    /**
     * Sent as "iduser" in every request's parameters.
     */
    String userId;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_activity);
        
        // Get UserId
        Hawk.init(this).build();
        // Read before any request is built, because each request's getParams uses it.
        userId = Hawk.get("user");
        
        // Initialize views
        initViews();
        
        // Setup RecyclerView
        setupRecyclerView();
        
        // Load referral info
        loadReferralInfo();
        
        // Load rewards
        loadRewards();
    }
    
    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        tvReferralCode = findViewById(R.id.tvReferralCode);
        tvSignupsCount = findViewById(R.id.tvSignupsCount);
        tvTravelsCount = findViewById(R.id.tvTravelsCount);
        tvPoints = findViewById(R.id.tvPoints);
        btnCopy = findViewById(R.id.btnCopy);
        btnShare = findViewById(R.id.btnShare);
        rvRewards = findViewById(R.id.rvRewards);
        
        btnBack.setOnClickListener(v -> finish());
        
        // Copy and share read referralCode at click time, so they use its initial value until the
        // info request succeeds.
        btnCopy.setOnClickListener(v -> copyReferralCode());
        
        btnShare.setOnClickListener(v -> shareReferralCode());
    }
    
    private void setupRecyclerView() {
        // The adapter only forwards clicks from enabled buttons, but claimReward still checks
        // canClaim itself.
        rewardsAdapter = new RewardsAdapter(this, rewardsList, reward -> {
            claimReward(reward);
        });
        rvRewards.setLayoutManager(new LinearLayoutManager(this));
        rvRewards.setAdapter(rewardsAdapter);
    }
    
    private void loadReferralInfo() {
        // All three calls post to this endpoint, and the "action" parameter selects the operation.
        String url = "https://ride.example/app/referral_api.php";
        
        StringRequest request = new StringRequest(Request.Method.POST, url,
                this::onReferralInfoSuccess, this::onReferralInfoError) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "get_referral_info");
                params.put("iduser", userId);
                return params;
            }
        };
        
        // A new request queue is created for each request.
        Volley.newRequestQueue(this).add(request);
    }
    
    private void loadRewards() {
        String url = "https://ride.example/app/referral_api.php";
        
        StringRequest request = new StringRequest(Request.Method.POST, url,
                this::onRewardsSuccessResponse, this::onRewardsErrorResponse) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "get_rewards");
                params.put("iduser", userId);
                return params;
            }
        };
        
        Volley.newRequestQueue(this).add(request);
    }
    
    void claimReward(Reward reward) {
        // This local guard uses canClaim from the last load, and the server still makes the final
        // decision.
        if (!reward.canClaim) {
            Toast.makeText(this, "شرایط دریافت جایزه را ندارید", Toast.LENGTH_SHORT).show();
            return;
        }
        
        String url = "https://ride.example/app/referral_api.php";
        
        StringRequest request = new StringRequest(Request.Method.POST, url,
                this::onClaimSuccessResponse, this::onClaimErrorResponse) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "claim_reward");
                params.put("iduser", userId);
                // Identifies which reward the server should grant.
                params.put("reward_id", String.valueOf(reward.id));
                return params;
            }
        };
        
        Volley.newRequestQueue(this).add(request);
    }
    
    void onReferralInfoSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // When success is false, the server's message is shown as-is. A malformed
            // body or a missing key goes to the catch block and a generic toast.
            // Fields are read in order, so a key missing partway leaves the code
            // already displayed and the later counters unchanged.
            if (json.getBoolean("success")) {
                referralCode = json.getString("referral_code");
                tvReferralCode.setText(referralCode);
                
                int signups = json.getInt("signups");
                int travels = json.getInt("successful_travels");
                userPoints = json.getInt("points");
                
                tvSignupsCount.setText(String.valueOf(signups));
                tvTravelsCount.setText(String.valueOf(travels));
                tvPoints.setText(String.valueOf(userPoints));
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }
    }
    
    void onReferralInfoError(VolleyError error) {
        // Runs on network failures and error HTTP statuses, with no retry here.
        Toast.makeText(this, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
    }
    
    void onRewardsSuccessResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                JSONArray rewards = json.getJSONArray("rewards");
                // The list is cleared only after the "rewards" array is found, so a
                // reply without it leaves the previous rewards on screen.
                rewardsList.clear();
                
                for (int i = 0; i < rewards.length(); i++) {
                    JSONObject rewardJson = rewards.getJSONObject(i);
                    Reward reward = new Reward();
                    reward.id = rewardJson.getInt("id");
                    reward.title = rewardJson.getString("title");
                    reward.description = rewardJson.getString("description");
                    reward.type = rewardJson.getString("type");
                    reward.value = rewardJson.getString("value");
                    reward.requiredPoints = rewardJson.getInt("required_points");
                    reward.requiredSignups = rewardJson.getInt("required_signups");
                    reward.requiredTravels = rewardJson.getInt("required_travels");
                    reward.canClaim = rewardJson.getBoolean("can_claim");
                    // Loaded rewards always start unclaimed, so the adapter picks
                    // their button state from canClaim.
                    reward.isClaimed = false;
                    
                    rewardsList.add(reward);
                }
                
                // Required because the list is changed in place; without it the
                // RecyclerView keeps showing stale rows.
                rewardsAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در دریافت جوایز", Toast.LENGTH_SHORT).show();
        }
    }
    
    void onRewardsErrorResponse(VolleyError error) {
        Toast.makeText(this, "خطا در اتصال", Toast.LENGTH_SHORT).show();
    }
    
    void onClaimSuccessResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_LONG).show();
                // The server returns the balance after the deduction, and the reload
                // that follows recomputes canClaim for every card.
                userPoints = json.getInt("remaining_points");
                tvPoints.setText(String.valueOf(userPoints));
                
                // Reload rewards
                loadRewards();
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
            loadReferralInfo();
            loadRewards();
        }
    }
    
    void onClaimErrorResponse(VolleyError error) {
        Toast.makeText(this, "خطا در اتصال", Toast.LENGTH_SHORT).show();
    }
    
    void copyReferralCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first argument is the clip's label, and the copied content is the current
        // referralCode.
        ClipData clip = ClipData.newPlainText("کد معرف", referralCode);
        clipboard.setPrimaryClip(clip);
        
        Toast.makeText(this, "کد معرف کپی شد", Toast.LENGTH_SHORT).show();
    }
    
    void shareReferralCode() {
        // Builds the share message from the current code and a download line.
        String shareText = "از کد معرف من استفاده کن و جایزه بگیر!\n\n" +
                "کد معرف: " + referralCode + "\n\n" +
                "دانلود اپلیکیشن التاکسی:\n" +
                "https://cafebazaar.ir/app/com.example.eltaxi";
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // createChooser shows the system picker every time instead of a remembered default app.
        startActivity(Intent.createChooser(shareIntent, "اشتراک\u200cگذاری کد معرف"));
    }
}
