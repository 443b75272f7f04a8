/*
 * Shows a three-page introduction in a ViewPager, with a row of indicator images kept in step with
 * the visible page. setupPages records the IS_NEED_GUIDE preference, builds two image pages and a
 * final inflated page with an enter button, then wires the adapter and indicators. Page swipes and
 * indicator taps both go through selectIndicator, which tracks the selected page in currentIndex.
 * The selected indicator is the disabled one.
 */
package com.melravio.babycould.system;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melravio.babycould.R;
import com.melravio.babycould.system.adapter.GuidePagerAdapter;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class GuideViewActivity extends Activity
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  private ViewPager viewPager;
  private Button enterButton;
  private List<View> pages;
  private ImageView[] indicators;
  private int currentIndex;
  private GuidePagerAdapter pagerAdapter;
  /**
   * Its length sets the number of pages and indicators. The ll layout must therefore hold at least
   * three children.
   */
  private static final int[] leadImages = { R.drawable.lead_bg_a, R.drawable.lead_bg_b, R.drawable.lead_bg_c };

  private void setupPages() {
    // The preference is written as soon as the guide is built, before the user reaches the last
    // page.
    PreferenceStore.putStringPref(this, "IS_NEED_GUIDE", "1");

    this.pages = new ArrayList<View>();
    // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
      -2, -1);
    int i = 0;
    for (i = 0; i < leadImages.length; i++)
      if (i == 2) {
        View itemView = getLayoutInflater().inflate(R.layout.common_guide_layout, null);
		this.pages.add(itemView);
        
		this.enterButton = ((Button)itemView.findViewById(R.id.enter_main));
        this.enterButton.setOnClickListener(new GuideLoginClickListener(this));
      } else {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(leadImages[i]);
        this.pages.add(imageView);
      }

    this.viewPager = ((ViewPager)findViewById(R.id.viewpager));

    this.pagerAdapter = new GuidePagerAdapter(this.pages);
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    setupIndicators();
  }

  private void setupIndicators()
  {
    LinearLayout indicatorLayout = (LinearLayout)findViewById(R.id.ll);
    this.indicators = new ImageView[leadImages.length];

    for (int i = 0; i < leadImages.length; i++) {
      // Each indicator is tagged with its index, which lets onClick know which page to open.
      this.indicators[i] = ((ImageView)indicatorLayout.getChildAt(i));
      this.indicators[i].setEnabled(true);
      this.indicators[i].setOnClickListener(this);
      this.indicators[i].setTag(Integer.valueOf(i));
    }
    this.currentIndex = 0;
    // All indicators start enabled; disabling index 0 marks the first page as selected.
    this.indicators[this.currentIndex].setEnabled(false);
  }

  private void selectIndicator(int i)
  {
    // Ignores out-of-range indexes and the already selected one. From 0, selecting 2 disables
    // indicator 2, re-enables 0 and stores 2.
    if ((i < 0) || (i > leadImages.length - 1) || (this.currentIndex == i))
      return;
    this.indicators[i].setEnabled(false);
    this.indicators[this.currentIndex].setEnabled(true);

    this.currentIndex = i;
  }

  private void goToPage(int i) {
    if ((i < 0) || (i >= leadImages.length))
      return;
    this.viewPager.setCurrentItem(i);
  }

  @Override
  public void onPageSelected(int position)
  {
    selectIndicator(position);
  }

  @Override
  public void onPageScrolled(int position, float v, int offsetPos)
  {
  }

  @Override
  public void onPageScrollStateChanged(int position)
  {
  }

  @Override
  public void onClick(View v) {
    // Tags are the Integer indexes set in setupIndicators. When setCurrentItem triggers
    // onPageSelected, the following selectIndicator call finds currentIndex already equal and
    // returns.
    int i = ((Integer)v.getTag()).intValue();
    goToPage(i);
    selectIndicator(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.system_guide_activity);
    setupPages();
  }
}
