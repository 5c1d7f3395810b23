/*
 * A plain holder for one supermarket product, filled through its setters. Price stays a String, so
 * whatever text the caller sets comes back unchanged. image and addImage are ints returned exactly
 * as given.
 */
package com.renvodor.base;

/**
 * 超市商品: 编号, 名称, 图片, 价格和加入按钮的图片
 */
public class GoodsInfo {

    private String goodsId;
    private String name;
    private int image;
    private String price;
    private int addImage;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAddImage() {
        return addImage;
    }

    public void setAddImage(int addImage) {
        this.addImage = addImage;
    }
}
