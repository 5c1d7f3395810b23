/*
 * Holds one review's texts and five icon slots; EvaluateAdapter shows the texts and every slot
 * that is not zero.
 */
package com.renvodor.base;

/**
 * 一条商品评价: 用户名、时间、内容, 以及评价标签图标或五颗星 (三组设置方法写同一组图标)
 */
public class EvaluateItem {

    private String userName;
    private String time;
    private String content;
    /**
     * Fixed at five slots; 0 marks an empty slot.
     */
    private final int[] icons = new int[5];

    /**
     * Each text argument is stored through toString(), so any object works, and null stays null.
     * The five ints fill slots 0 to 4 in order.
     */
    public EvaluateItem(Object userName, Object time, Object content, int icon1, int icon2, int icon3, int icon4, int icon5) {
        this.userName = userName == null ? null : userName.toString();
        this.time = time == null ? null : time.toString();
        this.content = content == null ? null : content.toString();
        icons[0] = icon1;
        icons[1] = icon2;
        icons[2] = icon3;
        icons[3] = icon4;
        icons[4] = icon5;
    }

    public String getUserName() { return userName; }
    public String getTime() { return time; }
    public String getContent() { return content; }
    /**
     * Returns the array itself, so writing into it changes this item.
     */
    public int[] getIcons() { return icons; }

    public void setUserName(String userName) { this.userName = userName; }
    public void setTime(String time) { this.time = time; }
    public void setContent(String content) { this.content = content; }

    /**
     * The label, star and numbered-star setters share slots, and the last write wins:
     * setFirstStar(7) after setGoodQualityIcon(3) leaves 7 in slot 0.
     */
    public void setGoodQualityIcon(int icon) { icons[0] = icon; }
    public void setBriefDeliveryIcon(int icon) { icons[1] = icon; }
    public void setGeneralIllustrationIcon(int icon) { icons[2] = icon; }
    public void setServiceBadIcon(int icon) { icons[3] = icon; }
    public void setPackageErrorIcon(int icon) { icons[4] = icon; }

    public void setFirstStar(int icon) { icons[0] = icon; }
    public void setSecondStar(int icon) { icons[1] = icon; }
    public void setThirdStar(int icon) { icons[2] = icon; }
    public void setFourthStar(int icon) { icons[3] = icon; }
    public void setFifthStar(int icon) { icons[4] = icon; }

    public void setStar1(int icon) { icons[0] = icon; }
    public void setStar2(int icon) { icons[1] = icon; }
    public void setStar3(int icon) { icons[2] = icon; }
    public void setStar4(int icon) { icons[3] = icon; }
    public void setStar5(int icon) { icons[4] = icon; }
}
