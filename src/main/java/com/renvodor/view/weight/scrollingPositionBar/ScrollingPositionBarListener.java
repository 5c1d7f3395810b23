/*
 * Receives the index bar's pressed row and label text.
 */
package com.renvodor.view.weight.scrollingPositionBar;

/**
 * 字母索引条点击监听
 *
 */
public interface ScrollingPositionBarListener {

	void onPositionClicked(int currentPosition, String currentLetter);

}
