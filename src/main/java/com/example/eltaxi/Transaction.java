/*
 * Holds one wallet transaction with every field kept as a String. It adds two display helpers:
 * getFormattedAmount produces a grouped amount with a currency suffix, and getPersianType returns
 * a label chosen by type.
 */
package com.example.eltaxi;

public class Transaction {
    private String type, id, userId, safariId, amount, date, status;
    private String description, paymentToken, rrn;

    public Transaction(String type, String id, String userId, String safariId,
                       String amount, String date, String status,
                       String description, String paymentToken, String rrn) {
        this.type = type;
        this.id = id;
        this.userId = userId;
        this.safariId = safariId;
        this.amount = amount;
        this.date = date;
        this.status = status;
        this.description = description;
        this.paymentToken = paymentToken;
        this.rrn = rrn;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getSafariId() {
        return safariId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Parses amount as a whole number and formats it with the default locale's digit grouping, so
     * "1500000" becomes 1,500,000 followed by the suffix. A decimal such as "12.5", an empty
     * string or null fails parseLong. The raw value is then echoed before the suffix, with null
     * appearing as the text "null".
     */
    public String getFormattedAmount() {
        try {
            long amountValue = Long.parseLong(amount);
            return String.format("%,d تومان", amountValue);
        } catch (NumberFormatException e) {
            return amount + " تومان";
        }
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getRrn() {
        return rrn;
    }

    /**
     * Only an exact, case-sensitive "increase" gets the first label. Any other type, including
     * "Increase" or an empty string, gets the other label, and a null type throws.
     */
    public String getPersianType() {
        if (type.equals("increase")) {
            return "واریز";
        } else {
            return "برداشت";
        }
    }

    // Setters
    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSafariId(String safariId) {
        this.safariId = safariId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }
}
