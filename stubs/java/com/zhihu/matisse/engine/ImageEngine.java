/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served by Maven Central): the image loader a
 * selection is given. The stand-in opens the system picker, which shows the images itself, so it
 * calls no loading method.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
