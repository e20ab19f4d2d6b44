/*
 * Plain data holder for one reward, filled from the rewards reply and read by RewardsAdapter.
 */
package com.example.eltaxi;

public class Reward {
    public int id;
    public String title;
    public String description;
    public String type;
    public String value;
    public int requiredPoints;
    public int requiredSignups;
    public int requiredTravels;
    public boolean canClaim;
    public boolean isClaimed;
}
