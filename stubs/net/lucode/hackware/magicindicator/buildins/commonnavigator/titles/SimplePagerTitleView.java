package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator (see net.lucode.hackware.magicindicator.MagicIndicator): a text
 * title, dark when selected and grey otherwise.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Fixed here; the library uses the colours given to setSelectedColor and setNormalColor.
        setTextColor(Color.BLACK);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(Color.GRAY);
    }
}
