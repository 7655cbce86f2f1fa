/*
 * Bottom-anchored, full-width dialog for choosing a start and an end time of day with two
 * PickerViews (hours 00–23, minutes 00–59). Both times arrive as timestamps in seconds in the
 * arguments. mType decides which of the two the pickers edit, and tapping the start or end card
 * switches it. Each picker selection rebuilds that timestamp from today's date plus the chosen
 * hour and minute, then initSelectTime refreshes both labels, the next-day marker and the picker
 * positions. Confirm hands both timestamps to the optional listener and dismisses.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.baseutil.TimeFormatUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 选择时间Dialog
 */
public class SelectStartAndEndTimeDialog extends CommonBaseDialog
        implements PickerView.OnSelectListener {
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    @BindView(R.id.pvHour)
    PickerView pvHour;
    @BindView(R.id.pvMinute)
    PickerView pvMinute;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStartTimeTitle)
    TextView tvStartTimeTitle;
    @BindView(R.id.tvEndTimeTitle)
    TextView tvEndTimeTitle;
    @BindView(R.id.tvNextDay)
    TextView tvNextDay;

    /**
     * Hour labels, cleared and refilled on every initSelectTime call.
     */
    private List<String> data = new ArrayList<>();
    private List<String> minuteData = new ArrayList<>();
    /**
     * hourStr and minuteStr hold the picker values, and each refresh overwrites them from
     * selectTime.
     */
    private String hourStr = "00";
    private String minuteStr = "00";
    private String selectTime = "00:00";
    private int mType = 0;   //0:起始时间  1:结束时间
    /**
     * Timestamps in seconds: they are multiplied by 1000 before formatting and divided by 1000
     * after parsing.
     */
    private long mStartTime;
    private long mEndTime;
    private OnSelectStartAndEndTimeListener mListener;

    public SelectStartAndEndTimeDialog() {

    }

    /**
     * Returns this so it can be chained, e.g. newInstance(start, end).setListener(l).
     */
    public SelectStartAndEndTimeDialog setListener(OnSelectStartAndEndTimeListener listener) {
        this.mListener = listener;
        return this;
    }

    public static SelectStartAndEndTimeDialog newInstance(long startTime, long endTime) {
        Bundle args = new Bundle();
        args.putLong(START_TIME, startTime);
        args.putLong(END_TIME, endTime);
        SelectStartAndEndTimeDialog fragment = new SelectStartAndEndTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle args) {
        // A missing key yields 0. initView formats these values, so they must be read before it
        // runs.
        mStartTime = args.getLong(START_TIME, 0L);
        mEndTime = args.getLong(END_TIME, 0L);
    }

    @Override
    protected void initView(View view) {
        pvHour.setSelectLightColor(ContextCompat.getColor(getContext(), R.color.color_2da3f8));
        pvMinute.setSelectLightColor(ContextCompat.getColor(getContext(), R.color.color_2da3f8));
        initSelectTime();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_select_start_and_end_time;
    }

    @Override
    public void onSelect(View view, String text, int position) {
        // text is the chosen label, e.g. "07", which replaces the hour or minute part of the time
        // being edited.
        switch (view.getId()) {
            case R.id.pvHour:
                hourStr = text;
                changeCurrentSelectTime();
                break;
            case R.id.pvMinute:
                minuteStr = text;
                changeCurrentSelectTime();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cvEndTime, R.id.cvStartTime, R.id.tvTodo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvEndTime:
                selectSettingType(1);
                break;
            case R.id.cvStartTime:
                selectSettingType(0);
                break;
            case R.id.tvTodo:
                // The listener is optional, but the dialog is dismissed either way.
                if (mListener != null) {
                    mListener.onClickConfirm(mStartTime, mEndTime);
                }
                dismiss();
                break;
        }
    }

    /**
     * 根据选中的时、分修改当前选择的时间
     */
    private void changeCurrentSelectTime() {
        // The first 11 characters are taken as the date plus its trailing space, so appending
        // "HH:mm:00" forms the "yyyy-MM-dd HH:mm:ss" pattern parsed below.
        String ymd = TimeFormatUtil.getSysTime().substring(0, 11);
        String hourMinuteSecondTime = hourStr + ":" + minuteStr;
        // The result is converted to seconds to match the stored fields. The date always becomes
        // today, whatever day the edited timestamp had.
        long time = TimeFormatUtil.getFormatTime(ymd + hourMinuteSecondTime + ":00", "yyyy-MM-dd HH:mm:ss") / 1000;
        if (mType == 0) {
            // 设置起始时间
            mStartTime = time;
        } else {
            // 设置结束时间
            mEndTime = time;
        }
        // Refreshes so the labels and next-day marker reflect the new value.
        initSelectTime();
    }

    /**
     * 初始化选择时间
     */
    private void initSelectTime() {
        String startTime = TimeFormatUtil.formatTime(mStartTime * 1000);
        String endTime = TimeFormatUtil.formatTime(mEndTime * 1000);
        if (mType == 0) {
            selectTime = startTime;
        } else {
            selectTime = endTime;
        }
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // The first two ':'-separated parts of each formatted time are read as hour and minute.
        String[] startTimeArray = startTime.split(":");
        String[] endTimeArray = endTime.split(":");
        try {
            int startTimeHours = Integer.parseInt(startTimeArray[0]);
            int endTimeHours = Integer.parseInt(endTimeArray[0]);
            int startTimeMin = Integer.parseInt(startTimeArray[1]);
            int endTimeMin = Integer.parseInt(endTimeArray[1]);
            // The end is earlier than the start on the clock, e.g. start 22:00 and end 06:30 gives
            // 6 < 22, so the end is shown as the next day. Equal times count as the same day.
            if (endTimeHours < startTimeHours || (endTimeHours == startTimeHours && endTimeMin < startTimeMin)) {
                tvNextDay.setVisibility(View.VISIBLE);
            } else {
                tvNextDay.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            // If parsing fails, the marker keeps its previous visibility.
            exception.printStackTrace();
        }


        String[] selectTimeArray = selectTime.split(":");
        hourStr = selectTimeArray[0];
        minuteStr = selectTimeArray[1];
        pvHour.setLabel(getResources().getString(R.string.scene_hour));
        pvHour.setOnSelectListener(this);
        data.clear();
        // Values are zero-padded (7 becomes "07") so that they equal the "HH" text of selectTime
        // and getItemIndex can find it.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(String.valueOf(i));
            }
        }
        pvHour.setDataList(data);
        // Moves the picker to the hour of the time being edited.
        pvHour.setSelected(pvHour.getItemIndex(selectTimeArray[0]));

        minuteData.clear();
        pvMinute.setLabel(getResources().getString(R.string.scene_minute));
        pvMinute.setOnSelectListener(this);
        // Minutes are padded the same way, giving "00" to "59".
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteData.add("0" + i);
            } else {
                minuteData.add(String.valueOf(i));
            }
        }
        pvMinute.setDataList(minuteData);
        pvMinute.setSelected(pvMinute.getItemIndex(selectTimeArray[1]));
    }

    /**
     * 选择设置的时间类型
     *
     * @param type 0:起始时间  1:结束时间
     */
    private void selectSettingType(int type) {
        // mType is set before initSelectTime so that the pickers load the chosen timestamp.
        mType = type;
        switch (type) {
            case 0:
                tvStartTimeTitle.setTextColor(UiUtil.getColor(R.color.color_2da3f8));
                tvStartTime.setTextColor(UiUtil.getColor(R.color.color_2da3f8));
                tvEndTimeTitle.setTextColor(UiUtil.getColor(R.color.color_a9b1c0));
                tvEndTime.setTextColor(UiUtil.getColor(R.color.color_a9b1c0));
                // The next-day marker is colored like the end time because it qualifies the end
                // time.
                tvNextDay.setTextColor(UiUtil.getColor(R.color.color_a9b1c0));
                initSelectTime();
                break;
            case 1:
                tvStartTimeTitle.setTextColor(UiUtil.getColor(R.color.color_a9b1c0));
                tvStartTime.setTextColor(UiUtil.getColor(R.color.color_a9b1c0));
                tvEndTimeTitle.setTextColor(UiUtil.getColor(R.color.color_2da3f8));
                tvEndTime.setTextColor(UiUtil.getColor(R.color.color_2da3f8));
                tvNextDay.setTextColor(UiUtil.getColor(R.color.color_2da3f8));
                initSelectTime();
                break;
            default:
                break;
        }
    }

    /**
     * Both values passed are timestamps in seconds.
     */
    public interface OnSelectStartAndEndTimeListener {
        /**
         * 点击确定
         *
         * @param startTime 起始时间戳
         * @param endTime   结束时间戳
         */
        void onClickConfirm(long startTime, long endTime);
    }

    /**
     * Wrap height, full width and bottom gravity together make the dialog sit along the bottom of
     * the screen.
     */
    @Override
    protected int obtainHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int obtainWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int obtainGravity() {
        return Gravity.BOTTOM;
    }
}
