/*
 * A plain holder for one shop, filled through setters. Counts, sales, time and distance are kept
 * as caller-formatted strings. Its only logic counts the star slots that hold a non-zero value.
 */
package com.renvodor.base;

/**
 * 超市商家: 封面, 图标, 名称, 星级 (五个星的图片), 商品数, 月售, 送达时间, 距离和活动
 */
public class ShopInfo {

    private String goodsCount;
    private int coverImage;
    /**
     * Five star slots, written only by setStar1 to setStar5; 0 means the slot has no image.
     */
    private final int[] stars = new int[5];
    private String promotion;
    private String distance;
    private int shopIcon;
    private String shopName;
    private String monthlySales;
    private String deliveryTime;

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(int coverImage) {
        this.coverImage = coverImage;
    }

    /** 有图片的星的个数 */
    public int getStarCount() {
        int count = 0;
        // Position does not matter: after setStar1(a) and setStar4(b), with a and b non-zero, the
        // count is 2, and an all-zero array gives 0.
        for (int star : stars) {
            count += star != 0 ? 1 : 0;
        }
        return count;
    }

    /**
     * Each setter overwrites one slot; passing 0 clears it, lowering getStarCount by one if the
     * slot was set.
     */
    public void setStar1(int star) {
        stars[0] = star;
    }

    public void setStar2(int star) {
        stars[1] = star;
    }

    public void setStar3(int star) {
        stars[2] = star;
    }

    public void setStar4(int star) {
        stars[3] = star;
    }

    public void setStar5(int star) {
        stars[4] = star;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(int shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
