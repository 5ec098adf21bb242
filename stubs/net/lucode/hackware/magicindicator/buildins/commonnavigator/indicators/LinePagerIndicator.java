package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MagicIndicator (see net.lucode.hackware.magicindicator.MagicIndicator): a rounded
 * line at the bottom, under the selected title and sliding with the pager. In MODE_EXACTLY it is
 * lineWidth wide, otherwise as wide as the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<View> titles = Collections.emptyList();
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onTitlesProvided(List<View> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    /**
     * The line claims no room of its own, so under wrap_content the strip is as wide as its titles.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) {
            return;
        }
        View from = titles.get(position);
        View to = titles.get(Math.min(position + 1, titles.size() - 1));
        float center = center(from) + (center(to) - center(from)) * offset;
        // Outside MODE_EXACTLY the width is the whole starting title's, kept while sliding; the
        // library's indicator moves its two ends between the titles' edges with its interpolators,
        // and its MODE_WRAP_CONTENT takes the title's content width.
        float width = mode == MODE_EXACTLY ? lineWidth : from.getWidth();
        line.set(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    private static float center(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }
}
