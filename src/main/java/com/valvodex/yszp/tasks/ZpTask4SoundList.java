/*
 * Turns the list in params[0] into Sound objects, one per item in order, for a play list. The item
 * whose position matches the index in params[1] is marked selected. getData catches and logs
 * failures and returns the sounds built so far; doInBackground wraps them in a ZpResponse marked
 * successful.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.Section;
import com.valvodex.yszp.beans.Sound;
import com.valvodex.yszp.beans.ZpResponse;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4SoundList extends ZpBaseTask {

	public ZpTask4SoundList(Context context, TaskDoneListener listener) {
		super(context, listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		ZpResponse result = new ZpResponse();
		result.setCode("1");// 设置默认为成功
		result.setAPIStatus("1");
		List<Sound> Sounds;
		try {
			Sounds = getData(params);
			result.setSounds(Sounds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	List<Sound> getData(Object[] params) {
		List<Sound> Sounds = new ArrayList<Sound>();
		Sound sound;
		try {
			List<Section.Data.Inner> list = (List<Section.Data.Inner>) params[0];
			// A non-numeric params[1] throws here, before the loop, so an empty list is returned.
			int num = Integer.parseInt(params[1].toString());
			for (int i = 0; i < list.size(); i++) {
				sound = new Sound();
				Section.Data.Inner sect = list.get(i);
				// An out-of-range index selects nothing: with num 5 and three items, all three get
				// "0".
				if (i == num) {
					sound.setSelected("1");
				} else {
					sound.setSelected("0");
				}
				// Null fields are not copied, so the Sound keeps whatever it had for them.
				if (sect.getId() != null) {
					sound.setId(sect.getId());
				}
				if (sect.getTitle() != null) {
					sound.setTitle(sect.getTitle());
				}
				if (sect.getUrl_src() != null) {
					sound.setPlay_url(sect.getUrl_src());
				}
				if (sect.getTime() != null) {
					sound.setTime(sect.getTime());
				}
				// If an item throws, such as a null element, the loop stops and the sounds added
				// before it are kept.
				Sounds.add(sound);

			}

		} catch (Exception e) {
			e.printStackTrace();
			MyExceptionHandler.saveExceptionTodb("1", e);
		}

		return Sounds;
	}
}
