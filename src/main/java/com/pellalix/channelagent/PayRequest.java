/*
 * Mutable holder that the game fills through setters before passing it to Accessor.Pay. Any field
 * never set stays 0 or null.
 */
package com.pellalix.channelagent;

/** A purchase the game asks the channel to bill. */
public class PayRequest {
    private long orderId;
    private String productName;
    /**
     * MainAgentTest expects the agent to pass 100 times this value to the SDK: 6 arrives as 600.
     */
    private int moneyAmount;
    private int count;

    public long GetOrderId() { return orderId; }
    public void SetOrderId(long orderId) { this.orderId = orderId; }

    public String GetProductName() { return productName; }
    public void SetProductName(String productName) { this.productName = productName; }

    public int GetMoneyAmount() { return moneyAmount; }
    public void SetMoneyAmount(int moneyAmount) { this.moneyAmount = moneyAmount; }

    public int Count() { return count; }
    public void SetCount(int count) { this.count = count; }
}
