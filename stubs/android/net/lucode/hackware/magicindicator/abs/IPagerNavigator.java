// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator), written from this
// app's callers: what a MagicIndicator shows (a View) and hands the pager's events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
