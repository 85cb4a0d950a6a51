/*
 * Makes a pager loop by padding the caller's adapter with a fake copy of the last page in front
 * and a fake copy of the first page at the end. Index shifting in setCurrentItem and
 * getCurrentItem hides the leading fake page, so callers work with real indices. When scrolling
 * settles on a fake page, the page-change wrapper jumps without animation to the real page it
 * copies, and it reports selections to listeners in real indices. getAdapter returns the caller's
 * adapter, while getMyPagerAdapter returns the padded one the pager actually uses.
 */
package com.aldatra.hotel.views.viewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环滚动切换图片视图
 *
 */
public class HeadAutoPagerView extends AutoScrollViewPager {
    private PagerAdapter wrappedAdapter;
    private PagerAdapter userAdapter;

    public HeadAutoPagerView(Context context, AttributeSet attr) {
        super(context, attr);
    }
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Each listener is wrapped so its callbacks use real indices and the settle-time jump
        // happens; null passes through unwrapped.
        super.addOnPageChangeListener(listener == null ? null : new PageChangeWrapper(listener));
    }
    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.wrappedAdapter = (adapter == null) ? null :  new LoopPagerAdapter(adapter);
        super.setAdapter(wrappedAdapter);
        this.userAdapter = adapter;
        // An empty adapter skips the initial move; otherwise real page 0, which is internal page
        // 1, is shown without animation.
        if(adapter != null && adapter.getCount() != 0){
            setCurrentItem(0, false);
        }
    }
    @Override
    public PagerAdapter getAdapter() {
        return userAdapter;
    }
    /**
     * 返回支持自动循环滚动的包装Adapter
     */
    public PagerAdapter getMyPagerAdapter(){
        return wrappedAdapter;
    }
    @Override
    public int getCurrentItem() {
        // The offset of one hides the leading fake page, so callers see real indices; a single
        // page has no fake pages.
        return userAdapter != null && userAdapter.getCount() > 1 ? super.getCurrentItem() - 1
                : super.getCurrentItem();
    }
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Every real index is shifted by one to skip the leading fake page, even for a single
        // page, whose padded adapter has no fake pages and whose only index is 0, so ViewPager
        // clamps the shifted value back to 0.
        super.setCurrentItem(item + 1, smoothScroll);
    }
    class LoopPagerAdapter extends PagerAdapter{


        private PagerAdapter delegate;
        public LoopPagerAdapter(PagerAdapter delegate){
            this.delegate = delegate;
        }
        @Override
        public int getCount() {
            // With 3 real pages the count is 5: internal 0 copies real 2, internal 1 to 3 are real
            // 0 to 2, and internal 4 copies real 0.
            return delegate.getCount() > 1 ? delegate.getCount() + 2 : delegate.getCount();  // 只有1个数据时，则不增加
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(position == 0){
                return delegate.instantiateItem(container, delegate.getCount() - 1);  // 在首位制造最后一项的假数据
            }else if(position == delegate.getCount() + 1){
                return delegate.instantiateItem(container, 0);      // 在末尾制造第一项的假数据
            }
            return delegate.instantiateItem(container, position - 1);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same position mapping as instantiateItem.
            delegate.destroyItem(container, position == 0 ? delegate.getCount() - 1
                    : position == delegate.getCount() + 1 ? 0 : position - 1, object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }
    }
    class PageChangeWrapper implements OnPageChangeListener{
        private OnPageChangeListener delegate;
        /**
         * Set after a fake page is reported, so the selection caused by the following jump to its
         * real copy is not reported a second time.
         */
        private boolean skipNextSelect;
        public PageChangeWrapper(OnPageChangeListener delegate){
            this.delegate = delegate;
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            if(state == ViewPager.SCROLL_STATE_IDLE){
                // getCurrentItem() + 1 is the internal index, so these tests find the leading fake
                // page 0 and the trailing fake page count + 1.
                if(getCurrentItem() + 1 == 0){
                    // Jumping without animation to the real copy hides the wrap; with 3 pages,
                    // settling on internal 0 moves to internal 3, which is real 2.
                    setCurrentItem(userAdapter.getCount() - 1, false);
                }else if(getCurrentItem() + 1 == userAdapter.getCount() + 1){
                    setCurrentItem(0, false);
                }
            }
            delegate.onPageScrollStateChanged(state);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        @Override
        public void onPageSelected(int position) {
            // Fake pages report the real page they copy, so listeners see the last page as soon as
            // the swipe reaches the front fake page.
            if(position == 0){
                this.delegate.onPageSelected(userAdapter.getCount() - 1);
                skipNextSelect = true;
            }else if(position == userAdapter.getCount() + 1){
                this.delegate.onPageSelected(0);
                skipNextSelect = true;
            }else{
                if(!skipNextSelect){
                    this.delegate.onPageSelected(position - 1);
                }
                skipNextSelect = false;
            }
        }
    }
}
