package com.renvodor.view.glide;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 选图时使用的图片加载引擎（Glide 4）
 */
public class Glide4Engine implements ImageEngine {
}
