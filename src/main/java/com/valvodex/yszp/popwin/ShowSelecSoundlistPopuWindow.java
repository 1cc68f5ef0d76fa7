/*
 * Bottom popup, 400dp tall, listing the lessons of an audio course. The header shows the course
 * image and the lesson count, and the adapter highlights the starting index. Tapping a lesson
 * highlights it and writes its list position into that CourseBean. It then posts the bean inside
 * an EventsObj on the default EventBus and closes the popup. The close button only closes it.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.SoundListAdapter;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.util.HolderUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 音频课程的播放列表，点击某一节通知播放页按位置播放
 */
public class ShowSelecSoundlistPopuWindow extends BasePopuWindow {
    private List<CourseBean> sounds;
    private SoundListAdapter adapter;
    private ListView list_sound;

    public ShowSelecSoundlistPopuWindow(Activity context, LayoutInflater inflater, List<CourseBean> sounds, int index, String courseImg) {
        // Full width, 400dp high, using the white noradius background.
        super(context, inflater, R.layout.pop_soundlist, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(400), R.drawable.white_line_range_noradius, true);
        this.sounds = sounds;
        ImageView img_logo = root.findViewById(R.id.img_logo);
        if (courseImg != null) {
            HolderUtil.setImageViewRound(img_logo, courseImg, context, ConvertUtils.dp2px(4));
        }
        ((TextView) root.findViewById(R.id.tv_num)).setText("共" + sounds.size() + "节");
        list_sound = root.findViewById(R.id.list_sound);
        adapter = new SoundListAdapter(sounds, context);
        list_sound.setAdapter(adapter);
        // Highlights the starting lesson and scrolls the list to it.
        updateSelected(index);
        list_sound.setSelection(index);
        list_sound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateSelected(position);
                CourseBean bean = ShowSelecSoundlistPopuWindow.this.sounds.get(position);
                // The tapped position is written into the bean itself, so the receiver knows which
                // index to play. This changes the element in the list passed in.
                bean.setPosition(position);
                EventsObj eventsObj = new EventsObj();
                eventsObj.setSound(bean);
                // Every EventBus subscriber for EventsObj receives the chosen lesson.
                EventBus.getDefault().post(eventsObj);
                cancel();
            }
        });
        root.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void updateSelected(int index) {
        adapter.updateSelectPostion(index);
    }
}
