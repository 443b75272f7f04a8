package com.melravio.babycould.home.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ab;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melravio.babycould.home.health.HealthChildFragment;
import com.melravio.babycould.model.HealthyScrollBean;
import com.melravio.babycould.model.WeatherBean;

import java.util.List;

/**
 * Builds one HealthChildFragment per page from data handed in through the setters.
 */
public class ChartPagerAdapter extends ab {
   private FragmentManager fragmentManager;
   private String startDate;
   private String endDate;
   private List<HealthyScrollBean> scrollBeans;
   private WeatherBean weather;
   /**
    * One page until setCount changes it.
    */
   private int count = 1;
   private View pager;

   public ChartPagerAdapter(FragmentManager paramFragmentManager) {
      super(paramFragmentManager);
      this.fragmentManager = paramFragmentManager;
   }

   @Override
   public Fragment a(int position) {
      // Each call makes a new fragment from the values held at that moment, so the setters must
      // run before pages are requested; pager must be a ViewPager or the cast throws.
      HealthChildFragment fragment = new HealthChildFragment();
      fragment.setPosition(position);
      fragment.setData(this.scrollBeans);
      fragment.setParams(this.startDate, this.endDate);
      fragment.setWeather(this.weather);
      fragment.setViewPager((ViewPager) this.pager);
      // Tagged with the page position as a string, the key getFragment looks up.
      this.fragmentManager.beginTransaction().add(fragment, position + "");
      return fragment;
   }

   @Override
   public Object a(ViewGroup container, int position) {
      return super.a(container, position);
   }

   @Override
   public void a(ViewGroup container, int position, Object object) {
      super.a(container, position, object);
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
   public int b() {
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
      HealthChildFragment fragment = (HealthChildFragment)this.fragmentManager.findFragmentByTag(position + "");
      // Null when no fragment carries that tag.
      return fragment == null?null:fragment;
   }
}
