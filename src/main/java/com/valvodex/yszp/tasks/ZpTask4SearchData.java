/*
 * Builds the data for a search screen and wraps it in a ZpResponse marked successful. getData
 * reads saved search words from DaoUtil for the first parameter, drops blank ones, and adds fixed
 * lists of hot job titles and college names. getData catches and logs its own exceptions, so
 * doInBackground gets back a SearchData even when the lookup fails.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;

import com.valvodex.yszp.beans.SearchData;
import com.valvodex.yszp.beans.SearchWord;
import com.valvodex.yszp.beans.ZpResponse;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.ArrayList;
import java.util.List;

public class ZpTask4SearchData extends ZpBaseTask {

	public ZpTask4SearchData(Context context, TaskDoneListener listener) {
		super(context, listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		ZpResponse result = new ZpResponse();
		result.setCode("1");// 设置默认为成功
		result.setAPIStatus("1");
		SearchData data;
		try {
			// Because getData handles its own failures, the response keeps code "1" and still
			// carries the returned SearchData.
			data = getData(params);
			result.setSearchData(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	SearchData getData(Object[] params) {
		SearchData data = new SearchData();
		List<String> historywords = new ArrayList<String>();
		List<String> hotjobtitles = new ArrayList<String>();
		List<String> hotcollegenames = new ArrayList<String>();
		int size = 10;

		try {
			// A null first parameter skips all the work, leaving the SearchData with none of its
			// three lists set.
			if (params[0] != null) {
				List<SearchWord> ListSearchWords = DaoUtil.getSearchWord(
						params[0].toString(), size, YszpConstant.USER_PHONE);
				if (ListSearchWords != null && ListSearchWords.size() > 0) {
					for (int i = 0; i < ListSearchWords.size(); i++) {
						// Empty names are skipped, so names "教师", "" and "园长" give two history
						// words; a null name throws and falls to the catch below.
						if (!ListSearchWords.get(i).getName().equals("")) {
							historywords.add(ListSearchWords.get(i).getName());
						}
					}
				}
				// These lists are fixed: three copies of one title and four of one name, whatever
				// the input.
				for (int i = 0; i < 3; i++) {
					hotjobtitles.add("执行园长");
				}
				for (int i = 0; i < 4; i++) {
					hotcollegenames.add("武汉光谷幼儿园");
				}
				data.setHistorywords(historywords);
				data.setHotjobtitles(hotjobtitles);
				data.setHotcollegenames(hotcollegenames);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After a failure the lists are not set on the returned data.
			MyExceptionHandler.saveExceptionTodb("1", e);
		}
		return data;
	}
}
