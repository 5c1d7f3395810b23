/*
 * Holds the text of a feedback message, set through setContent.
 */
package com.renvodor.view.bean.param;

/**
 * 意见反馈
 */
public class SuggestionParam {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
