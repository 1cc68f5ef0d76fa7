/*
 * Mirrors CountSavedAdapter's row binding but inflates listview_count2_item. Each CourseBean
 * becomes a row with title, rounded cover, description and one of three price states. A course is
 * free when expenses reads "0", bought only when the buy count is exactly "1", and otherwise shows
 * an orange buy button that opens the payment page. A ViewHolder in each row's tag avoids repeated
 * lookups, and binding errors are printed and saved through MyExceptionHandler.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.WindowUtil;

import java.util.List;

public class CountZuihaokechengAdapter extends BaseAdapter {

	private List<CourseBean> mList;
	private LayoutInflater mInflater;
	/**
	 * Must be an Activity when the buy button is clicked, because the listener casts it.
	 */
	private Context context;

	public CountZuihaokechengAdapter(List<CourseBean> mList, Context context) {
		mInflater = LayoutInflater.from(context);
		this.mList = mList;
		this.context = context;
	}

	@Override
	public int getCount() {
		try {
			// A null list throws here and the catch reports it as zero rows.
			return mList.size();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		try {
			return mList.get(position);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id does not follow its course when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			final CourseBean bean = mList.get(position);
			ViewHolder holder = null;
			// A recycled row reuses the ViewHolder stored in its tag, and a new row is inflated
			// and tagged.
			if (convertView != null) {

				holder = (ViewHolder) convertView.getTag();

			} else {
				convertView = mInflater.inflate(R.layout.listview_count2_item,
						null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			}

			boolean already = false;// 是否已购
			// Only the exact string "1" means bought here, so a count of "2" still shows the buy
			// button, unlike CountSavedAdapter.
			if (bean.getCourse_buy_count().equals("1")) {
				already = true;
			}

				// Calling toString() on a null expenses value throws, so the row goes to the catch
				// below and its title, image and description are left as the recycled view had
				// them.
				if (bean.getExpenses().toString() != null) {
					/**
					 * 0免费
					 */
					if (bean.getExpenses().toString().equals("0")) {
						holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
						// INVISIBLE keeps the button's space in the layout.
						holder.tv_payed.setVisibility(View.INVISIBLE);
						holder.tv_new_money.setText("免费");
						holder.tv_new_money.setTextColor(Color.parseColor("#2b2b2b"));
						holder.tv_old_money.setVisibility(View.INVISIBLE);
						
					} else {
						// Undoes what a recycled free row may have set: it shows the old price
						// again and puts the saved original colors back on the new price.
						holder.tv_old_money.setVisibility(View.VISIBLE);
						holder.tv_new_money.setTextColor(holder.new_money_colors);
						if (already) {
							holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
							holder.tv_payed.setText("已购");
							// Clears a listener that a recycled buy row may still carry.
							holder.tv_payed.setOnClickListener(null);
							holder.tv_payed.setVisibility(View.VISIBLE);
							HolderUtil.setTextView(holder.tv_new_money,"\u00A5"+bean.getPreferential_price());
							HolderUtil.setTextView(holder.tv_old_money,"\u00A5"+bean.getPrice());
							holder.tv_old_money.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
							
						} else {
							holder.tv_payed.setBackgroundResource(R.drawable.orange_radius_big_bg);
							holder.tv_payed.setText("购买");
							holder.tv_payed.setVisibility(View.VISIBLE);
							HolderUtil.setTextView(holder.tv_new_money, "\u00A5"
									+ bean.getPreferential_price());
							HolderUtil.setTextView(holder.tv_old_money, "\u00A5"
									+ bean.getPrice());
							holder.tv_old_money.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
							// The listener reads the captured bean at click time and passes its
							// email flag, id, title, ¥ preferential price and "yszp_course" to the
							// payment page.
							holder.tv_payed.setOnClickListener(new ClickProxy(new View.OnClickListener(){

								@Override
								public void onClick(View v) {

									WindowUtil.gotoSelectPayPayge(bean.getIsemail().toString(), bean.getId().toString(),
											bean.getCourse_title(), "\u00A5"+bean.getPreferential_price(),"yszp_course",
											(Activity) context);
								}}));
							
						}
						
					}
				}

			HolderUtil.setTextView(holder.tv_count_title, bean.getCourse_title());
			HolderUtil.setImageViewRound(holder.img_count_img,bean.getCourse_img(),context,8);
			HolderUtil.setTextView(holder.tv_abscontent, bean.getCourse_describe());
		} catch (Exception e) {
			e.printStackTrace();
			MyExceptionHandler.saveExceptionTodb("1", e);
		}
		// If the failure came before inflation, this is still the convertView passed in, which may
		// be null.
		return convertView;
	}

	class ViewHolder {
		public ImageView img_count_img;
		public TextView tv_count_title;
		public TextView tv_abscontent;
		public TextView tv_old_money;
		public TextView tv_new_money;
		public TextView tv_payed;
		/**
		 * Captured from the freshly inflated layout so that paid rows can leave the fixed color
		 * the free label sets.
		 */
		public ColorStateList new_money_colors;

		ViewHolder(View view) {
			if (view != null) {
    
			
				img_count_img = (ImageView) view
						.findViewById(R.id.img_count_img);

				tv_payed = (TextView) view.findViewById(R.id.tv_payed);
				tv_count_title = (TextView) view
						.findViewById(R.id.tv_count_title);
				tv_abscontent = (TextView) view
						.findViewById(R.id.tv_abscontent);
				tv_old_money = (TextView) view.findViewById(R.id.tv_old_money);
				tv_new_money = (TextView) view.findViewById(R.id.tv_new_money);
				new_money_colors = tv_new_money.getTextColors();

			}
		}

	}

}
