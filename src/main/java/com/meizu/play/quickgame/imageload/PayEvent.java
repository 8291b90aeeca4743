package com.meizu.play.quickgame.imageload;

public class PayEvent {
    private final String orderInfo;
    private final String productName;
    private final String productPrice;
    private final int productCount;

    public PayEvent(String orderInfo, String productName, String productPrice, int productCount) {
        this.orderInfo = orderInfo;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productCount = productCount;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getProductCount() {
        return productCount;
    }

    @Override
    public String toString() {
        return "PayEvent{orderInfo=" + orderInfo + ", productName=" + productName + ", productPrice=" + productPrice
                + ", productCount=" + productCount + "}";
    }
}
