package com.melravio.babycould.home;

import com.melravio.babycould.R;
import com.melravio.babycould.api.WeatherCallback;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.WeatherBean;
import com.melravio.babycould.utils.ActivityUiUtils;

/**
 * Result callback for a weather request made by a HealthFragment. todayOnly selects the record count
 * passed to requestHealthy: "1" for today only, else "9999".
 */
class HealthWeatherCallback implements WeatherCallback {
    final HealthFragment fragment;
    final boolean todayOnly;
    HealthWeatherCallback(HealthFragment fragment, boolean todayOnly) {
        this.fragment = fragment;
        this.todayOnly = todayOnly;
    }

    @Override
    public void onResult(final ResponseBean weather) {
        // requestHealthy runs on every result, including null, and before fragment.weather is
        // replaced.
        if (!todayOnly) {
            fragment.requestHealthy(fragment.today, "9999");
        } else {
            fragment.requestHealthy(fragment.today, "1");
        }
        if (weather != null) {
            // A flag other than 1 shows the message in a toast and keeps the previous weather. A
            // flag of 1 casts the response to WeatherBean.
            if (weather.flag != 1) {
               ActivityUiUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.health_weather) + weather.msg);
            } else {
                fragment.weather = (WeatherBean) weather;
            }
            if(fragment.weather == null) {
                LogUtils.debug("天气获得失败");
            }
        }
    }
}
