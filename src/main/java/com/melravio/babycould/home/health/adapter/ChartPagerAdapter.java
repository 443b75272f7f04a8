/*
 * Pager adapter that builds a HealthChildFragment for each page from dates, scroll data, weather
 * and the pager view set through its setters. getItem reads those fields only when a page is
 * created, so the setters must be called before pages are made; pages already built keep the
 * values they were given. instantiateItem and destroyItem keep the pages map in step with the
 * pages the pager holds, which is what getFragment looks up. getCount returns count, which starts
 * at 1 and changes only through setCount.
 */
package com.melravio.babycould.home.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.melravio.babycould.home.health.HealthChildFragment;
import com.melravio.babycould.model.HealthyScrollBean;
import com.melravio.babycould.model.WeatherBean;

import java.util.List;

public class ChartPagerAdapter extends FragmentStatePagerAdapter {
   private FragmentManager fragmentManager;
   private String startDate;
   private String endDate;
   private List<HealthyScrollBean> scrollBeans;
   private WeatherBean weather;
   /**
    * Starts at 1, so the pager has one page until setCount is called.
    */
   private int count = 1;
   private View pager;
   /**
    * Pages the pager holds now, by position; getFragment reads them.
    */
   private SparseArray<HealthChildFragment> pages = new SparseArray<HealthChildFragment>();

   public ChartPagerAdapter(FragmentManager paramFragmentManager) {
      super(paramFragmentManager);
      this.fragmentManager = paramFragmentManager;
   }

   @Override
   public Fragment getItem(int position) {
      HealthChildFragment fragment = new HealthChildFragment();
      fragment.setPosition(position);
      fragment.setData(this.scrollBeans);
      fragment.setParams(this.startDate, this.endDate);
      fragment.setWeather(this.weather);
      // The view passed to setPager must be a ViewPager, or this cast throws ClassCastException
      // when a page is built.
      fragment.setViewPager((ViewPager) this.pager);
      return fragment;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Object page = super.instantiateItem(container, position);
      // The cast holds for pages built by getItem, which only creates HealthChildFragment
      // instances.
      this.pages.put(position, (HealthChildFragment) page);
      return page;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Removed before the superclass destroys the page, so getFragment returns null for it from
      // then on.
      this.pages.remove(position);
      super.destroyItem(container, position, object);
   }

   public void setWeather(WeatherBean weather) {
      this.weather = weather;
   }

   public void setStartDate(String startDate) {
      this.startDate = startDate;
   }

   public void setScrollBeans(List<HealthyScrollBean> scrollBeans) {
      this.scrollBeans = scrollBeans;
   }

   @Override
   public int getCount() {
      return this.count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setEndDate(String endDate) {
      this.endDate = endDate;
   }

   public void setPager(View pager) {
      this.pager = pager;
   }

   public HealthChildFragment getFragment(int position) {
      HealthChildFragment fragment = this.pages.get(position);
      // Null when the pager holds no page at that position.
      return fragment == null?null:fragment;
   }
}
