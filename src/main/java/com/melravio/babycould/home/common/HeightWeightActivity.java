/*
 * Lets the user set a child's height on a scrolling ruler and weight on a turning wheel, starting
 * from the height, weight and sex passed in the intent. Both values are returned as text extras
 * when the screen is left. onCreate binds views and listeners, then initData colours the screen
 * for the sex and either runs the default animations or jumps to the recorded values. Scrolling
 * the ruler calls showHeight through HeightScrollListener, and turning the wheel updates
 * weightText through WheelChangeListener. The runnables and listeners in this package read and
 * write the package-private fields here.
 */
package com.melravio.babycould.home.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.utils.DimenUtils;
import com.melravio.babycould.widget.views.HeightScrollView;
import com.melravio.babycould.widget.views.WheelMenu;

/**
 * 身高 体重页面
 */
public class HeightWeightActivity extends BaseSwipeFragmentActivity {
    /**
     * 顶部title
     */
    private TextView titleView;
    /**
     * 返回按钮
     */
    private View backButton;
    /**
     * 身高指针
     */
    private ImageView heightPointer;
    /**
     * 身高虚线
     */
    private ImageView heightDottedLine;
    /**
     * 体重指针
     */
    private ImageView weightPointer;
    /**
     * 体重刻度
     */
    WheelMenu weightWheel;
    /**
     * 小孩子图标
     */
    private ImageView babyImage;
    /**
     * 体重
     */
    TextView weightText;
    /**
     * 身高
     */
    TextView heightText;
    /**
     * 身高刻度滚动视图
     */
    HeightScrollView heightScrollView;
    /**
     * 体重刻度盘当前重量大小
     */
    double currentWeight = 0;
    /**
     * 是否正在滚动
     */
    boolean scrolling = true;
    /**
     * 滚轮每转过一度之后，统计出总转过多少角度
     */
    float wheelAngle;
    /**
     * 身高刻度自动滚动的当前位置
     */
    int scrollOffset;
    /**
     * 手机屏幕宽度
     */
    int screenWidth = BabyApplication.screenWidth;
    /**
     * 手机屏幕高度
     */
    int screenHeight = BabyApplication.screenHeight;
    /**
     * Main-thread handler that ScrollToHeightRunnable and ScrollToRunner are posted to.
     * ScrollToHeightRunnable posts itself here again on each step.
     */
    Handler handler = new Handler();
    private float weightValue;
    /**
     * Angle left over after the whole 7.5 steps of the first weight scroll, counted in units of
     * 1.5. It is set in initData.
     */
    int remainder;
    /**
     * Sex extra from the intent. Empty, "男孩" or "1" selects the boy resources, and any other value
     * selects the girl ones.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
		 * 变量初始化
		 */
        setContentView(R.layout.common_weight_height_activity);
        // initViews must run before initData, which uses the views it binds.
        initViews();

        /*
		 * 初始化页面
		 */
        initData();

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_base_title);
        backButton = findViewById(R.id.btn_base_left);
        heightPointer = (ImageView) findViewById(R.id.iv_height_pointer);
        weightPointer = (ImageView) findViewById(R.id.iv_weight_pointer);
        babyImage = (ImageView) findViewById(R.id.iv_baby);

        heightDottedLine = (ImageView) findViewById(R.id.iv_height_dotted_line);
        weightWheel = (WheelMenu) findViewById(R.id.iv_weight_circle);
        weightText = (TextView) findViewById(R.id.tv_weight);
        heightText = (TextView) findViewById(R.id.tv_height);

        heightScrollView = (HeightScrollView) findViewById(R.id.heightweight_scrollview);
        heightScrollView.setOnScrollChangeListener(new HeightScrollListener(this));

        // Only the back button gets this click listener. The wheel reports values through
        // WheelChangeListener and the ruler through HeightScrollListener.
        HeightWeightClickListener clickListener = new HeightWeightClickListener(this);
        weightWheel.setWheelChangeListener(new WheelChangeListener(this));
        backButton.setOnClickListener(clickListener);

    }

    private void initData() {
        titleView.setText("身高和体重");
        weightWheel.setDivCount(120);
        weightWheel.setWheelImage(R.drawable.heightweight_weight2x);

        Intent intent = getIntent();
        sex = intent.getStringExtra("sex");
        String height = intent.getStringExtra("height");
        String weight = intent.getStringExtra("weight");
        // The wheel starts with scrolling true. WheelScrollRunnable turns it off when the default
        // animation ends.
        weightWheel.setScrolling(scrolling);
        if (TextUtils.isEmpty(sex)
                || sex.equals("男孩") || sex.equals("1")) {
            heightPointer.setImageResource(R.drawable.heightweight_heightpointer_boy2x);
            weightPointer.setBackgroundResource(R.drawable.heightweight_weightpointer_boy2x);
            babyImage.setImageResource(R.drawable.heightweight_boy2x);
            heightDottedLine.setImageResource(R.drawable.heightweight_dottedline_boy2x);
            heightText.setTextColor(getResources().getColor(R.color.heightweight_tv_boy));
            weightText.setTextColor(getResources().getColor(R.color.heightweight_tv_boy));
        } else {
            heightPointer.setImageResource(R.drawable.heightweight_heightpointer_girl2x);
            weightPointer.setBackgroundResource(R.drawable.heightweight_weightpointer_girl2x);
            heightDottedLine.setImageResource(R.drawable.heightweight_dottedline_girl2x);
            babyImage.setImageResource(R.drawable.heightweight_girl2x);
            heightText.setTextColor(getResources()
                    .getColor(R.color.heightweight_tv_girl));
            weightText.setTextColor(getResources()
                    .getColor(R.color.heightweight_tv_girl));
        }
        // Both values fall back to defaults when either extra is empty, or when both hold one of
        // the matching pairs tested here, such as "0cm" with "0kg". The wheel then animates to
        // 35.0, and the ruler scrolls step by step while showing 130.
        if (TextUtils.isEmpty(weight) || TextUtils.isEmpty(height)
                || (("未设置".equals(height)) && ("未设置".equals(weight)))
                || (("请设置".equals(height)) && ("请设置".equals(weight)))
                || (("0cm".equals(height)) && ("0kg".equals(weight)))) {
            weightWheel.post(new WheelScrollRunnable(this));
            heightText.setText("130");
            handler.post(new ScrollToHeightRunnable(this));
        } else {
            // Weight is expected as a number followed by a two-character unit. "20.0kg" gives num
            // "20.0", scrollAngle (100 - 20) * 3 = 240, scrollCount 240 / 7.5 = 32, and remainder
            // 0. A value that does not parse falls back to the default wheel animation. A value of
            // two characters or fewer posts nothing.
            if (weight.length() > 2) {
                try {
                    String num = weight.substring(0, weight.length() - 2);
                    float scrollAngle = (float) (100d - Double.valueOf(num)) * 3;
                    weightValue = Float.valueOf(weight.substring(0, weight.length() - 2));
                    int scrollCount = (int) (scrollAngle / 7.5);
                    double remainderAngle = scrollAngle - scrollCount * 7.5;
                    remainder = (int) (remainderAngle / 1.5);
                    weightWheel.post(new HeightScrollRunner(this, scrollAngle, num, scrollCount));
                } catch (NumberFormatException e) {
                    weightWheel.post(new WheelScrollRunnable(this));
                }
            }
            // Height also drops a two-character unit and is rounded. "100cm" gives offset 200 -
            // 100 = 100, then 100 * 6.6 = 660, plus 2 = 662, which DimenUtils.toPixels converts.
            // The ruler is scrolled to the top before ScrollToRunner is posted. A height that does
            // not parse falls back to the 130 animation.
            if (height.length() > 2) {
                scrollOffset = 0;
                try {
                    int recordHeight = (int) Math.round(
                            Double.valueOf(height.substring(0, height.length() - 2)));
                    int offset = 200 - recordHeight;
                    double scaledOffset = offset * 6.6;
                    final int scrollByAmount = (int) (scaledOffset + 2);
                    final int scrollByPixels = DimenUtils.toPixels(activityContext, scrollByAmount);
                    heightScrollView.scrollTo(0, 0);
                    handler.post(new ScrollToRunner(this, scrollByPixels));
                } catch (NumberFormatException e) {
                    heightText.setText("130");
                    handler.post(new ScrollToHeightRunnable(this));
                }
            }
        }
    }

    /**
     * Converts a ruler offset in dp to the height text, which counts down from 200. Inside (54,
     * 849] the offset is divided by 6.6 and rounded up when the remainder reaches 5: 100 gives 15
     * with remainder 1, so 185. At 54 or less, integer division by 6 is used: 30 gives 195. Above
     * 849 the text is computed again, with 5 taken off past 857 but the remainder still taken from
     * the original value: 860 gives remainder 2 and (855 + 6.6) / 6.6 = 130, so 70.
     */
    void showHeight(int heightPoints) {
        int dot = (int) (heightPoints % 6.6);
        if (heightPoints > 54 && heightPoints <= 849) {
            if (dot >= 5) {
                heightText.setText(200 - ((int) (heightPoints / 6.6) + 1) + "");
            } else {
                heightText.setText(200 - (int) (heightPoints / 6.6) + "");
            }
        } else {
            heightText.setText(200 - (heightPoints / 6) + "");
        }
        if (heightPoints > 849) {
            if (heightPoints > 857) {
                heightPoints = heightPoints - 5;
            }
            if (dot >= 7) {
                heightText.setText(200 - ((int) (heightPoints / 6.6) + 2) + "");
            } else {
                heightText.setText(200 - (int) ((heightPoints + 6.6) / 6.6) + "");
            }
        }

        // Offsets past 1054 dp scroll the ruler back to 1054, which limits how far down it can go.
        if (heightPoints > 1054) {
            heightScrollView.scrollTo(0, DimenUtils.toPixels(activityContext, 1054));
        }

    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = true;
        // The back key returns the same "height" and "weight" extras with RESULT_OK as the
        // title-bar button in HeightWeightClickListener, and consumes the key. Other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("height", heightText.getText().toString());
            intent.putExtra("weight", weightText.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            closeAllActivities();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
