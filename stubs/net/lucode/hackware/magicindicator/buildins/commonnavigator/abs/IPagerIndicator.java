package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Stand-in for MagicIndicator (see net.lucode.hackware.magicindicator.MagicIndicator): what marks
 * the selected title, following the pager.
 */
public interface IPagerIndicator {

    /**
     * The library passes position data here, not title views.
     */
    void onTitlesProvided(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
