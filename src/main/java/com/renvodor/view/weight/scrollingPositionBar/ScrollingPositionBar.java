/*
 * Draws a vertical index bar of 27 labels ("#" then A to Z) in equal-height rows, with a filled
 * circle that slides behind the chosen label. A press rounds the touch y to the nearest row, sets
 * that row as the target, starts an ObjectAnimator on the currentSelectedIndex property and tells
 * the listener. notifyPositionChanged moves to a label chosen by its text. While the animator
 * runs, onDraw puts the circle at a fractional row. Once the current index equals the target,
 * onDraw draws that label again in the selected colour. onMeasure uses the given size only for
 * EXACTLY specs.
 */
package com.renvodor.view.weight.scrollingPositionBar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.renvodor.view.weight.WeightUtils;

/**
 * 字母索引条
 *
 */
public class ScrollingPositionBar extends View {

	static final String[] ALPHABET = new String[] { "#", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
					"T", "U", "V", "W", "X", "Y", "Z" };

	private int MIN_WIDTH = (int) WeightUtils.dp2px(39);
	private int MIN_HEIGHT = (int) WeightUtils.dp2px(500);
	private int TEXT_SIZE = (int) WeightUtils.dp2px(12); // 字号
	private ScrollingPositionBarListener listener;

	Paint.FontMetrics fontMetrics = new Paint.FontMetrics(); // 字体参数
	private int WIDTH, HEIGHT; // 量得控件宽高
	private float textHeightUnit;
	private float fontMetricsOffset;
	/**
	 * Each label's baseline sits at 0.9 of its row height. The circle and the touch mapping use
	 * the same offset.
	 */
	private float offsetValue = 0.9f; // 算法: v = textHeightUnit * offsetValue + fontMetricsOffset

	private boolean useBackground = false; // 是否显示背景
	private int backgroundColor = Color.parseColor("#80333333"); // 背景色
	private int textColor = Color.parseColor("#323750"); // 字体色
	private int circleColor = Color.parseColor("#323750"); // 当前圆点色
	private int selectedLetterColor = Color.parseColor("#FFFFFF"); // 选中色

	/**
	 * Animated, and so fractional between rows. aimSelectedIndex holds the whole-row target.
	 */
	private float currentSelectedIndex = 0; // 当前的圆点的位置
	private float aimSelectedIndex; // 动画目标圆点的位置
	private Paint paint;

	/**
	 * The getter and setter let ObjectAnimator drive the "currentSelectedIndex" property. The
	 * setter redraws on each frame.
	 */
	public float getCurrentSelectedIndex() {
		return currentSelectedIndex;
	}

	public void setCurrentSelectedIndex(float index) {
		currentSelectedIndex = index;
		invalidate();
	}

	public void setScrollListener(ScrollingPositionBarListener l) {
		listener = l;
	}

	public ScrollingPositionBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(backgroundColor);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TEXT_SIZE); // 字号
		paint.getFontMetrics(fontMetrics); // 获取字体参数
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		WIDTH = getWeightSize(MIN_WIDTH, widthMeasureSpec);
		HEIGHT = getWeightSize(MIN_HEIGHT, heightMeasureSpec);
		setMeasuredDimension(WIDTH, HEIGHT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips all drawing while the target row is past the last label.
		if (aimSelectedIndex >= ALPHABET.length) {
			return;
		}
		if (useBackground) { // 背景画笔设置
			// A round-capped stroke as wide as the view, drawn from width/2 down to height -
			// width/2, so the caps stay inside the bounds.
			paint.setStrokeWidth(WIDTH);
			canvas.drawLines(new float[] { getWidth() / 2.0f, getWidth() / 2.0f,
					getWidth() / 2.0f, getHeight() - getWidth() / 2.0f },
					paint);
		}

		// getHeight() / 27 is integer division. For example, a height of 540 gives 20px rows, and
		// row i's baseline is at 20i + 18.
		textHeightUnit = getHeight() / ALPHABET.length;
		for (int i = 0; i < ALPHABET.length; i++) { // 文字 画笔设置
			paint.setColor(textColor); // 初始化字体颜色
			// Ascent is negative, so this offset moves from the baseline up to the text's vertical
			// middle.
			fontMetricsOffset = (fontMetrics.ascent + fontMetrics.descent) / 2.0f;
			canvas.drawText(ALPHABET[i], getWidth() / 2.0f, textHeightUnit * i
					+ textHeightUnit * offsetValue, paint); // X 为文字水平中心, Y 为文字基线
		}

		// 画圆 画笔设置
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.FILL);
		// Uses the same baseline formula plus fontMetricsOffset, so the circle centres on the
		// glyphs even between rows.
		canvas.drawCircle(getWidth() / 2.0f, currentSelectedIndex
				* textHeightUnit + textHeightUnit * offsetValue
				+ fontMetricsOffset, WeightUtils.dp2px(8), paint);

		// The two are equal once the animator sets its end value, or before any target is set when
		// both are 0.
		if (currentSelectedIndex == aimSelectedIndex) { // 动画完毕后, 字体变色
			// 设置选中的字体色
			paint.setColor(selectedLetterColor);
			canvas.drawText(ALPHABET[(int) (currentSelectedIndex)],
					getWidth() / 2.0f,
					textHeightUnit * currentSelectedIndex + textHeightUnit
					* offsetValue, paint);
			// 设置基本字体色
			paint.setColor(textColor);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下时将圆点移动到最近的字母
			float y = motionEvent.getY();
			// This inverts the circle-centre formula. For example, with 20px rows and an offset of
			// -4, y = 65 gives cy = 51 and 51 / 20 = 2.55, which rounds to row 3 ("C").
			float cy = y - textHeightUnit * offsetValue - fontMetricsOffset;
			float calculate = cy / textHeightUnit;
			if (calculate - (int) calculate > 0.5f) { // 四舍五入
				aimSelectedIndex = (int) calculate + 1;
			} else {
				aimSelectedIndex = (int) calculate;
			}
			// Touches below the last row select "Z".
			if (aimSelectedIndex >= ALPHABET.length) { // 超出末尾时取最后一个字母
				aimSelectedIndex = ALPHABET.length - 1;
			}

			ObjectAnimator circleOffsetAmin = getCircleOffsetAnimator();
			circleOffsetAmin.start();

			// 选中
			if (aimSelectedIndex < ALPHABET.length) {
				// Reports the row index minus one, so "#" gives -1 and "A" gives 0, along with the
				// label text.
				listener.onPositionClicked((int)(aimSelectedIndex - 1), ALPHABET[(int) (aimSelectedIndex)]);
			}

			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Returns the target label, which may differ from where the circle is mid-animation.
	 */
	public String getCurrentLetter() {
		return ALPHABET[(int) (aimSelectedIndex)];
	}

	/**
	 * Labels are unique, so at most one animation starts. Text that matches no label changes
	 * nothing.
	 */
	public void notifyPositionChanged(String intervalLetter) {
		for (int i = 0; i < ALPHABET.length; i++) {
			if (intervalLetter.equals(ALPHABET[i])) {
				aimSelectedIndex = i;
				ObjectAnimator circleOffsetAmin = getCircleOffsetAnimator();
				circleOffsetAmin.start();
			}
		}
		return;
	}

	/**
	 * With only an end value, ObjectAnimator reads the start value through
	 * getCurrentSelectedIndex. The move eases over 200 ms.
	 */
	private ObjectAnimator getCircleOffsetAnimator() { // 点击移动动画
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this,
				"currentSelectedIndex", aimSelectedIndex);
		objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); // 插值器
		objectAnimator.setDuration(200); // 时长
		return objectAnimator;
	}

	/**
	 * EXACTLY returns the spec size. AT_MOST and UNSPECIFIED both return minWeight, even when
	 * AT_MOST's limit is smaller.
	 */
	private int getWeightSize(int minWeight, int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		boolean isMin = specMode == MeasureSpec.UNSPECIFIED
				|| specMode == MeasureSpec.AT_MOST;
		boolean isExactly = specMode == MeasureSpec.EXACTLY;
		int minSize = isMin ? minWeight : specSize;
		int maxSize = isExactly ? minSize : minWeight;
		int resultSize = isExactly ? minSize : maxSize;
		return resultSize;
	}
}
